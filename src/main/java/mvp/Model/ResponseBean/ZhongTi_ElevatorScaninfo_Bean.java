/*
 * Holds the details shown for a scanned elevator: its register code, name and address, the
 * property and maintenance companies with their phone numbers, the elevator user and phone, the
 * maintenance type, the planned maintenance time, the application time, and the opinions of both
 * companies. The presenter passes this object to the view unchanged on success, or null when the
 * request fails.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_ElevatorScaninfo_Bean {
    private String elevatorRegisterCode;
    private String elevatorName;
    private String elevatorAddress;
    private String propertyCompany;
    private String propertyMobile;
    private String maintainCompany;
    private String maintainMobile;
    private String elevatorUser;
    private String elevatorUserMobile;
    private String maintainType;
    /**
     * Times stay as the strings the response carried; this class does no date parsing.
     */
    private String planMaintainTime;
    private String applyTime;
    private String maintainCompanyOpinion;
    private String propertyCompanyOpinion;

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getElevatorAddress() {
        return elevatorAddress;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getPropertyMobile() {
        return propertyMobile;
    }

    public String getMaintainCompany() {
        return maintainCompany;
    }

    public String getMaintainMobile() {
        return maintainMobile;
    }

    public String getElevatorUser() {
        return elevatorUser;
    }

    public String getElevatorUserMobile() {
        return elevatorUserMobile;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getPlanMaintainTime() {
        return planMaintainTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getMaintainCompanyOpinion() {
        return maintainCompanyOpinion;
    }

    public String getPropertyCompanyOpinion() {
        return propertyCompanyOpinion;
    }
}
