/*
 * Carries one project's coordinates, radius, name and code, and can be passed through a Parcel as
 * a Parcelable.
 */
package com.fenrevan.ml.db.tables;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the Project table and of the server's get_location answer.
 */
public class Project implements Parcelable {

    /**
     * Boxed types let each number be null; writeValue and readValue carry that null through the
     * parcel.
     */
    public Integer id;
    public Double Latitude;
    public Double Longitude;
    public String Project;
    public Double radius;
    public String ProjectCode;

    public Project() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Project(Parcel in) {
        // The reads must follow writeToParcel's order exactly: id, Latitude, Longitude, Project,
        // radius, ProjectCode; swapping two would put values in the wrong fields or fail a cast.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        Latitude = (Double) in.readValue(Double.class.getClassLoader());
        Longitude = (Double) in.readValue(Double.class.getClassLoader());
        Project = in.readString();
        radius = (Double) in.readValue(Double.class.getClassLoader());
        ProjectCode = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild a Project and to make arrays of them.
     */
    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(Latitude);
        dest.writeValue(Longitude);
        dest.writeString(Project);
        dest.writeValue(radius);
        dest.writeString(ProjectCode);
    }
}
