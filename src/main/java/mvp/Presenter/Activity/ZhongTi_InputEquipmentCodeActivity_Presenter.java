/*
 * Looks up an elevator by its register code and checks the user's location against it, each while
 * a loading window is shown. requestElevatorScan parses the reply into ZhongTi_ElevatorScan_Bean
 * and hands it to scanCompleteApply; requestLocationCheck passes the register code back through
 * locationCheckApply. Both end with scanCompleted on the view.
 */
package mvp.Presenter.Activity;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_InputEquipmentCodeActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

import utils.ToastUtils;

public class ZhongTi_InputEquipmentCodeActivity_Presenter extends ZhongTi_InputEquipmentCodeActivity_Contract.Presenter {
    @Override
    public void requestElevatorScan(String registerCode) {
        // The loading window is closed in both onFailure and onCompleted through
        // EasyWindow.cancelAll, which closes every window EasyWindow has open.
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("registerCode", registerCode);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ELEVATOR_SCAN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                // A failed reply or a success with null data both show the server message as a
                // toast instead of updating the view.
                if (isSuccess && data != null) {
                    ZhongTi_ElevatorScan_Bean liftInfo = JSONObject.parseObject(data, ZhongTi_ElevatorScan_Bean.class);
                    mView.scanCompleteApply(liftInfo);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                EasyWindow.cancelAll();
            }

            @Override
            public void onCompleted() {
                EasyWindow.cancelAll();
                // scanCompleted is skipped when no view is attached.
                if (mView != null) {
                    mView.scanCompleted();
                }
            }
        });
    }

    @Override
    public void requestLocationCheck(String latitude, String longitude, final String rcode) {
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        // rcode is final so the callback can hand the same code to locationCheckApply once the
        // server confirms the position.
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("registerCode", rcode);
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("longitude", longitude);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_LOCATION_CHECK, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                if (isSuccess && data != null) {
                    // Any non-null data counts as a pass; its content is not read.
                    mView.locationCheckApply(rcode);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                EasyWindow.cancelAll();
            }

            @Override
            public void onCompleted() {
                EasyWindow.cancelAll();
                if (mView != null) {
                    mView.scanCompleted();
                }
            }
        });
    }
}
