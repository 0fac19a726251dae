/*
 * Loads the maintenance plan list for an elevator from URL_MAIN_PLAN, filtered by a status value,
 * and passes getMaintainPlanList() to the view. Rejected results show the server reason, and code
 * 2 also sends the user home.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_MainPlanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_MainPlan_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

public class ZhongTi_MainPlanFragment_Presenter extends ZhongTi_MainPlanFragment_Contract.Presenter {

    @Override
    public void requestPlanList(String accessToken,String elevatorId,String type) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken",accessToken);
        params.addParameter("elevatorId",elevatorId);
        // The type argument is sent under the name "status".
        params.addParameter("status",type);

        HttpUtils.getInstance(mContext)
                .getRequest(HttpUrlPath.URL_MAIN_PLAN,
                params,
                new OnResultObjectCallBack<ZhongTi_MainPlan_BaseBean>(mContext) {
                    @Override
                    public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_MainPlan_BaseBean bean) {
                        if (b){
                            // The plan list is passed through as returned, without a null check on
                            // the list itself.
                            mView.setPlanList(bean.getMaintainPlanList());
                        }else {
                            // Code 2 shows the reason and returns to the home screen. Any other
                            // rejected code only shows the reason.
                            if (resultCode == 2){
                                //token过期
                                ToastUtils.showToast(mContext,reason);
                                AppUtils.toHome(mContext,null);
                            }else {
                                ToastUtils.showToast(mContext,reason);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Network failures are dropped silently and the current list stays as it was.
                    @Override
                    public void onFailure(Object o, Exception e) {

                    }
                });
    }
}
