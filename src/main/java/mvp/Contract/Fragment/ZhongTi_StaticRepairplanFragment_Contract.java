/*
 * Declares a paged statistics list of repairs.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

public interface ZhongTi_StaticRepairplanFragment_Contract {
    interface View extends BaseView {
        void setNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList);
        void addNoPlanList(List<ZhongTi_RepairDetail_Bean> repairList);
        /**
         * The counts come in ZhongTi_HistoryRepairPlan_BaseBean, while the rows are
         * ZhongTi_RepairDetail_Bean.
         */
        void setNum(ZhongTi_HistoryRepairPlan_BaseBean numBean);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Besides pagenum, every argument is a String, as in the maintenance-plan statistics
         * contract.
         */
        public abstract void requestStatisRepairPlanList(String accessToken, String startTime, String endTime, String status, int pagenum);
    }
}
