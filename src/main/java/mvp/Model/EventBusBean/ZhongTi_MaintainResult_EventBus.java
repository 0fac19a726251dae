/*
 * Holds a result and a maintenance type, both set once in the constructor.
 */
package mvp.Model.EventBusBean;

public class ZhongTi_MaintainResult_EventBus {
    private String result;
    private String maintainType;

    /**
     * The result comes first here, before the maintenance type, unlike the other beans in this
     * package.
     */
    public ZhongTi_MaintainResult_EventBus(String result, String maintainType) {
        this.result = result;
        this.maintainType = maintainType;
    }

    public String getResult() {
        return result;
    }

    public String getMaintainType() {
        return maintainType;
    }
}
