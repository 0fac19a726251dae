/*
 * Declares registration with mobile, code and password, then an argument-free view callback.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_SetPwdActivity_Contract {
    interface View extends BaseView {
        void regist();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestRegist(String mobile, String code, String pwd);
    }
}
