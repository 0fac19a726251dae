/*
 * Holds the maintenance history counters as strings: the total, the overdue count, the plan count,
 * the log count and the overdue-ended count. Because they are strings, each one must be parsed
 * before any arithmetic is done with it.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_HistoryMatainnNum_Bean {
    private String maintainSum;
    private String overdueMaintainNum;
    private String maintainPlanNum;
    private String maintainLogNun;
    private String overdueEndMaintainNum;

    public String getMaintainSum() {
        return maintainSum;
    }

    public String getOverdueMaintainNum() {
        return overdueMaintainNum;
    }

    public String getMaintainPlanNum() {
        return maintainPlanNum;
    }

    public String getMaintainLogNun() {
        return maintainLogNun;
    }

    public String getOverdueEndMaintainNum() {
        return overdueEndMaintainNum;
    }
}
