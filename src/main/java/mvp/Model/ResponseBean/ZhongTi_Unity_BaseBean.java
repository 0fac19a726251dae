package mvp.Model.ResponseBean;

import java.util.List;

/**
 * Wraps a response whose housingList field holds the housing entries.
 */
public class ZhongTi_Unity_BaseBean {
    private List<ZhongTi_Unity_Bean> housingList;

    public List<ZhongTi_Unity_Bean> getHousingList() {
        return housingList;
    }
}
