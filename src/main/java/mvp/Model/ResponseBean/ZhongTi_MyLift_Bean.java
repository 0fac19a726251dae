package mvp.Model.ResponseBean;

/**
 * Holds one elevator entry: its id, display name and register code, all as read-only strings.
 */
public class ZhongTi_MyLift_Bean {
    private String elevatorId;
    private String elevatorName;
    private String elevatorRegisterCode;

    public String getElevatorId() {
        return elevatorId;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }
}
