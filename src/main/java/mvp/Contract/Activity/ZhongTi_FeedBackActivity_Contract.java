/*
 * Declares the sending of feedback text with a token, after which the view receives a message.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_FeedBackActivity_Contract {
    interface View extends BaseView {
        void feedSuccess(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestFeed(String feedbackContent, String accessToken);
    }
}
