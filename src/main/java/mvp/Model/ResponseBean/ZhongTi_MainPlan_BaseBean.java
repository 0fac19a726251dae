package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Wraps a response whose maintainPlanList field holds the maintenance plan entries.
 */
public class ZhongTi_MainPlan_BaseBean {
    private List<ZhongTi_MainPlan_Bean> maintainPlanList;

    public List<ZhongTi_MainPlan_Bean> getMaintainPlanList() {
        return maintainPlanList;
    }
}
