/*
 * Declares a request by token and elevatorId whose result reaches the view as one
 * ZhongTi_LiftFile_Bean.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;

public interface DianTiDangAn_Contract {
    interface View extends BaseView {
        void setLiftBasic(ZhongTi_LiftFile_Bean bean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestLiftInfo(String accessToken, String elevatorId);
    }
}
