/*
 * Response holder with resultCode and reason at the top. Its data part carries two integer status
 * fields and, under dataInfo.content, a list of AuditingEntity records.
 */
package assistant.bean.response;

import java.util.List;

public class AuditingBean {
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
        private DataInfoBean dataInfo;
        /**
         * The int fields are 0 when nothing sets them.
         */
        private int applyStatus1;
        private int applyStatus2;

        public DataInfoBean getDataInfo() {
            return dataInfo;
        }

        public int getApplyStatus1() {
            return applyStatus1;
        }

        public int getApplyStatus2() {
            return applyStatus2;
        }

        public static class DataInfoBean {
            /**
             * content stays null until something sets it, and getContent returns it as is.
             */
            private List<AuditingEntity> content;

            public List<AuditingEntity> getContent() {
                return content;
            }
        }
    }
}
