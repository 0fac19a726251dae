/*
 * Declares the code request and the reset with phone, captcha and new password.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_ForgetPwdGetCodeActivity_Contract {
    interface View extends BaseView {
        void finishChange();
        /**
         * Both view callbacks carry no data.
         */
        void getCode();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestForgetPwd(String phone, String captcha, String password);
        public abstract void requestCode(String phone);
    }
}
