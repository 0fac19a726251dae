/*
 * Loads elevator applications one page at a time and tells the view whether to replace its list or
 * extend it. Success, server failure and transport failure are each handled differently.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_ApplyLiftActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ApplyLift_Bean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * The user's elevator applications, by page (elevatorManage/getElevatorApplyList).
 */
public class ZhongTi_ApplyLiftActivity_Presenter extends ZhongTi_ApplyLiftActivity_Contract.Presenter {
    @Override
    public void requestApplyList(String accessToken, final int page) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken", accessToken);
        // Sent under the name spage; the caller picks the number, and 1 means a fresh load.
        params.addParameter("spage", page);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_APPLY_LIFT, params, new OnResultObjectCallBack<List<ZhongTi_ApplyLift_Bean>>(mContext) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, List<ZhongTi_ApplyLift_Bean> list) {
                // The view may have detached while the request was running; in that case nothing
                // is shown.
                if (mView == null) return;
                if (b) {
                    // For example, page 1 replaces whatever the view showed, while page 3 appends
                    // after the rows already loaded.
                    if (page == 1) mView.setApplyList(list);
                    else mView.addApllyList(list);
                } else {
                    ToastUtils.showToast(mContext, reason);
                    // Result code 2 also calls AppUtils.toHome with a null argument after the
                    // toast; other failure codes only show the reason.
                    if (resultCode == 2) AppUtils.toHome(mContext, null);
                }
            }

            // Network failures are ignored: there is no toast and no change to the view.
            @Override
            public void onFailure(Object o, Exception e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
