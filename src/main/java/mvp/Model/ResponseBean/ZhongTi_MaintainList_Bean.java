/*
 * Holds one maintenance record as a flat set of mutable properties, read and written only through
 * paired getters and setters that do no validation or conversion. Almost every value is kept as a
 * String, including day counts, load figures and times, so callers parse them themselves. A few
 * flags are primitives (int, boolean) and one is a boxed Integer, which changes what an unset
 * value looks like. No field is derived from another: each setter overwrites exactly one field and
 * each getter returns it unchanged. toString renders a fixed subset of the fields as text.
 */
package mvp.Model.ResponseBean;

import java.util.List;

/**
 * A new instance has every String, List and Integer field null, both int flags at 0 and checked
 * false until setters run, so getters on a fresh or partly filled bean return those defaults
 * rather than failing.
 */
public class ZhongTi_MaintainList_Bean {

    private String maintainStatus;
    private String startRunTime;
    /**
     * Like the other time fields, this is raw text with no parsing or format check here, so
     * ordering or comparing two times needs the caller to parse them first.
     */
    private String createTime;
    /**
     * Kept as text, not a number, as is deadlineNumOfDays; using it as a count needs something
     * like Integer.parseInt, which throws NumberFormatException on null or on non-digit text such
     * as "3 days".
     */
    private String maintainNumOfDays;
    private String modal;
    private String address;
    private String elevatorId;
    private String userid;
    private String deadlineNumOfDays;
    private String iswb;
    private String propertyUnitName;
    private String breakDownTime;
    private String maintainTime;
    private String maintainResult;
    private String registerCode;
    /**
     * The field and its getter and setter share this exact spelling, so any property-name lookup
     * sees retedLoad; renaming only the field leaves the accessors' names unchanged.
     */
    private String retedLoad;
    private String maintainCode;
    private String remarks;
    private String eleType;
    private String brand;
    private String planId;
    private String planDate;
    private String elevatorName;
    private String housingName;
    private String location;
    /**
     * Primitive, so it can never be null and reads 0 when never set; an unset bean and one
     * explicitly given 0 look the same to getIsConfirmReport.
     */
    private int isConfirmReport;
    private String signUrl;
    private String userName;
    private String practicalMaintainTime;
    private String wbStatus;
    private String portrait;
    private String groupUserSignUrl;
    private String groupUserMobile;
    private String groupUserId;
    private String groupUserName;
    private String reportContent;
    /**
     * Boxed, unlike the int flags, so it stays null when never set; comparing it with an int, e.g.
     * getIsStartMaintainUser() == 1, unboxes it and throws NullPointerException when it is null.
     */
    private Integer isStartMaintainUser;
    private String handlingTime;
    private String maintainType;
    /**
     * A String rather than a boolean; tests on it need equals with the expected text, since == on
     * strings compares identity, not content.
     */
    private String yesOrNo;
    private String safetyOfficerName;
    private String safetyOfficerMobile;
    private String safetyOfficerSignUrl;
    private String safetyOfficerConfirmOpinion;
    private String safetyOfficerConfirmTime;
    private String maintainUserName;
    private String maintainUserMobile;
    private String unitName;
    private String unitMobile;
    private String startTime;
    private String endTime;
    private String maintainConform;
    private String maintainUnConform;
    /**
     * Null until set, not an empty list; callers that loop over getMaintainImg must check for null
     * first.
     */
    private List<String> maintainImg;
    /**
     * Defaults to false and is exposed through isChecked and setChecked; it is not part of
     * toString.
     */
    private boolean checked;
    private String startLocation;
    private String noMaintainConform;
    //是否为补录数据 0否，1是
    private int isSupplement;

    /**
     * Returns the stored int as it is; nothing keeps it to 0 or 1, so any other number set through
     * setIsSupplement comes back unchanged.
     */
    public int getIsSupplement() {
        return isSupplement;
    }

    public void setIsSupplement(int isSupplement) {
        this.isSupplement = isSupplement;
    }

    /**
     * Declared among the accessors rather than with the other fields; where a field sits in the
     * class has no effect on its behaviour, and toString does not include it.
     */
    private String wyUnitName;

    public String getWyUnitName() {
        return wyUnitName;
    }

    public void setWyUnitName(String wyUnitName) {
        this.wyUnitName = wyUnitName;
    }

