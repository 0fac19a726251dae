/*
 * Serves the screen for a scanned elevator with three independent requests. One loads the
 * elevator's details. One submits an application for the elevator carrying an operation and the
 * maintenance and property company ids. One adds a maintenance plan and returns the new plan id.
 * Each request has its own callback, and no state is shared between them.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ElevatorScanInfoActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScaninfo_Bean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * The scanned elevator's details, a change application and a first plan.
 */
public class ZhongTi_ElevatorScanInfoActivity_Presenter extends ZhongTi_ElevatorScanInfoActivity_Contract.Presenter {
    @Override
    public void requestElevatorScanDetail(String elevatorId) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_ELEVATOR_SCAN_DETAIL, requestParam, new OnResultObjectCallBack<ZhongTi_ElevatorScaninfo_Bean>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object tag, ZhongTi_ElevatorScaninfo_Bean data) {
                // Code 2 calls AppUtils.toHome with 1 instead of showing a toast, but the view
                // still gets its callback below.
                if (code == 2) {
                    AppUtils.toHome(mContext, 1);
                } else if (!isSuccess) {
                    ToastUtils.showToast(mContext, msg);
                }
                // The view is called on both success and server failure: with the data on success
                // and with null otherwise. For example, a failed response with code 5 toasts the
                // message and then passes null.
                mView.setElevatorScanDetail(isSuccess ? data : null);
            }

            @Override
            public void onFailure(Object tag, Exception e) {
                // A transport failure also passes null, without a toast, so the view handles both
                // kinds of failure the same way.
                mView.setElevatorScanDetail(null);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void requestApplyElevator(String elevatorId, String operation, String maintainCompanyId, String propertyManagementId) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        requestParam.addParameter("operation", operation);
        requestParam.addParameter("maintainCompanyId", maintainCompanyId);
        requestParam.addParameter("propertyManagementId", propertyManagementId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_APPLY_ELEVATOR, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object tag, String data) {
                // The server message is shown whether or not the application succeeded; only
                // success triggers the completion callback.
                ToastUtils.showToast(mContext, msg);
                if (isSuccess) mView.applyElevatorComplete();
            }

            @Override
            public void onFailure(Object tag, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void requestAddMaintainPlan(String elevatorId) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ADD_ELEVATOR_MAINTAIN_PLAN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object tag, String data) {
                // data is a JSON object string, and its maintainPlanId field is read with
                // fastjson. A successful response with null data falls through to the toast, so
                // the view is told only when data is present.
                if (isSuccess && data != null) {
                    mView.addPlanSuccess(JSONObject.parseObject(data).getString("maintainPlanId"));
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object tag, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
