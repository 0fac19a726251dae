/*
 * Declares two loads: the term list by device type, maintenance type and elevator, and the project
 * bean by plan.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.MaintainProjectBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainTerm_Bean;

public interface ZhongTi_MaintainRecordTermFragment_Contract {
    interface View extends BaseView {
        void setMaintainTermList(List<ZhongTi_MaintainTerm_Bean> maintainTermList);
        void setmaintainProject(MaintainProjectBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestMaintainTerm(String deviceType, String maintainType, String elevatorId);
        /**
         * Unlike the others, itemState is an int; the elevator type is named elevatorType here,
         * not deviceType.
         */
        public abstract void requestMaintainProject(String planId, String maintainType, String elevatorType, int itemState);
    }
}
