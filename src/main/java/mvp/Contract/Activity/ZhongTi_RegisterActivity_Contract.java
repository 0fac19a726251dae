/*
 * Declares one registration request by phone and an argument-free view callback.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_RegisterActivity_Contract {
    interface View extends BaseView {
        void register();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestRegirst(String phone);
    }
}
