package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Wraps a maintenance history response: one object holding the summary counts, plus the list of
 * individual maintenance plan entries.
 */
public class ZhongTi_HistoryMatainPlan_BaseBean {
    private ZhongTi_HistoryMatainnNum_Bean maintainNum;
    private List<ZhongTi_HistoryMatainPlan_Bean> maintainList;

    public ZhongTi_HistoryMatainnNum_Bean getMaintainNum() {
        return maintainNum;
    }

    public List<ZhongTi_HistoryMatainPlan_Bean> getMaintainList() {
        return maintainList;
    }
}
