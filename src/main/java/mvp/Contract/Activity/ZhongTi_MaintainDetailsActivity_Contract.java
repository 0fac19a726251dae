/*
 * Declares a maintenance-details screen: the presenter loads details by planId, starts
 * maintenance, checks for an existing plan by location and updates a plan.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface ZhongTi_MaintainDetailsActivity_Contract {
    interface View extends BaseView {
        void setMaintainDetails(ZhongTi_MaintainList_Bean bean);
        void handleError(String msg);
        /**
         * Gets the same iswb, planId and message triple as setTaskHintDialog, so either path
         * carries what is needed to go on.
         */
        void startMaintainSuccess(String iswb, String planId, String msg);
        void onCompleted();
        void setTaskHintDialog(String iswb, String planId, String msg);
        void oneClickChangeTrue();
        /**
         * Argument-free callback for requestUpdateMaintainPlan.
         */
        void updateMaintainPlanSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestMaintainDetails(String planId);
        public abstract void requestStartMaintain(String elevatorId, String planId, String iswb, String twoDimensionCode);
        /**
         * Coordinates are passed latitude first, then longitude, as Strings.
         */
        public abstract void requestIsHavingMaintainPlan(String elevatorId, String planId, String latitude, String longitude);
        public abstract void requestUpdateMaintainPlan(String elevatorId);
    }
}
