/*
 * Validates a password change on the device and, if it passes, sends the URL-encoded old, new and
 * repeated passwords with the access token to the change-password endpoint. Only a successful
 * reply reaches the view, through change with the server message; failures and completion are
 * ignored.
 */
package mvp.Presenter.Activity;

import android.text.TextUtils;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mvp.Contract.Activity.ZhongTi_ChangePwdActivity_Contract;

import utils.ToastUtils;

public class ZhongTi_ChangePwdActivity_Presenter extends ZhongTi_ChangePwdActivity_Contract.Presenter {

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: new
     * password empty, confirmation empty, new shorter than 6 or longer than 20, mismatch, same as old.
     */
    @Override
    public void requestChagePwd(String oldPassword, String newPassword, String rePassword, String accessToken) {
        if (TextUtils.isEmpty(newPassword)){
            ToastUtils.showToast(mContext,"新密码不能为空!");
            return;
        }if (TextUtils.isEmpty(rePassword)){
            ToastUtils.showToast(mContext,"确认新密码不能为空!");
            return;
        }
        // Length is checked on the raw text before encoding, so a 6-character password stays valid
        // even if encoding lengthens it.
        if (newPassword.length()<6 || newPassword.length()>20){
            ToastUtils.showToast(mContext,"密码输入需在6-20位之间！");
            return;
        }
        if (!newPassword.equals(rePassword)){
            ToastUtils.showToast(mContext,"新密码和确认新密码不一致");
            return;
        }
        // The old password is only compared here; it is never checked for emptiness, so an empty
        // old password is sent as is.
        if (newPassword.equals(oldPassword)){
            ToastUtils.showToast(mContext,"旧密码和新密码一致");
            return;
        }
        //密码转码
        try {
            // URLEncoder turns spaces into "+" and other reserved characters into percent escapes,
            // e.g. "ab c+1" becomes "ab+c%2B1"; UTF-8 support is required of every Java platform,
            // so the catch is not reached in practice.
            oldPassword = URLEncoder.encode(oldPassword,"utf-8");
            newPassword = URLEncoder.encode(newPassword,"utf-8");
            rePassword = URLEncoder.encode(rePassword,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("oldPassword",oldPassword);
        requestParam.addParameter("newPassword",newPassword);
        requestParam.addParameter("rePassword",rePassword);
        requestParam.addParameter("accessToken",accessToken);

        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_CHANGE_PASSWORD, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Object data) {
                if (isSuccess){
                    mView.change(msg);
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
}
