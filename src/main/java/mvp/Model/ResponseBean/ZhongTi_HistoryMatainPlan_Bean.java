/*
 * Holds one maintenance plan record as String fields, each with a getter that returns the field
 * and a setter that stores its argument unchanged. No setter validates or converts anything. Every
 * field is null until it is set, and ids, dates, day counts and status values all stay as text for
 * callers to parse.
 */
package mvp.Model.ResponseBean;

/**
 * No constructor is declared, so Java supplies the no-argument one. Because equals and hashCode
 * are not overridden, two beans with the same planId are different keys in a HashMap or HashSet.
 * Unlike ZhongTi_LiftFile_Bean, this class does not implement Serializable, so writing it to an
 * object stream throws NotSerializableException.
 */
public class ZhongTi_HistoryMatainPlan_Bean {

    private String userid;
    private String userName;
    private String iswb;
    private String wbStatus;
    /**
     * planId and elevatorId are text here, while ZhongTi_LiftFile_Bean holds elevatorId as a long,
     * so matching the two needs a conversion. For example, String.valueOf(1024L) equals "1024",
     * but String.equals given a Long is always false.
     */
    private String planId;
    private String elevatorId;
    private String maintainType;
    private String housingName;
    private String elevatorName;
    private String address;
    private String registerCode;
    private String planDate;
    /**
     * Status values are Strings, so compare them with equals; == tests reference identity and can
     * miss equal text that comes from different sources.
     */
    private String maintainStatus;
    private String maintainTime;
    /**
     * The day counts are text, so parse them with Integer.parseInt before arithmetic or sorting.
     * String order puts "10" before "9", and a null or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    private String maintainNumOfDays;
    private String deadlineNumOfDays;
    /**
     * The two time fields are plain text with no parsing or format check, so any ordering or date
     * arithmetic on them is left to the caller.
     */
    private String createTime;
    private String safetyOfficerConfirmTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSafetyOfficerConfirmTime() {
        return safetyOfficerConfirmTime;
    }

    public void setSafetyOfficerConfirmTime(String safetyOfficerConfirmTime) {
        this.safetyOfficerConfirmTime = safetyOfficerConfirmTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWbStatus() {
        return wbStatus;
    }

    public void setWbStatus(String wbStatus) {
        this.wbStatus = wbStatus;
    }

    public String getIswb() {
        return iswb;
    }

    public void setIswb(String iswb) {
        this.iswb = iswb;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getHousingName() {
        return housingName;
    }

    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public void setElevatorName(String elevatorName) {
        this.elevatorName = elevatorName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getMaintainStatus() {
        return maintainStatus;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public String getMaintainNumOfDays() {
        return maintainNumOfDays;
    }

    public void setMaintainNumOfDays(String maintainNumOfDays) {
        this.maintainNumOfDays = maintainNumOfDays;
    }

    public String getDeadlineNumOfDays() {
        return deadlineNumOfDays;
    }

    public void setDeadlineNumOfDays(String deadlineNumOfDays) {
        this.deadlineNumOfDays = deadlineNumOfDays;
    }


}
