/*
 * Handles the profile photo flow. requestImgToken fetches an upload token and passes it to the
 * view through upLoadPhoto. uploadImg is a separate call that sends an access token and a portrait
 * value to the server. It reports with upSuccess and toast messages.
 */
package mvp.Presenter.Activity;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_MyInforActivity_Contract;

import utils.ToastUtils;

public class ZhongTi_MyInforActivity_Presenter extends ZhongTi_MyInforActivity_Contract.Presenter {
    @Override
    public void requestImgToken() {
        RequestParam requestParam = new RequestParam();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN
                , requestParam
                , new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                        // The token is read from the result's token field; a missing field gives
                        // null, which is still passed to upLoadPhoto.
                        if (isSuccess && result != null) {
                            JSONObject object = JSONObject.parseObject(result);
                            String token = object.getString("token");
                            mView.upLoadPhoto(token);
                        }
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                });


    }

    @Override
    public void uploadImg(String s, String token) {
        RequestParam requestParam = new RequestParam();
        // The first argument is sent as accessToken; the second, named token, is sent as
        // userPortrait.
        requestParam.addParameter("accessToken", s);
        requestParam.addParameter("userPortrait", token);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_UploadMyPhoto
                , requestParam
                , new OnResultObjectCallBack<Object>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, Object result) {
                        if (isSuccess ) {
                            mView.upSuccess();
                        }
                        // The server message is shown as a toast for both successful and
                        // unsuccessful replies. A request failure shows a fixed message instead.
                        ToastUtils.showToast(mContext,msg);
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {
                        ToastUtils.showToast(mContext,"上传头像失败");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });


    }
}
