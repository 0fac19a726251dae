/*
 * Holds one entry of the elevator application list as read-only strings: the application status,
 * the elevator name and register code, and the housing name.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_ApplyLift_Bean {
    private String applyStatus;
    private String elevatorName;
    private String elevatorRegisterCode;
    private String housingName;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }

    public String getHousingName() {
        return housingName;
    }
}
