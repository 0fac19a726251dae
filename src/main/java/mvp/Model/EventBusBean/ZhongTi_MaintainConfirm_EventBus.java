/*
 * Holds a maintenance type and a confirm flag, both set once in the constructor.
 */
package mvp.Model.EventBusBean;

/**
 * Has no setters, so neither value can change after construction.
 */
public class ZhongTi_MaintainConfirm_EventBus {
    private String maintainType;
    private boolean confirm;

    public ZhongTi_MaintainConfirm_EventBus(String maintainType, boolean confirm) {
        this.maintainType = maintainType;
        this.confirm = confirm;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public boolean isConfirm() {
        return confirm;
    }
}
