/*
 * Declares a maintenance-plan list with a date list beside it.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Model.ResponseBean.ZhongTi_PlanDate_Bean;

public interface ZhongTi_MaintainPlanActivity_Contract {
    interface View extends BaseView {
        void setMaintainList(List<ZhongTi_MaintainList_Bean> maintainList);
        void setPlanDateList(List<ZhongTi_PlanDate_Bean> planDateList);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The time range and status are Strings; the page to load comes from the presenter's own
         * page state.
         */
        public abstract void getMaintainList(String startTime, String endTime, String maintainStatus);
        /**
         * The presenter keeps the current page, and the view reads it back through getCurrentPage.
         */
        public abstract void setCurrentPage(int currentPage);
        public abstract int getCurrentPage();
        public abstract void requestPlanDateList();
    }
}
