/*
 * Declares a repair task list filtered by a taskStatus String, with the page kept in the
 * presenter.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

public interface ZhongTi_TodayTaskRepairFragment_Contract {
    interface View extends BaseView {
        /**
         * The list and both counts arrive in one call, so the view receives them together.
         */
        void setTaskRepairList(List<ZhongTi_RepairDetail_Bean> repairDetailBeans, int completeCount, int notCompleteCount);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestTaskRepairList(String taskStatus);
        public abstract int getCurrentPage();
        public abstract void setCurrentPage(int page);
    }
}
