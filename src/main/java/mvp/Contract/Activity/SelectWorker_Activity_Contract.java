/*
 * Declares a screen that loads workers and maintenance details by id and starts a task. Each
 * result comes back through its own view callback, and errors arrive as a message only.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import assistant.bean.response.GetTongZuBean;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

public interface SelectWorker_Activity_Contract {
    interface View extends BaseView {
        void setWorkerList(GetTongZuBean itemWorker);
        void startMaintainSuccess(String allStatus, String faultStatus, String message);
        /**
         * Receives the same bean type that ZhongTi_MaintainDetailsActivity_Contract uses for its
         * details.
         */
        void setMaintainDetails(ZhongTi_MaintainList_Bean itemMaintain);
        void handleError(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void reruestWorkerList(String elevatorId);
        /**
         * All six arguments, including groupUserId and location, are passed as Strings.
         */
        public abstract void startTask(String elevatorId, String planId, String maintainType, String twoDimensionCode, String groupUserId, String location);
        public abstract void requestMaintainDetails(String planId);
    }
}
