/*
 * Uploads a local image to Qiniu in two asynchronous steps. getToken fetches an upload token from
 * the server with an empty request, then uploadImageWithToken checks that the file exists and
 * hands a processed image and that token to QiNiuUploadManager. uploadImage chains the two, so the
 * caller's OnUploadSuccess fires only when both the token request and the upload succeed. Each
 * failure path shows a toast and stops the chain.
 */
package utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.qiniu.android.http.ResponseInfo;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import evvoria.QiNiuUploadManager;

public class QiniuTool {


    public interface OnTokenSuccess{
       void success(String token);
    }
    public interface OnUploadSuccess{
       void success(String url);
    }


    /**
     * The callback fires only on success with non-null details. A failure shows a toast instead,
     * and completion does nothing.
     */
    public static void getToken(Context context, OnTokenSuccess tokenSuccess) {
        RequestParam requestParam=new RequestParam();
        HttpUtils.getInstance(context).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, requestParam, new OnResultObjectCallBack<String>(context) {
            @Override
            public void onSuccess(boolean isSuccess, int resultCode, String resultMsg, Object tag, String details) {
                if (isSuccess && details!=null){
                    // details is parsed as a JSON object and its token field is passed on; if the
                    // field is missing, getString yields null, and that null is still delivered to
                    // the callback.
                    String token = JSONObject.parseObject(details).getString("token");
                    {
                        if (tokenSuccess!=null){
                            tokenSuccess.success(token);
                        }

                    }
                } else {
                    ToastUtils.showToast(context, resultMsg);
                }
            }

            @Override
            public void onFailure(Object tag, Exception e) {
                ToastUtils.showToast(context, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public static void uploadImage(Context context, String path, OnUploadSuccess uploadSuccess) {
        // The token callback runs only on success, so if the token request fails, no upload is
        // attempted and uploadSuccess is never called.
        getToken(context, token -> uploadImageWithToken(context,path,token,uploadSuccess));
   }

    public static void uploadImageWithToken(Context context, String path, String token, OnUploadSuccess onUploadSuccess) {
        if (!FileUtils.fileIsExists(path)){
            ToastUtils.showToast(context,"图片不存在，请重新添加图片后重新提交");
            return;
        }
        // The upload sends the result of BitmapUtils.getimage for the path, not the raw file.
        QiNiuUploadManager.upload(context, BitmapUtils.getimage(context,path), token, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                if (onUploadSuccess!=null){
                    onUploadSuccess.success(url);
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // Upload failure is logged and shown, and onUploadSuccess is never called in that case.
                LogUtils.e("qiniu upload error");
                ToastUtils.showToast(context, info.error);
            }
        });
    }
}
