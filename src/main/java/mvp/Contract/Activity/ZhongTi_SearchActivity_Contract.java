/*
 * Declares a keyword search with a token; the matches reach the view as a list.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_KeyWord_Bean;

public interface ZhongTi_SearchActivity_Contract {
    interface View extends BaseView {
        void setKeyList(List<ZhongTi_KeyWord_Bean> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requesKeyWord(String accessToken, String keyWord);
    }
}
