package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Wraps a maintenance list response: the entries plus the finished and unfinished counts as ints,
 * which stay 0 when the response leaves them out.
 */
public class ZhongTi_MaintainList_BaseBean {
    private List<ZhongTi_MaintainList_Bean> maintainList;
    private int finishNum;
    private int unFinishNum;

    public List<ZhongTi_MaintainList_Bean> getMaintainList() {
        return maintainList;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getUnFinishNum() {
        return unFinishNum;
    }
}
