/*
 * Wraps a response whose modellist field carries the elevator model entries.
 */
package mvp.Model.ResponseBean;

import java.util.List;

public class ZhongTi_ElevatorModel_BaseBean {
    private List<ZhongTi_ElevatorModel_Bean> modellist;

    public List<ZhongTi_ElevatorModel_Bean> getModellist() {
        return modellist;
    }
}
