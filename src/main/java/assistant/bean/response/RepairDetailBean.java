/*
 * Parsed reply for one repair's details: a result code and reason, with data nesting a single
 * FaultDetailBean. The detail mixes one long id and one int status with string fields and two
 * lists of file codes. Keys the response omits stay null, or 0 for the numbers. Reach the record
 * through getData().getFaultDetail(), checking each level for null.
 */
package assistant.bean.response;

import java.util.List;

public class RepairDetailBean {
    private String resultCode;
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

    public static class DataBean {
        private FaultDetailBean faultDetail;

        public FaultDetailBean getFaultDetail() {
            return faultDetail;
        }

        public static class FaultDetailBean {
            /**
             * Defaults to 0 when absent, which cannot be told apart from a real id of 0.
             */
            private long elevatorId;
            /**
             * An int here, whereas JpushHelpBean carries a field of the same name as a string.
             */
            private int breakdownStatus;
            /**
             * Two separate lists of codes, one for disposal files and one for scene files. Each is
             * null rather than empty when its key is missing, and the getters return the stored
             * lists themselves.
             */
            private List<String> disposeFileCode;
            private List<String> sceneFileCode;
            private String elevatorName;
            private String address;
            private String registerCode;
            private String maintainUserName;
            private String maintainUserMobile;
            /**
             * Times stay unparsed strings, so sort or compare them only after parsing them in the
             * server's format.
             */
            private String createTime;
            private String contactNumber;
            private String fromType;
            /**
             * Text as sent; RepairEntity carries a field of the same name, also as a string.
             */
            private String breakdownFaultType;
            /**
             * A string, not a number, so it may hold text other than digits.
             */
            private String elevatorFloor;
            private String breakdownDescribe;
            private String breakdownAnalyse;
            private String resultOpinion;
            /**
             * The signature field is named maintainUserSignUrl here, while the trap task detail in
             * HelpDeatilBean uses signUrl.
             */
            private String maintainUserSignUrl;
            private String submitUser;
            private String submitTime;
            private String location;
            /**
             * The safety officer's fields are all null until the response includes them.
             */
            private String safetyOfficerName;
            private String safetyOfficerMobile;
            private String safetyOfficerConfirmOpinion;
            private String safetyOfficerSignUrl;
            private String safetyOfficerConfirmTime;
            /**
             * A string as received; compare it by its text, not as a boolean.
             */
            private String yesOrNo;

            public long getElevatorId() {
                return elevatorId;
            }

            public int getBreakdownStatus() {
                return breakdownStatus;
            }

            public List<String> getDisposeFileCode() {
                return disposeFileCode;
            }

            public List<String> getSceneFileCode() {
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

            public String getMaintainUserName() {
                return maintainUserName;
            }

            public String getMaintainUserMobile() {
                return maintainUserMobile;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public String getFromType() {
                return fromType;
            }

            public String getBreakdownFaultType() {
                return breakdownFaultType;
            }

            public String getElevatorFloor() {
                return elevatorFloor;
            }

            public String getBreakdownDescribe() {
                return breakdownDescribe;
            }

            public String getBreakdownAnalyse() {
                return breakdownAnalyse;
            }

            public String getResultOpinion() {
                return resultOpinion;
            }

            public String getMaintainUserSignUrl() {
                return maintainUserSignUrl;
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

            public String getYesOrNo() {
                return yesOrNo;
            }
        }
    }
}
