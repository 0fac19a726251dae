/*
 * Declares a paged list of ZhongTi_ApplyLift_Bean.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_ApplyLift_Bean;

public interface ZhongTi_ApplyLiftActivity_Contract {
    interface View extends BaseView {
        void setApplyList(List<ZhongTi_ApplyLift_Bean> beanList);
        void addApllyList(List<ZhongTi_ApplyLift_Bean> beanList);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The presenter takes an int page, and the view has separate set and add entry points for
         * the same list type.
         */
        public abstract void requestApplyList(String accessToken, int page);
    }
}
