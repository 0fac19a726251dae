/*
 * Wraps a response whose maintainDeatil field holds a single maintenance list entry.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_MaintainDetails_BaseBean {
    private ZhongTi_MaintainList_Bean maintainDeatil;

    public ZhongTi_MaintainList_Bean getMaintainDeatil() {
        return maintainDeatil;
    }
}
