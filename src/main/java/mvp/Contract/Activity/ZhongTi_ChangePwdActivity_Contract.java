/*
 * Declares a password change: the presenter sends the old password, the new one twice and a token,
 * and the view gets back a message.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_ChangePwdActivity_Contract {
    interface View extends BaseView {
        void change(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestChagePwd(String oldPassword, String newPassword, String rePassword, String accessToken);
    }
}
