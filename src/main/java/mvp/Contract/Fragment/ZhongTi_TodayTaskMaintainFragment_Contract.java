/*
 * Declares the view and presenter pair for a maintenance list. The presenter loads the list for a
 * given load type and keeps a current page number that callers can read and set. The view receives
 * the list with two size counts, or an error signal.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface ZhongTi_TodayTaskMaintainFragment_Contract {
    interface View extends BaseView {
        void setMaintainList(List<ZhongTi_MaintainList_Bean> elevatorMaintenancePlanVOList, int maintainListSize, int totalSize);
        void setErrorInfo();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestTaskMaintainList(String loadType);
        public abstract int getCurrentPage();
        public abstract void setCurrentPage(int page);
    }
}
