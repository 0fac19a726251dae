package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Groups fault reason terms under one breakdown type name; the presenter hands a list of these
 * groups to the view.
 */
public class ZhongTi_FaultReason_Bean {
    private String breakdownTypeName;
    private List<ZhongTi_FaultReasonTerm_Bean> reasonVOList;

    public String getBreakdownTypeName() {
        return breakdownTypeName;
    }

    public List<ZhongTi_FaultReasonTerm_Bean> getReasonVOList() {
        return reasonVOList;
    }
}
