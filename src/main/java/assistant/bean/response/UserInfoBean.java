/*
 * Response bean with a reason string, a String resultCode and a nested data object wrapping one
 * user record, three levels deep: UserInfoBean holds DataEntity, which holds UserEntity. Each
 * level has private fields with getters and setters that store and return values without checks.
 * Each level's toString prints its fields and delegates to the level below. DataEntity and
 * UserEntity are non-static inner classes, so each instance is tied to an enclosing instance of
 * the class above it.
 */
package assistant.bean.response;

public class UserInfoBean {

    /**
     * reason :
     * data : {"user":{"userAccount":"userAccount","workLicense":"workLicense","name":"name","company":"company","startTime":"startTime","endTime":"endTime","userType":"userType","portrait":"portrait","safetyOfficerNumber":"safetyOfficerNumber","workLicenseFront":"workLicenseFront","workLicenseBehind":"workLicenseBehind","examineStatus":"examineStatus","ifRead":null,"isSwitch":0}}
     * resultCode : 200
     */

    private String reason;
    /**
     * Stays null until setData is called, so a chain like getData().getUser() needs a null check
     * at each level.
     */
    private DataEntity data;
    /**
     * Held as a String rather than a number, so checks against a code must compare with equals,
     * not ==.
     */
    private String resultCode;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * String concatenation turns a null field into the text null and otherwise calls
     * data.toString(). For example, with only resultCode set to "200" the result is
     * UserInfoBean{reason='null', data=null, resultCode='200'}.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "reason='" + reason + '\'' +
                ", data=" + data +
                ", resultCode='" + resultCode + '\'' +
                '}';
    }

    /**
     * Non-static inner class: code outside UserInfoBean must create it through an existing bean,
     * as bean.new DataEntity(), and each instance keeps a reference to that bean.
     */
    public class DataEntity {
        /**
         * user : {"userAccount":"userAccount","workLicense":"workLicense","name":"name","company":"company","startTime":"startTime","endTime":"endTime","userType":"userType","portrait":"portrait","safetyOfficerNumber":"safetyOfficerNumber","workLicenseFront":"workLicenseFront","workLicenseBehind":"workLicenseBehind","examineStatus":"examineStatus","ifRead":null,"isSwitch":0}
         */

        private UserEntity user;

        public void setUser(UserEntity user) {
            this.user = user;
        }

        /**
         * Returns null until setUser is called with a user.
         */
        public UserEntity getUser() {
            return user;
        }

        /**
         * Delegates to UserEntity.toString when user is set and prints user=null otherwise.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "user=" + user +
                    '}';
        }

        /**
         * Also a non-static inner class, so it needs an enclosing DataEntity, which in turn needs
         * an enclosing UserInfoBean; creation from outside reads as data.new UserEntity().
         */
        public class UserEntity {
            /**
             * userAccount : userAccount
             * workLicense : workLicense
             * name : name
             * company : company
             * startTime : startTime
             * endTime : endTime
             * userType : userType
             * portrait : portrait
             * safetyOfficerNumber : safetyOfficerNumber
             * workLicenseFront : workLicenseFront
             * workLicenseBehind : workLicenseBehind
             * examineStatus : examineStatus
             * ifRead : null
             * isSwitch : 0
             */

            private String userAccount;
            private String workLicense;
            private String name;
            private String company;
            /**
             * startTime and endTime are plain strings; no date parsing or ordering check is done
             * here.
             */
            private String startTime;
            private String endTime;
            private String userType;
            private String portrait;
            private String safetyOfficerNumber;
            private String workLicenseFront;
            private String workLicenseBehind;
            private String examineStatus;
            private String ifRead;
            /**
             * The only primitive field: when never set it reads as 0 rather than null, so 0 cannot
             * tell an unset value from an explicit 0.
             */
            private int isSwitch;

            public int getIsSwitch() {
                return isSwitch;
            }

            public void setIsSwitch(int isSwitch) {
                this.isSwitch = isSwitch;
            }

            /**
             * May return null; the value is whatever setIfRead stored, with no conversion.
             */
            public String getIfRead() {
                return ifRead;
            }

            public void setIfRead(String ifRead) {
                this.ifRead = ifRead;
            }

            public String getUserAccount() {
                return userAccount;
            }

            /**
             * Like every setter in this class, stores the argument as given, null included, with
             * no validation or trimming.
             */
            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getWorkLicense() {
                return workLicense;
            }

            public void setWorkLicense(String workLicense) {
                this.workLicense = workLicense;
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

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getSafetyOfficerNumber() {
                return safetyOfficerNumber;
            }

            public void setSafetyOfficerNumber(String safetyOfficerNumber) {
                this.safetyOfficerNumber = safetyOfficerNumber;
            }

            public String getWorkLicenseFront() {
                return workLicenseFront;
            }

            public void setWorkLicenseFront(String workLicenseFront) {
                this.workLicenseFront = workLicenseFront;
            }

            public String getWorkLicenseBehind() {
                return workLicenseBehind;
            }

            public void setWorkLicenseBehind(String workLicenseBehind) {
                this.workLicenseBehind = workLicenseBehind;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }

            /**
             * Prints all fourteen fields in declaration order. String fields are wrapped in
             * quotes, so a null one appears as 'null', while isSwitch appears bare, e.g.
             * isSwitch=0.
             */
            @Override
            public String toString() {
                return "UserEntity{" +
                        "userAccount='" + userAccount + '\'' +
                        ", workLicense='" + workLicense + '\'' +
                        ", name='" + name + '\'' +
                        ", company='" + company + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", userType='" + userType + '\'' +
                        ", portrait='" + portrait + '\'' +
                        ", safetyOfficerNumber='" + safetyOfficerNumber + '\'' +
                        ", workLicenseFront='" + workLicenseFront + '\'' +
                        ", workLicenseBehind='" + workLicenseBehind + '\'' +
                        ", examineStatus='" + examineStatus + '\'' +
                        ", ifRead='" + ifRead + '\'' +
                        ", isSwitch=" + isSwitch +
                        '}';
            }
        }
    }
}
