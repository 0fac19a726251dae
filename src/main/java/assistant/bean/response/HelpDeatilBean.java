/*
 * Holds the parsed reply for one trapped-passenger task: a result code, a reason and a data object
 * that nests a single TrapTaskDetailBean. No class here has a setter or constructor, so fields are
 * filled only by reflective deserialization of the response. Any key the response leaves out stays
 * null for strings and lists, and 0 for numbers. Callers walk getData().getTrapTaskDetail(). Each
 * step of that chain is null when the response omits that level, so check it before reading
 * fields.
 */
package assistant.bean.response;

import java.util.List;

public class HelpDeatilBean {
    /**
     * Kept as a string, not a number. The screens in this document compare such codes with equals
     * against "1" for success and "2" for the case that sends the user home.
     */
    private String resultCode;
    /**
     * Text from the server. The callers shown put it straight into a toast, on success as well as
     * on error.
     */
    private String reason;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Middle level of the response; null when the response has no data object.
     */
    public static class DataBean {
        private TrapTaskDetailBean trapTaskDetail;

        public TrapTaskDetailBean getTrapTaskDetail() {
            return trapTaskDetail;
        }

        /**
         * Flat record of one trap task. Numbers are int or long and everything else is a string,
         * so no time or coordinate here is parsed on the way in.
         */
        public static class TrapTaskDetailBean {
            /**
             * The same kind of id that HelpConfirmListFragment and HandleReportActivity pass to
             * HelpActivity as the long "breakdownId" extra.
             */
            private long breakdownId;
            private long elevatorId;
            private int oneOrTwo;
            private int breakdownStatus;
            /**
             * HandleReportActivity sends a form field of this name on rescues: "1" when rb_need is
             * checked, and "0" otherwise.
             */
            private int ifNeedRepaired;
            /**
             * The three counts default to 0 when absent, so a missing count cannot be told apart
             * from a real zero.
             */
            private int trapPeopleNum;
            private int injuredPeopleNumber;
            private int suspectedDeathPeopleNumber;
            /**
             * Null rather than empty when the key is missing.
             */
            private List<String> sceneFileCode;
            private String elevatorName;
            private String address;
            private String registerCode;
            private String event;
            private String contactNumber;
            /**
             * Times here are kept as the server's strings; parse them before comparing or doing
             * arithmetic.
             */
            private String createTime;
            private String fromType;
            private String callCenterPhone;
            private String customerServiceNumber;
            private String maintainUserName;
            private String maintainUserMobile;
            private String breakdownDescribe;
            private String safetyOfficerName;
            private String safetyOfficerMobile;
            private String safetyOfficerConfirmOpinion;
            private String safetyOfficerSignUrl;
            private String safetyOfficerConfirmTime;
            /**
             * HandleReportActivity sends a field of this name holding the URL returned by the
             * signature upload.
             */
            private String signUrl;
            /**
             * HandleReportActivity sends a field of this name, copied from the "faultReason" extra
             * it was opened with.
             */
            private String faultReason;
            /**
             * HandleReportActivity sends a field of this name holding the trimmed opinion text.
             */
            private String resultOpinion;
            private String submitUser;
            private String submitTime;
            private String location;
            private String suspensionTime;
            private String rescueStatus;
            private String oneDisposalPerson;
            private String oneDisposalPersonPhone;
            private String twoDisposalPerson;
            private String twoDisposalPersonPhone;
            /**
             * All four coordinates are strings and may be null or empty, so convert and check them
             * before any map or distance math.
             */
            private String elevatorLongitude;
            private String elevatorLatitude;
            private String userLongitude;
            private String userLatitude;

            public long getBreakdownId() {
                return breakdownId;
            }

            public long getElevatorId() {
                return elevatorId;
            }

            public int getOneOrTwo() {
                return oneOrTwo;
            }

            public int getBreakdownStatus() {
                return breakdownStatus;
            }

            public int getIfNeedRepaired() {
                return ifNeedRepaired;
            }

            public int getTrapPeopleNum() {
                return trapPeopleNum;
            }

            public int getInjuredPeopleNumber() {
                return injuredPeopleNumber;
            }

            public int getSuspectedDeathPeopleNumber() {
                return suspectedDeathPeopleNumber;
            }

            public List<String> getSceneFileCode() {
                // Returns the stored list itself, so changes made by a caller show up in this
                // bean.
                return sceneFileCode;
            }

            public String getElevatorName() {
                return elevatorName;
            }

            public String getAddress() {
                return address;
            }

            public String getRegisterCode() {
                return registerCode;
            }

            public String getEvent() {
                return event;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFromType() {
                return fromType;
            }

            public String getCallCenterPhone() {
                return callCenterPhone;
            }

            public String getCustomerServiceNumber() {
                return customerServiceNumber;
            }

            public String getMaintainUserName() {
                return maintainUserName;
            }

            public String getMaintainUserMobile() {
                return maintainUserMobile;
            }

            public String getBreakdownDescribe() {
                return breakdownDescribe;
            }

            public String getSafetyOfficerName() {
                return safetyOfficerName;
            }

            public String getSafetyOfficerMobile() {
                return safetyOfficerMobile;
            }

            public String getSafetyOfficerConfirmOpinion() {
                return safetyOfficerConfirmOpinion;
            }

            public String getSafetyOfficerSignUrl() {
                return safetyOfficerSignUrl;
            }

            public String getSafetyOfficerConfirmTime() {
                return safetyOfficerConfirmTime;
            }

            public String getSignUrl() {
                return signUrl;
            }

            public String getFaultReason() {
                return faultReason;
            }

            public String getResultOpinion() {
                return resultOpinion;
            }

            public String getSubmitUser() {
                return submitUser;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getLocation() {
                return location;
            }

            public String getSuspensionTime() {
                return suspensionTime;
            }

            public String getRescueStatus() {
                return rescueStatus;
            }

            public String getOneDisposalPerson() {
                return oneDisposalPerson;
            }

            public String getOneDisposalPersonPhone() {
                return oneDisposalPersonPhone;
            }

            public String getTwoDisposalPerson() {
                return twoDisposalPerson;
            }

            public String getTwoDisposalPersonPhone() {
                return twoDisposalPersonPhone;
            }

            public String getElevatorLongitude() {
                return elevatorLongitude;
            }

            public String getElevatorLatitude() {
                return elevatorLatitude;
            }

            public String getUserLongitude() {
                return userLongitude;
            }

            public String getUserLatitude() {
                return userLatitude;
            }
        }
    }
}
