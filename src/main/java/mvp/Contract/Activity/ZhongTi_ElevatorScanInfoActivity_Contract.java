/*
 * Declares three presenter requests, each keyed by elevatorId, with one view callback for each.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_ElevatorScaninfo_Bean;

public interface ZhongTi_ElevatorScanInfoActivity_Contract {
    interface View extends BaseView {
        void setElevatorScanDetail(ZhongTi_ElevatorScaninfo_Bean bean);
        void applyElevatorComplete();
        /**
         * Only this callback carries data back, the planId produced by requestAddMaintainPlan.
         */
        void addPlanSuccess(String planId);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestElevatorScanDetail(String elevatorId);
        /**
         * Besides the elevator id, the operation and both company ids are passed as Strings.
         */
        public abstract void requestApplyElevator(String elevatorId, String operation, String maintainCompanyId, String propertyManagementId);
        public abstract void requestAddMaintainPlan(String elevatorId);
    }
}
