/*
 * Reports the user's position for a lift code and checks whether that position matches, sending
 * latitude, longitude and the code under the key "twoDimensionCode" in both requests. Results go
 * to the view as reportSuccess, reportFailed or locationCheckApply.
 */
package mvp.Presenter.Activity;

import cn.gd95009.zhushou.R;

import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_LocationReportActivity_Contract;

import utils.ToastUtils;

public class ZhongTi_LocationReportActivity_Presenter extends ZhongTi_LocationReportActivity_Contract.Presenter {
    @Override
    public void requestLocationReport(String latitude, String longitude, String registerCode) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("longitude", longitude);
        requestParam.addParameter("twoDimensionCode", registerCode);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_LOCATION_REPORT, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                if (isSuccess) {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // failing.
                    ToastUtils.showToast(mContext,""+msg);
                    mView.reportSuccess();
                }else {
                    // Any non-success reply calls reportFailed; network failures are not handled
                    // and reach neither view method.
                    mView.reportFailed();
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void requestLocationCheck(String latitude, String longitude, String registerCode) {
        // Only the location check shows a loading window; it is closed by EasyWindow.cancelAll in
        // both onFailure and onCompleted.
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("twoDimensionCode", registerCode);
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("longitude", longitude);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_LOCATION_CHECK, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                // Non-null data counts as a pass; otherwise the server message is toasted and the
                // report is marked failed, so both methods share reportFailed.
                if (isSuccess && data != null) {
                    mView.locationCheckApply();
                } else {
                    ToastUtils.showToast(mContext, msg);
                    mView.reportFailed();
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                EasyWindow.cancelAll();
            }

            @Override
            public void onCompleted() {
                EasyWindow.cancelAll();
            }
        });
    }
}
