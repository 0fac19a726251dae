/*
 * Declares a request for a code by phone that is followed by a view step with no data.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_ForgetPwdActivity_Contract {
    interface View extends BaseView {
        void next();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestCode(String phone);
    }
}
