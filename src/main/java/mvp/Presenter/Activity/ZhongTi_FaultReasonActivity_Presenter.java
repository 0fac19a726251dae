/*
 * Handles the fault reason screen's network calls: it loads the grouped reasons, fetches an upload
 * token whose arrival tells the view to upload a picture, and submits the repair log. Code 2 leads
 * to AppUtils.toHome with 1 on the reason list and on the report, but not on the token request.
 * Every transport failure shows the same network hint.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_FaultReasonActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_FaultReason_Bean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * Presenter of the fault reason screen: the reason list, an upload token per picture and the
 * report with reasons, opinion and pictures.
 */
public class ZhongTi_FaultReasonActivity_Presenter extends ZhongTi_FaultReasonActivity_Contract.Presenter {
    @Override
    public void requestBreakdownReason() {
        // The reason list takes no parameters; all groups come back in one response.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_BREAKDOWN_REASON, new RequestParam(),
                new OnResultObjectCallBack<List<ZhongTi_FaultReason_Bean>>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object object, List<ZhongTi_FaultReason_Bean> data) {
                        // Success is checked before code 2, so a successful response carrying code
                        // 2 still delivers the list.
                        if (isSuccess) {
                            mView.setBreakdownReasonList(data);
                        } else if (code == 2) {
                            AppUtils.toHome(mContext, 1);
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
    public void getQiNiuToken() {
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, new RequestParam(),
                new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object object, String data) {
                        // The token arrives as a JSON object string and is read from its token
                        // field; a successful response with null data is reported with the server
                        // message instead.
                        if (isSuccess && data != null) {
                            // The view receives only the token string, not the whole response.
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

    /**
     * Submits the report: success calls dispatchSuccess, code 2 calls AppUtils.toHome with 1, and
     * any other failure only shows the message.
     */
    @Override
    public void requestUrgentRepairLogByUserId(String faultId, String faultReason, String resultOpinion, String pictureUrl) {
        RequestParam param = new RequestParam();
        param.addParameter("faultId", faultId);
        param.addParameter("faultReason", faultReason);
        param.addParameter("resultOpinion", resultOpinion);
        param.addParameter("pictureUrl", pictureUrl);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ADD_URGENT_REPAIR_LOG_BY_USERID, param,
                new OnResultObjectCallBack<Object>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object object, Object data) {
                        // The message is toasted on success and failure alike, before the view is
                        // told anything.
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
                        // dispatchCompleted is called both here and in onCompleted, so the view
                        // also hears that the request has ended when it fails in transport.
                        mView.dispatchCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        mView.dispatchCompleted();
                    }
                });
    }
}
