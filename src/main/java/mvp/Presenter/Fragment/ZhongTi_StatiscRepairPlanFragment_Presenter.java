/*
 * Requests one page of the user's repairs between startTime and endTime for a status. The page
 * number is not stored: the caller passes it each time, it is sent as a string, and when the reply
 * comes it decides whether the list replaces the view's rows or is appended. setNum gets the whole
 * bean before the list is placed.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_StaticRepairplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryRepairPlan_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * The user's repairs within a time range, by status and page, with their counts.
 */
public class ZhongTi_StatiscRepairPlanFragment_Presenter extends ZhongTi_StaticRepairplanFragment_Contract.Presenter {
    @Override
    public void requestStatisRepairPlanList(String accessToken, String startTime, String endTime, String status, final int pagenum) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken", accessToken);
        params.addParameter("startTime", startTime);
        params.addParameter("endTime", endTime);
        params.addParameter("status", status);
        // spage goes out as a string here, while the other paged presenters add the int.
        params.addParameter("spage", String.valueOf(pagenum));
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_YINGJI_LIST, params, new OnResultObjectCallBack<ZhongTi_HistoryRepairPlan_BaseBean>(mContext) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_HistoryRepairPlan_BaseBean bean) {
                // With no view the reply is dropped, both on success and on refusal.
                if (mView == null) return;
                if (b) {
                    mView.setNum(bean);
                    // Example: pagenum 1 replaces the list with the new rows; pagenum 3 appends
                    // them after the rows already shown.
                    if (pagenum == 1) mView.setNoPlanList(bean.getRepairList());
                    else mView.addNoPlanList(bean.getRepairList());
                } else {
                    ToastUtils.showToast(mContext, reason);
                    if (resultCode == 2) AppUtils.toHome(mContext, null);
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
