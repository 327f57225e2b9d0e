/*
 * Parcelable entry holding an employee id, an entry time, a sign-in flag and a project, all as
 * strings.
 */
package com.fenrevan.ml.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentResult implements Parcelable {
    public String EmployeeId;
    public String DataEntryTime;
    public String IsSignin;
    public String Project;

    /**
     * Reads fields in writeToParcel's order; RecentResponse rebuilds each list element through
     * CREATOR, so both sides must stay in step.
     */
    public RecentResult(Parcel in) {
        EmployeeId = in.readString();
        DataEntryTime = in.readString();
        IsSignin = in.readString();
        Project = in.readString();
    }

    /**
     * Leaves every field null.
     */
    public RecentResult() {
    }

    public static final Creator<RecentResult> CREATOR = new Creator<RecentResult>() {
        @Override
        public RecentResult createFromParcel(Parcel in) {
            return new RecentResult(in);
        }

        @Override
        public RecentResult[] newArray(int size) {
            // Gives an array of the requested size filled with nulls.
            return new RecentResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmployeeId);
        dest.writeString(DataEntryTime);
        dest.writeString(IsSignin);
        dest.writeString(Project);
    }
}
