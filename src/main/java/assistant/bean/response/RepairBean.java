/*
 * Parsed reply for one page of the confirm list: the rows plus two counts, all inside data.
 */
package assistant.bean.response;

import java.util.List;

public class RepairBean {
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
        /**
         * HelpConfirmListFragment appends each page of these rows and treats fewer than 5 as the
         * last page.
         */
        private List<RepairEntity> confirmList;
        /**
         * The fragment shows both counts on the host's tabs and calls cutTwo() when repairLogNum
         * is non-zero and repairNum is 0. Both default to 0 when absent.
         */
        private int repairLogNum;
        private int repairNum;

        public List<RepairEntity> getConfirmList() {
            return confirmList;
        }

        public int getRepairLogNum() {
            return repairLogNum;
        }

        public int getRepairNum() {
            return repairNum;
        }
    }
}
