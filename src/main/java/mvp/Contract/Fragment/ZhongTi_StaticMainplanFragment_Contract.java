/*
 * Declares a paged statistics list.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_HistoryMatainPlan_Bean;
import mvp.Model.ResponseBean.ZhongTi_HistoryMatainnNum_Bean;

public interface ZhongTi_StaticMainplanFragment_Contract {
    interface View extends BaseView {
        void setNoPlanList(List<ZhongTi_HistoryMatainPlan_Bean> beans);
        /**
         * Set and add both take the same bean list; setNum receives the counts in a separate bean.
         */
        void addNoPlanList(List<ZhongTi_HistoryMatainPlan_Bean> beans);
        void setNum(ZhongTi_HistoryMatainnNum_Bean numBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Besides pagenum, every argument, including the time range and status, is a String.
         */
        public abstract void requestStatiscMatainPlanList(String accessToken, String startTime, String endTime, String status, int pagenum);
    }
}
