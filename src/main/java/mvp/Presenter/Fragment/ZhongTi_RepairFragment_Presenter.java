/*
 * Loads an elevator's urgent repair list from URL_REPAIR_LIST with the given token and elevator
 * id, and passes it to the view. Rejected results show the server reason, and code 2 also returns
 * to the home screen.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_RepairFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_Repair_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

public class ZhongTi_RepairFragment_Presenter extends ZhongTi_RepairFragment_Contract.Presenter {
    @Override
    public void requestRepairList(String accessToken, String elevatorId) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken",accessToken);
        params.addParameter("elevatorId",elevatorId);
        HttpUtils.getInstance(mContext)
                .getRequest(HttpUrlPath.URL_REPAIR_LIST,
                params,
                new OnResultObjectCallBack<ZhongTi_Repair_BaseBean>(mContext) {
                    @Override
                    public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_Repair_BaseBean bean) {
                        if (b){
                            // The urgent repairs go to the view's setPlanList.
                            mView.setPlanList(bean.getUrgentRepairs());
                        }else {
                            // Code 2 shows the reason, then goes home with a null second argument.
                            // Other codes only toast the reason.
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

                    // Failures are ignored, so the list shown before the call stays in place.
                    @Override
                    public void onFailure(Object o, Exception e) {

                    }
                });
    }
}
