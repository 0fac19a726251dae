/*
 * Declares the upload of a photo: the presenter gets a token, the view uploads, and uploadImg
 * takes the path and the token.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_MyInforActivity_Contract {
    interface View extends BaseView {
        void upLoadPhoto(String token);
        void upSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestImgToken();
        public abstract void uploadImg(String s, String token);
    }
}