    /**
     * Independent of portrait and userid: setting portrait2 or userId2 never changes those fields,
     * and neither pair appears in toString.
     */
    private String portrait2;
    private String userId2;

    public String getPortrait2() {
        return portrait2;
    }

    public void setPortrait2(String portrait2) {
        this.portrait2 = portrait2;
    }

    public String getUserId2() {
        return userId2;
    }

    public void setUserId2(String userId2) {
        this.userId2 = userId2;
    }

    /**
     * Returns the boxed value, so this can yield null; assigning it to an int variable unboxes and
     * throws on null.
     */
    public Integer getIsStartMaintainUser() {
        return isStartMaintainUser;
    }

    public void setIsStartMaintainUser(Integer isStartMaintainUser) {
        this.isStartMaintainUser = isStartMaintainUser;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getNoMaintainConform() {
        return noMaintainConform;
    }

    public void setNoMaintainConform(String noMaintainConform) {
        this.noMaintainConform = noMaintainConform;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public int getIsConfirmReport() {
        return isConfirmReport;
    }

    public void setIsConfirmReport(int isConfirmReport) {
        this.isConfirmReport = isConfirmReport;
    }

    public String getWbStatus() {
        return wbStatus;
    }

    public void setWbStatus(String wbStatus) {
        this.wbStatus = wbStatus;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserMobile() {
        return groupUserMobile;
    }

    public void setGroupUserMobile(String groupUserMobile) {
        this.groupUserMobile = groupUserMobile;
    }

    public String getGroupUserSignUrl() {
        return groupUserSignUrl;
    }

    public void setGroupUserSignUrl(String groupUserSignUrl) {
        this.groupUserSignUrl = groupUserSignUrl;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }


    public String getYesOrNo() {
        return yesOrNo;
    }

    public void setYesOrNo(String yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    public String getMaintainUserName() {
        return maintainUserName;
    }

    public void setMaintainUserName(String maintainUserName) {
        this.maintainUserName = maintainUserName;
    }

    public String getMaintainUserMobile() {
        return maintainUserMobile;
    }

    public void setMaintainUserMobile(String maintainUserMobile) {
        this.maintainUserMobile = maintainUserMobile;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitMobile() {
        return unitMobile;
    }

    public void setUnitMobile(String unitMobile) {
        this.unitMobile = unitMobile;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMaintainConform() {
        return maintainConform;
    }

    public void setMaintainConform(String maintainConform) {
        this.maintainConform = maintainConform;
    }

    public String getMaintainUnConform() {
        return maintainUnConform;
    }

    public void setMaintainUnConform(String maintainUnConform) {
        this.maintainUnConform = maintainUnConform;
    }

    public String getSafetyOfficerName() {
        return safetyOfficerName;
    }

    public void setSafetyOfficerName(String safetyOfficerName) {
        this.safetyOfficerName = safetyOfficerName;
    }

    public String getSafetyOfficerMobile() {
        return safetyOfficerMobile;
    }

    public void setSafetyOfficerMobile(String safetyOfficerMobile) {
        this.safetyOfficerMobile = safetyOfficerMobile;
    }

    public String getSafetyOfficerSignUrl() {
        return safetyOfficerSignUrl;
    }

    public void setSafetyOfficerSignUrl(String safetyOfficerSignUrl) {
        this.safetyOfficerSignUrl = safetyOfficerSignUrl;
    }

    public String getSafetyOfficerConfirmOpinion() {
        return safetyOfficerConfirmOpinion;
    }

    public void setSafetyOfficerConfirmOpinion(String safetyOfficerConfirmOpinion) {
        this.safetyOfficerConfirmOpinion = safetyOfficerConfirmOpinion;
    }

    public String getSafetyOfficerConfirmTime() {
        return safetyOfficerConfirmTime;
    }

    public void setSafetyOfficerConfirmTime(String safetyOfficerConfirmTime) {
        this.safetyOfficerConfirmTime = safetyOfficerConfirmTime;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIswb() {
        return iswb;
    }

    public void setIswb(String iswb) {
        this.iswb = iswb;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getRetedLoad() {
        return retedLoad;
    }

    public void setRetedLoad(String retedLoad) {
        this.retedLoad = retedLoad;
    }

    public String getEleType() {
        return eleType;
    }

    public void setEleType(String eleType) {
        this.eleType = eleType;
    }

    public String getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(String startRunTime) {
        this.startRunTime = startRunTime;
    }

    public String getPropertyUnitName() {
        return propertyUnitName;
    }

    public void setPropertyUnitName(String propertyUnitName) {
        this.propertyUnitName = propertyUnitName;
    }

    public String getBreakDownTime() {
        return breakDownTime;
    }

    public void setBreakDownTime(String breakDownTime) {
        this.breakDownTime = breakDownTime;
    }

    public String getMaintainCode() {
        return maintainCode;
    }

    public void setMaintainCode(String maintainCode) {
        this.maintainCode = maintainCode;
    }

    public String getMaintainResult() {
        return maintainResult;
    }

    public void setMaintainResult(String maintainResult) {
        this.maintainResult = maintainResult;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPracticalMaintainTime() {
        return practicalMaintainTime;
    }

    public void setPracticalMaintainTime(String practicalMaintainTime) {
        this.practicalMaintainTime = practicalMaintainTime;
    }

    public List<String> getMaintainImg() {
        return maintainImg;
    }

    /**
     * Stores the caller's list itself, with no copy and no null check: a later add to that list
     * shows up through getMaintainImg, and passing null clears the field.
     */
    public void setMaintainImg(List<String> maintainImg) {
        this.maintainImg = maintainImg;
    }

    /**
     * Builds the text by plain concatenation in a fixed order that differs from declaration order,
     * and covers only part of the state; portrait, wbStatus, the groupUser values, reportContent,
     * isStartMaintainUser, handlingTime, isConfirmReport, isSupplement, checked, startLocation,
     * noMaintainConform, wyUnitName, portrait2 and userId2 never appear.
     */
    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, so with planId "P1" and elevatorId unset
        // the text starts ZhongTi_MaintainList_Bean{planId='P1', elevatorId='null'; maintainImg
        // prints unquoted through List.toString, e.g. maintainImg=[a.jpg, b.jpg] or
        // maintainImg=null.
        return "ZhongTi_MaintainList_Bean{" +
                "planId='" + planId + '\'' +
                ", elevatorId='" + elevatorId + '\'' +
                ", maintainType='" + maintainType + '\'' +
                ", housingName='" + housingName + '\'' +
                ", elevatorName='" + elevatorName + '\'' +
                ", address='" + address + '\'' +
                ", registerCode='" + registerCode + '\'' +
                ", planDate='" + planDate + '\'' +
                ", maintainStatus='" + maintainStatus + '\'' +
                ", maintainTime='" + maintainTime + '\'' +
                ", maintainNumOfDays='" + maintainNumOfDays + '\'' +
                ", deadlineNumOfDays='" + deadlineNumOfDays + '\'' +
                ", userid='" + userid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", iswb='" + iswb + '\'' +
                ", brand='" + brand + '\'' +
                ", modal='" + modal + '\'' +
                ", retedLoad='" + retedLoad + '\'' +
                ", eleType='" + eleType + '\'' +
                ", startRunTime='" + startRunTime + '\'' +
                ", propertyUnitName='" + propertyUnitName + '\'' +
                ", breakDownTime='" + breakDownTime + '\'' +
                ", maintainCode='" + maintainCode + '\'' +
                ", maintainResult='" + maintainResult + '\'' +
                ", remarks='" + remarks + '\'' +
                ", location='" + location + '\'' +
                ", signUrl='" + signUrl + '\'' +
                ", maintainImg=" + maintainImg +
                ", userName='" + userName + '\'' +
                ", practicalMaintainTime='" + practicalMaintainTime + '\'' +
                ", safetyOfficerConfirmTime='" + safetyOfficerConfirmTime + '\'' +
                ", maintainUserName='" + maintainUserName + '\'' +
                ", maintainUserMobile='" + maintainUserMobile + '\'' +
                ", unitName='" + unitName + '\'' +
                ", unitMobile='" + unitMobile + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", maintainConform='" + maintainConform + '\'' +
                ", maintainUnConform='" + maintainUnConform + '\'' +
                ", safetyOfficerName='" + safetyOfficerName + '\'' +
                ", safetyOfficerMobile='" + safetyOfficerMobile + '\'' +
                ", safetyOfficerSignUrl='" + safetyOfficerSignUrl + '\'' +
                ", safetyOfficerConfirmOpinion='" + safetyOfficerConfirmOpinion + '\'' +
                ", yesOrNo='" + yesOrNo + '\'' +
                '}';
    }


}
