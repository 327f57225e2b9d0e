/*
 * Parcelable record of ten employee details as strings, written to a Parcel and rebuilt from one
 * in the same fixed field order.
 */
package com.fenrevan.ml.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceTrain implements Parcelable {

    public String FullName;
    public String Department;
    public String DOB;
    public String EmpWorker;
    public String EmpSupervisor;
    public String Branch;
    public String Temporary_Access;
    public String GenMale;
    public String GenFemale;
    public String EmployeeId;

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them; reordering one side
     * alone shifts every later field into the wrong slot.
     */
    public FaceTrain(Parcel in) {
        FullName = in.readString();
        Department = in.readString();
        DOB = in.readString();
        EmpWorker = in.readString();
        EmpSupervisor = in.readString();
        Branch = in.readString();
        Temporary_Access = in.readString();
        GenMale = in.readString();
        GenFemale = in.readString();
        EmployeeId = in.readString();
    }

    /**
     * Takes EmpSupervisor before EmpWorker, the reverse of the field and parcel order, so callers
     * must pass the supervisor first; Temporary_Access is not a parameter and is always set to
     * "true".
     */
    public FaceTrain(String FullName, String Department, String DOB, String EmpSupervisor, String EmpWorker, String Branch, String GenMale, String GenFemale, String EmployeeId) {
        this.FullName = FullName;
        this.Department = Department;
        this.DOB = DOB;
        this.EmpWorker = EmpWorker;
        this.EmpSupervisor = EmpSupervisor;
        this.Branch = Branch;
        this.Temporary_Access = "true";
        this.GenMale = GenMale;
        this.GenFemale = GenFemale;
        this.EmployeeId = EmployeeId;
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray returns an array
     * of the given size holding only nulls.
     */
    public static final Creator<FaceTrain> CREATOR = new Creator<FaceTrain>() {
        @Override
        public FaceTrain createFromParcel(Parcel in) {
            return new FaceTrain(in);
        }

        @Override
        public FaceTrain[] newArray(int size) {
            return new FaceTrain[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FullName);
        dest.writeString(Department);
        dest.writeString(DOB);
        dest.writeString(EmpWorker);
        dest.writeString(EmpSupervisor);
        dest.writeString(Branch);
        dest.writeString(Temporary_Access);
        dest.writeString(GenMale);
        dest.writeString(GenFemale);
        dest.writeString(EmployeeId);
    }
}
