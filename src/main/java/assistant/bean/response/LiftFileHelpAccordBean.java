/*
 * Parsed reply whose data holds a list of TrapTaskEntity records under trapTask. That list is
 * null, not empty, when the response leaves it out, so check it before iterating.
 */
package assistant.bean.response;

import java.util.List;

public class LiftFileHelpAccordBean {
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
        private List<TrapTaskEntity> trapTask;

        public List<TrapTaskEntity> getTrapTask() {
            return trapTask;
        }
    }
}
