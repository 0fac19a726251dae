/*
 * A record with an elevator's name, register code and location, its user, creation and apply
 * times, a remark, coordinates and an integer applyStatus. The class has only getters.
 */
package assistant.bean.response;

public class AuditingEntity {
    private int coordinateId;
    private String registerCode;
    private String elevatorName;
    private String specificLocation;
    private String userName;
    private String createTime;
    private String applyTime;
    private String remark;
    /**
     * The coordinates are held as strings and must be parsed before any numeric use. Either one
     * may be null.
     */
    private String longitude;
    private String latitude;
    /**
     * An int, so it reads as 0 when nothing sets it.
     */
    private int applyStatus;

    public int getCoordinateId() {
        return coordinateId;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getSpecificLocation() {
        return specificLocation;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getApplyStatus() {
        return applyStatus;
    }
}
