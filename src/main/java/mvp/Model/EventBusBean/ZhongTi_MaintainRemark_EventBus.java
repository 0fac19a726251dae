/*
 * Holds a maintenance type and a remark String, both set once in the constructor.
 */
package mvp.Model.EventBusBean;

/**
 * Has no setters, so neither value can change after construction.
 */
public class ZhongTi_MaintainRemark_EventBus {
    private String maintainType;
    private String remark;

    public ZhongTi_MaintainRemark_EventBus(String maintainType, String remark) {
        this.maintainType = maintainType;
        this.remark = remark;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getRemark() {
        return remark;
    }
}
