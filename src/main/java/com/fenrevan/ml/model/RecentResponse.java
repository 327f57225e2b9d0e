/*
 * Parcelable wrapper for a status, an auth token and a list of RecentResult entries.
 */
package com.fenrevan.ml.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecentResponse implements Parcelable {
    public String Status;
    public String Auth_token;

    public List<RecentResult> data;

    /**
     * Reads the status, then the list, then the token, matching writeToParcel rather than the
     * order in which the fields are declared.
     */
    public RecentResponse(Parcel in) {
        Status = in.readString();
        data = in.createTypedArrayList(RecentResult.CREATOR);
        Auth_token = in.readString();
    }

    public RecentResponse() {
    }

    public static final Creator<RecentResponse> CREATOR = new Creator<RecentResponse>() {
        @Override
        public RecentResponse createFromParcel(Parcel in) {
            return new RecentResponse(in);
        }

        @Override
        public RecentResponse[] newArray(int size) {
            return new RecentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        // Each element is written by its own writeToParcel; a null list is written as a marker and
        // comes back as null from createTypedArrayList.
        dest.writeTypedList(data);
        dest.writeString(Auth_token);
    }
}
