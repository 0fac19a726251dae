/*
 * Fetches one page of maintenance-plan statistics for a start time, end time and status from
 * URL_MAITAINPLAN_STATISTIC. On success the total goes to the view, and the page's list either
 * replaces or extends the current list depending on the page number. Rejected results show the
 * server reason, and code 2 also sends the user home.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_StaticMainplanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_HistoryMatainPlan_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

public class ZhongTi_StatiscMainPlanFragment_Presenter extends ZhongTi_StaticMainplanFragment_Contract.Presenter {
    @Override
    public void requestStatiscMatainPlanList(String accessToken, String startTime, String endTime, String status, int pagenum) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken",accessToken);
        params.addParameter("startTime",startTime);
        params.addParameter("endTime",endTime);
        // The status argument is sent under the name "maintainStatus".
        params.addParameter("maintainStatus",status);
        // The page number is sent as a string under "spage". For example, 2 becomes "2".
        params.addParameter("spage",String.valueOf(pagenum));

        HttpUtils.getInstance(mContext)
                .getRequest(HttpUrlPath.URL_MAITAINPLAN_STATISTIC,
                        params,
                        new OnResultObjectCallBack<ZhongTi_HistoryMatainPlan_BaseBean>(mContext) {
                            @Override
                            public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_HistoryMatainPlan_BaseBean zhongTi_historyMatainPlan_baseBean) {
                                if (b){
                                    // The count is refreshed on every page, not only the first.
                                    mView.setNum(zhongTi_historyMatainPlan_baseBean.getMaintainNum());
                                    // Page 1 replaces the list, and any other page appends. For
                                    // example, pagenum 3 adds its items after those of pages 1 and
                                    // 2.
                                    if (pagenum == 1){
                                        mView.setNoPlanList(zhongTi_historyMatainPlan_baseBean.getMaintainList());
                                    }else {
                                        mView.addNoPlanList(zhongTi_historyMatainPlan_baseBean.getMaintainList());
                                    }
                                }else {
                                    // Code 2 shows the reason and goes home. Any other rejected
                                    // code only shows the reason and leaves the list as it was.
                                    if (resultCode == 2){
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

                            // Network failures produce no message and do not change the list or
                            // the count.
                            @Override
                            public void onFailure(Object o, Exception e) {

                            }
                        });
    }
}
