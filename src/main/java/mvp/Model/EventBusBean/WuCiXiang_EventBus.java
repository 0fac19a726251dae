/*
 * Holds a maintenance type and a noItem String, both set once in the constructor.
 */
package mvp.Model.EventBusBean;

/**
 * Has no setters, so neither value can change after construction.
 */
public class WuCiXiang_EventBus {
    private String maintainType;
    private String noItem;

    public WuCiXiang_EventBus(String maintainType, String noItem) {
        this.maintainType = maintainType;
        this.noItem = noItem;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getNoItem() {
        return noItem;
    }
}
