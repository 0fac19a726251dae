/*
 * Parsed reply whose data holds one ZhongTi_MaintainList_Bean under maintainDeatil, reusing that
 * type from mvp.Model.ResponseBean. The value is null when the key is absent.
 */
package assistant.bean.response;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public class MaintainBean {
    private String resultCode;
    private String reason;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ZhongTi_MaintainList_Bean maintainDeatil;

        public ZhongTi_MaintainList_Bean getMaintainDeatil() {
            return maintainDeatil;
        }
    }
}
