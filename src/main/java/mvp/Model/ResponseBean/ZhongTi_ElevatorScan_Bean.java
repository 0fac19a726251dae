/*
 * Carries five ids, for the operation, elevator, maintenance plan, maintenance company and
 * property management, and moves them between Android components as a Parcelable. Instances are
 * built with the no-argument constructor and filled through the setters. The protected Parcel
 * constructor and writeToParcel must list the fields in the same order, because Parcel strings are
 * read back by position.
 */
package mvp.Model.ResponseBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parsed with fastjson (setters) and passed on as a Parcelable extra.
 */
public class ZhongTi_ElevatorScan_Bean implements Parcelable {
    private String operation;
    private String elevatorId;
    private String maintainPlanId;
    private String maintainCompanyId;
    private String propertyManagementId;

    /**
     * Leaves every field null until the setters run.
     */
    public ZhongTi_ElevatorScan_Bean() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel wrote them. If either side is
     * reordered, values are swapped without any error; for example, elevatorId would end up in
     * operation.
     */
    protected ZhongTi_ElevatorScan_Bean(Parcel in) {
        operation = in.readString();
        elevatorId = in.readString();
        maintainPlanId = in.readString();
        maintainCompanyId = in.readString();
        propertyManagementId = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single instances and
     * arrays when unparcelling.
     */
    public static final Creator<ZhongTi_ElevatorScan_Bean> CREATOR = new Creator<ZhongTi_ElevatorScan_Bean>() {
        @Override
        public ZhongTi_ElevatorScan_Bean createFromParcel(Parcel in) {
            return new ZhongTi_ElevatorScan_Bean(in);
        }

        @Override
        public ZhongTi_ElevatorScan_Bean[] newArray(int size) {
            return new ZhongTi_ElevatorScan_Bean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and read back as null, so an id that was never set
     * survives the round trip; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operation);
        dest.writeString(elevatorId);
        dest.writeString(maintainPlanId);
        dest.writeString(maintainCompanyId);
        dest.writeString(propertyManagementId);
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getMaintainPlanId() {
        return maintainPlanId;
    }

    public void setMaintainPlanId(String maintainPlanId) {
        this.maintainPlanId = maintainPlanId;
    }

    public String getMaintainCompanyId() {
        return maintainCompanyId;
    }

    public void setMaintainCompanyId(String maintainCompanyId) {
        this.maintainCompanyId = maintainCompanyId;
    }

    public String getPropertyManagementId() {
        return propertyManagementId;
    }

    public void setPropertyManagementId(String propertyManagementId) {
        this.propertyManagementId = propertyManagementId;
    }
}
