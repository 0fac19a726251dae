/*
 * Handles an elevator scan. requestElevatorScan sends the scanned code and turns the reply into a
 * ZhongTi_ElevatorScan_Bean for the view. requestLocationCheck sends the code with the device
 * position for a location check. Both can report failure through scanFail, and the location check
 * shows a loading window that onFailure and onCompleted close.
 */
package mvp.Presenter.Activity;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ScanActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

import utils.ToastUtils;

public class ZhongTi_ScanActivity_Presenter extends ZhongTi_ScanActivity_Contract.Presenter {

    @Override
    public void requestElevatorScan(String result) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("twoDimensionCode", result);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ELEVATOR_SCAN
                , requestParam
                , new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                        // An unsuccessful or empty reply calls scanFail. A network failure in
                        // onFailure calls it too.
                        if (isSuccess && result != null) {
                            // The result string is parsed with fastjson straight into the bean's
                            // fields.
                            ZhongTi_ElevatorScan_Bean bean = JSONObject.parseObject(result, ZhongTi_ElevatorScan_Bean.class);
                            mView.scanCompleteApply(bean);
                        } else {
                            mView.scanFail();
                        }
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {
                        mView.scanFail();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void requestLocationCheck(String latitude, String longitude, String knowsNo) {
        // The loading window is closed by cancelAll, which closes every open EasyWindow.
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("twoDimensionCode", knowsNo);
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("longitude", longitude);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_LOCATION_CHECK
                , requestParam
                , new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                        if (isSuccess && result != null
                        ) {
                            // On success the view gets back the code that was sent, knowsNo, not
                            // data from the reply.
                            mView.locationCheckApply(knowsNo);
                        } else {
                            // An unsuccessful or empty reply shows the server message as a toast
                            // and then calls scanFail.
                            ToastUtils.showToast(mContext, msg);
                            mView.scanFail();
                        }
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {
                        // A request failure here only closes the window and does not call
                        // scanFail.
                        EasyWindow.cancelAll();
                    }

                    @Override
                    public void onCompleted() {
                        EasyWindow.cancelAll();
                    }
                });

    }

}
