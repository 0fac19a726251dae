/*
 * Declares a paged message list filtered by a type String.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

public interface ZhongTi_MessageListActivity_Contract {
    interface View extends BaseView {
        void setMessageList(List<ZhongTi_Message_Bean> messageList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestMessageList(String type);
        /**
         * The presenter keeps the page number, set and read by the view.
         */
        public abstract void setCurrentPage(int currentPage);
        public abstract int getCurrentPage();
    }
}
