/*
 * Declares a plan list for an elevator filtered by a type String; the result replaces the view's
 * list.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MainPlan_Bean;

public interface ZhongTi_MainPlanFragment_Contract {
    interface View extends BaseView {
        void setPlanList(List<ZhongTi_MainPlan_Bean> listBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Token, elevator id and type are all passed as Strings.
         */
        public abstract void requestPlanList(String accessToken, String elevatorId, String type);
    }
}
