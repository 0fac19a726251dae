/*
 * Drives a fault report in stages. checkSubmitData validates the form and only then calls
 * getQiNiuToken, whose reply hands the token to the view's uploadPicture.
 * requestUrgentRepairLogByUserId sends the report fields, with the pictures as one pictureUrl
 * string, and a success calls dispatchSuccess on the view.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;

import customView.ClearEditText;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;

import mvp.Contract.Activity.ZhongTi_RepairDetailSubmitActivity_Contract;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * Presenter of the fault report: checks the form, gets an upload token per picture and sends the
 * report.
 */
public class ZhongTi_RepairDetailSubmitActivity_Presenter extends ZhongTi_RepairDetailSubmitActivity_Contract.Presenter {
    @Override
    public void checkSubmitData(ArrayList<ImageItem> selImageList, ClearEditText faultParts) {
        // Checks run in order and stop at the first gap: a missing photo is reported before the
        // fault part, and the part is trimmed, so a field of only spaces also fails.
        if (selImageList.isEmpty()) {
            ToastUtils.showToast(mContext, "请添加现场照片");
        } else if (faultParts.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(mContext, "请输入故障部件");
        } else {
            getQiNiuToken();
        }
    }

    @Override
    public void getQiNiuToken() {
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, new RequestParam(),
                new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object object, String data) {
                        // data arrives as a raw JSON string, not a bean, and its "token" field is
                        // read with fastjson. A success with null data is handled like a refusal
                        // and toasted.
                        if (isSuccess && data != null) {
                            mView.uploadPicture(JSONObject.parseObject(data).getString("token"));
                        } else {
                            ToastUtils.showToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Object object, Exception e) {
                        ToastUtils.showToast(mContext, "请检查您的网络");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void requestUrgentRepairLogByUserId(String faultId, String faultType, String faultLocation, String faultParts, String resultOpinion, String pictureUrl) {
        RequestParam param = new RequestParam();
        param.addParameter("faultId", faultId);
        param.addParameter("faultType", faultType);
        param.addParameter("faultLocation", faultLocation);
        param.addParameter("faultParts", faultParts);
        param.addParameter("resultOpinion", resultOpinion);
        param.addParameter("pictureUrl", pictureUrl);
        // All six fields go out in one request; the caller has to pass the picture URLs already
        // joined into pictureUrl.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ADD_URGENT_REPAIR_LOG_BY_USERID, param,
                new OnResultObjectCallBack<Object>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object object, Object data) {
                        // The message is toasted before branching, so the user sees it on success,
                        // on code 2 and on any other refusal; code 2 also goes to the home screen.
                        ToastUtils.showToast(mContext, msg);
                        if (isSuccess) {
                            mView.dispatchSuccess();
                        } else if (code == 2) {
                            AppUtils.toHome(mContext, 1);
                        }
                    }

                    @Override
                    public void onFailure(Object object, Exception e) {
                        ToastUtils.showToast(mContext, "请检查您的网络");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
