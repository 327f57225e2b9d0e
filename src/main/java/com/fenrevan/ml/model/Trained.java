/*
 * Parcelable record of a user id, an employee id, a project and an auth token, written and read
 * back in that order.
 */
package com.fenrevan.ml.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Trained implements Parcelable {

    public String User_id,EmployeeId,Project,Auth_token;

    /**
     * Reads the four strings in writeToParcel's order, so the two must change together.
     */
    public Trained(Parcel in) {
        User_id = in.readString();
        EmployeeId = in.readString();
        Project = in.readString();
        Auth_token = in.readString();
    }

    /**
     * Leaves all four fields null; the four-argument constructor below sets each field from its
     * same-named parameter.
     */
    public Trained() {
    }

    public Trained(String User_id, String EmployeeId, String Project, String Auth_token) {
        this.User_id = User_id;
        this.EmployeeId = EmployeeId;
        this.Project = Project;
        this.Auth_token = Auth_token;
    }

    /**
     * newArray yields an array of nulls of the given size.
     */
    public static final Creator<Trained> CREATOR = new Creator<Trained>() {
        @Override
        public Trained createFromParcel(Parcel in) {
            return new Trained(in);
        }

        @Override
        public Trained[] newArray(int size) {
            return new Trained[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(User_id);
        dest.writeString(EmployeeId);
        dest.writeString(Project);
        dest.writeString(Auth_token);
    }
}
