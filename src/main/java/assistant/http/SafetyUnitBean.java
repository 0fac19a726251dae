/*
 * Parsing target for a list of safety units, each with an id and a name as strings.
 */
package assistant.http;

import java.util.List;

/**
 * {"data":[{"unitId":..,"unitName":".."}]}
 */
public class SafetyUnitBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so a parser can create it without an outer instance.
     */
    public static class DataBean {
        private String unitId;
        private String unitName;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
