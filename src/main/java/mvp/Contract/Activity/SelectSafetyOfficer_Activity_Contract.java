/*
 * Declares one presenter request for the safety officers of an elevator and two view callbacks,
 * one for the loaded data and one for errors.
 */
package mvp.Contract.Activity;

import android.content.Context;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.GetSafetyOfficer_Bean;

public interface SelectSafetyOfficer_Activity_Contract {
    interface View extends BaseView {
        void setSafetyOfficerList(GetSafetyOfficer_Bean.DataBean beanDatas);
        void handleError(int state, String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Unlike the other presenters here, this one receives the Context as an argument.
         */
        public abstract void reruestSafetyOfficerList(Context mContext, String eleId);
    }
}
