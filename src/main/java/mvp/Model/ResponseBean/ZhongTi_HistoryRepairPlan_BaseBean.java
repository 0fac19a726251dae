/*
 * Wraps a repair history response: the repair count and the repair log count as strings, and the
 * list of repair detail entries.
 */
package mvp.Model.ResponseBean;

import java.util.List;

public class ZhongTi_HistoryRepairPlan_BaseBean {
    private String repairNum;
    private String repairLogNum;
    private List<ZhongTi_RepairDetail_Bean> repairList;

    public String getRepairNum() {
        return repairNum;
    }

    public String getRepairLogNum() {
        return repairLogNum;
    }

    public List<ZhongTi_RepairDetail_Bean> getRepairList() {
        return repairList;
    }
}
