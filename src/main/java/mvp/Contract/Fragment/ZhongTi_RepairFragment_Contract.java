/*
 * Declares a repair list for an elevator, requested with a token; the result reaches the view as a
 * list.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Repair_Bean;

public interface ZhongTi_RepairFragment_Contract {
    interface View extends BaseView {
        void setPlanList(List<ZhongTi_Repair_Bean> listBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestRepairList(String accessToken, String elevatorId);
    }
}
