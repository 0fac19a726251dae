/*
 * Declares two steps keyed by phone: requestGetCode, then requestCheckCode with the entered code.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_CheckCodeActivity_Contract {
    interface View extends BaseView {
        /**
         * The view callbacks carry no data.
         */
        void getCode();
        void checkCode();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestGetCode(String phone);
        public abstract void requestCheckCode(String phone, String code);
    }
}
