package mvp.Model.ResponseBean;

/**
 * Holds one selectable fault reason, a code and its display name, plus a mutable selected flag for
 * tracking the user's choice.
 */
public class ZhongTi_FaultReasonTerm_Bean {
    private String breakdownCode;
    private String breakdownName;
    /**
     * Starts false unless the parsed data sets it.
     */
    private boolean selected;

    public String getBreakdownCode() {
        return breakdownCode;
    }

    public String getBreakdownName() {
        return breakdownName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
