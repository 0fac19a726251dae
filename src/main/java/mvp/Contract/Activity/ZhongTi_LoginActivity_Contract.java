/*
 * Declares a login whose result reaches the view as a ZhongTi_UserInfo_Bean.
 */
package mvp.Contract.Activity;

import android.widget.EditText;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;

public interface ZhongTi_LoginActivity_Contract {
    interface View extends BaseView {
        void loginSuccess(ZhongTi_UserInfo_Bean user);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The presenter receives the EditText widgets themselves, not their text.
         */
        public abstract void requestLogin(EditText phoneView, EditText passwordView);
    }
}
