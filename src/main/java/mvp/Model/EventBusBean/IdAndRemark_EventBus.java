/*
 * Holds a maintenance type and a combined id-and-remark String, set once in the constructor.
 */
package mvp.Model.EventBusBean;

/**
 * Has no setters, so both values stay fixed after construction.
 */
public class IdAndRemark_EventBus {
    private String maintainType;
    private String idAndRemark;

    public IdAndRemark_EventBus(String maintainType, String idAndRemark) {
        this.maintainType = maintainType;
        this.idAndRemark = idAndRemark;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getIdAndRemark() {
        return idAndRemark;
    }
}
