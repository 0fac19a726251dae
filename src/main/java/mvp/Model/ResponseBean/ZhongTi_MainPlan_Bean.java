package mvp.Model.ResponseBean;

/**
 * Holds one maintenance plan: its id, name, planned date, actual maintenance time and an overdue
 * marker. Every field is a string, including isOverdue, so callers must compare its text rather
 * than test a boolean.
 */
public class ZhongTi_MainPlan_Bean {
    private String maintainPlanId;
    private String maintainPlanName;
    private String maintainPlanDate;
    private String isOverdue;
    private String practicalMaintainTime;

    public String getMaintainPlanId() {
        return maintainPlanId;
    }

    public String getMaintainPlanName() {
        return maintainPlanName;
    }

    public String getMaintainPlanDate() {
        return maintainPlanDate;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public String getPracticalMaintainTime() {
        return practicalMaintainTime;
    }
}
