package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Wraps a response whose urgentRepairs field holds the urgent repair entries.
 */
public class ZhongTi_Repair_BaseBean {
    private List<ZhongTi_Repair_Bean> urgentRepairs;

    public List<ZhongTi_Repair_Bean> getUrgentRepairs() {
        return urgentRepairs;
    }
}
