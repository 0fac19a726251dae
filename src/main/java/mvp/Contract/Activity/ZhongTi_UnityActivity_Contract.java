/*
 * Declares a request with a token whose result reaches the view as a list of ZhongTi_Unity_Bean.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Unity_Bean;

public interface ZhongTi_UnityActivity_Contract {
    interface View extends BaseView {
        void setUnityList(List<ZhongTi_Unity_Bean> unityBeanList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestUnity(String accessToken);
    }
}
