/*
 * Presenter for the signing screen of a maintenance record: it fetches an upload token for either
 * the signature or the inspection picture, and sends the finished maintenance log to the server.
 * getQiNiuToken routes the token back to the view by the path tag it was given, so the view can
 * upload and then pass the resulting URLs into requestSubmitMaintainRecord. Both submit variants
 * report through the same view callbacks: submitSuccess for a successful reply, a page close when
 * the reply code is 0 or the network fails, and submitCompleted at the end. Requests and callbacks
 * use the inherited mContext and mView.
 */
package mvp.Presenter.Activity;

import android.util.Log;

import assistant.bean.app.http.MaintainLogInfo;
import assistant.http.HttpTool;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.QianMingActivity_Contract;

import utils.ToastUtils;

public class QianMing_Presenter extends QianMingActivity_Contract.Presenter {
    /**
     * Tag values callers pass to getQiNiuToken; only AUTOGRAPH is compared, so any other value,
     * this one included, selects the picture upload.
     */
    public static final String PICTURE = "picture";//完成检查图片存储路径
    public static final String AUTOGRAPH = "autograph";//签名存储路径
    @Override
    public void getQiNiuToken(final String path) {
        RequestParam requestParam = new RequestParam();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                // The token is taken from the "token" key of the JSON data; a failed reply or null
                // data sends nothing to the view, so no upload starts.
                if (isSuccess)
                    if (data != null) {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        String token = jsonObject.getString("token");
                        if (path.equals(AUTOGRAPH)) {
                            mView.uploadAutograph(token);
                        } else {
                            mView.uploadPicture(token);
                        }
                    }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(Object t, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }
        });
    }

    @Override
    public void requestSubmitMaintainRecord(String planId, String elevatorId, String maintainType, String resultCode,
                                            String projectExceptionId, String remark, String location, String signUrl,
                                            String picture, String longitude, String latitude, String groupUserSignUrl,
                                            String normalProjectId, String normalProjectException, String safetyOfficerId,
                                            String reserved1, String reserved2, String reserved3) {
        // Some server field names differ from the parameter names: remark goes as "remarks",
        // picture as "picList" and normalProjectException as "noProjectExceptionId".
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("planId", planId);
        requestParam.addParameter("elevatorId", elevatorId);
        requestParam.addParameter("maintainType", maintainType);
        requestParam.addParameter("resultCode", resultCode);
        requestParam.addParameter("projectExceptionId", projectExceptionId);
        requestParam.addParameter("remarks", remark);
        // A null location is passed on as null, not as the text "null".
        requestParam.addParameter("location", location);
        requestParam.addParameter("signUrl", signUrl);
        requestParam.addParameter("picList", picture);
        requestParam.addParameter("longitude", longitude);
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("groupUserSignUrl", groupUserSignUrl);
        requestParam.addParameter("normalProjectId", normalProjectId);
        requestParam.addParameter("noProjectExceptionId", normalProjectException);
        requestParam.addParameter("safetyOfficerId", safetyOfficerId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ADD_MAINTAIN_LOG_BY_ID, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, String data) {
                if (isSuccess)
                    mView.submitSuccess(msg);
                // The two checks are independent: isSuccess shows the message, while code 0 closes
                // the page, so a reply with both does both, in that order.
                if (code == 0) {
                    mView.closePage();
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                Log.i("aaa","bbb");
                // A network failure also closes the page, telling the user the record was not sent.
                ToastUtils.showToast(mContext, "请检查您的网络");
                mView.closePage();
            }

            @Override
            public void onCompleted() {
                // submitCompleted runs only while a view is attached.
                if (mView != null) {
                    mView.submitCompleted();
                }
            }
        });
    }

    @Override
    public void requestSubmitMaintainRecord(MaintainLogInfo info) {//提交维保记录
        // Same flow as the field-by-field variant, but the HttpTool call takes the success,
        // failure and completion handlers as three lambdas; here code 0 leads to closePageSuccess
        // instead of closePage, while a network failure still calls closePage.
        HttpTool.saveMaintainLog(mContext,info, (isSuccess, code, msg, obj, s) -> {
            if (isSuccess){
                mView.submitSuccess(msg);
            }
            if (code==0){
                mView.closePageSuccess();
            }
        }, (o, e) ->{
            Log.i("aaa","bbb");
            ToastUtils.showToast(mContext, "请检查您的网络");
            mView.closePage();
        }, () -> {
            if (mView != null) {
                mView.submitCompleted();
            }
        });
    }
}
