/*
 * Parsed reply to a commit: data carries isgo as a string and faultId as a long. A missing faultId
 * reads as 0, indistinguishable from an id of 0.
 */
package assistant.bean.response;

public class RepairCommitBaen {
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
        private String isgo;
        private long faultId;

        public String getIsgo() {
            return isgo;
        }

        public long getFaultId() {
            return faultId;
        }
    }
}
