/*
 * Declares a fault-reason screen: the presenter loads the reason list, fetches a token and submits
 * a repair log.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_FaultReason_Bean;

public interface ZhongTi_FaultReasonActivity_Contract {
    interface View extends BaseView {
        void setBreakdownReasonList(List<ZhongTi_FaultReason_Bean> breakdownReasonList);
        /**
         * Receives the token from getQiNiuToken; the resulting picture address goes into
         * pictureUrl of requestUrgentRepairLogByUserId.
         */
        void uploadPicture(String qiNiuToken);
        void dispatchSuccess();
        /**
         * Separate from dispatchSuccess, which lets the view end its waiting state whatever the
         * outcome.
         */
        void dispatchCompleted();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestBreakdownReason();
        public abstract void getQiNiuToken();
        public abstract void requestUrgentRepairLogByUserId(String faultId, String faultReason, String resultOpinion, String pictureUrl);
    }
}
