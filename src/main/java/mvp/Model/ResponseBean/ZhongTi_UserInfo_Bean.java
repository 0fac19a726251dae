/*
 * Holds one user's account profile: the user and push ids, access token, account, name, company,
 * user type, review status, work licence, start and end times, safety officer number and portrait.
 * Because it implements Serializable, a whole instance can be put in an Intent or Bundle extra or
 * written with Java serialization. userId and pushId have setters but no getters here, so this
 * class can fill them but cannot read them back.
 */
package mvp.Model.ResponseBean;

import java.io.Serializable;

public class ZhongTi_UserInfo_Bean implements Serializable {
    private String userId;
    private String pushId;
    /**
     * A string, not a boolean, so any check on it is a text comparison.
     */
    private String ifRead;
    private String accessToken;
    private String userAccount;
    private String name;
    private String company;
    private String userType;
    /**
     * Review status is kept as text, so any test on it is a string comparison.
     */
    private String examineStatus;
    private String workLicense;
    /**
     * Start and end times are raw strings; nothing here checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private String safetyOfficerNumber;
    private String portrait;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getIfRead() {
        return ifRead;
    }

    public void setIfRead(String ifRead) {
        this.ifRead = ifRead;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getWorkLicense() {
        return workLicense;
    }

    public void setWorkLicense(String workLicense) {
        this.workLicense = workLicense;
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

    public String getSafetyOfficerNumber() {
        return safetyOfficerNumber;
    }

    public void setSafetyOfficerNumber(String safetyOfficerNumber) {
        this.safetyOfficerNumber = safetyOfficerNumber;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
