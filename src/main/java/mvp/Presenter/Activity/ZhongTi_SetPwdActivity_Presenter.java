/*
 * Registers an account from a mobile number, verification code and password. Local checks run
 * first, in order: empty mobile, empty code, empty password, then password length. The first
 * failure shows a toast and returns without sending anything. On success the returned access
 * token, the phone and type "0" are stored in "SharedPreferences_User", and then the view's
 * regist() is called. The JPush registration ID is sent as push_id.
 */
package mvp.Presenter.Activity;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_SetPwdActivity_Contract;

import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class ZhongTi_SetPwdActivity_Presenter extends ZhongTi_SetPwdActivity_Contract.Presenter {
    @Override
    public void requestRegist(String mobile, String code, String pwd) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(mContext, "手机号为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mContext, "验证码输入有误");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }

        // Only a minimum length is checked here. For example, "12345" (5 characters) falls to the
        // else toast, while "123456" is sent.
        if (pwd.length() >= 6) {
            RequestParam params = new RequestParam();
            params.addParameter("mobile", mobile);
            params.addParameter("code_num", code);
            params.addParameter("pwd", pwd);
            params.addParameter("push_id", JPushInterface.getRegistrationID(mContext));

            HttpUtils.getInstance(mContext)
                    .getRequest(
                            HttpUrlPath.URL_REGISTER,
                            params,
                            new OnResultObjectCallBack<String>(mContext) {
                                @Override
                                public void onSuccess(boolean b, int i, String s, Object o, String dataStr) {
                                    if (b && dataStr != null) {
                                        JSONObject dataObj = JSONObject.parseObject(dataStr);
                                        // The token comes from the "accessToken" field of the
                                        // returned data JSON.
                                        String accessToken = dataObj.getString("accessToken");

                                        //存储信息
                                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
                                        // Stored before mView.regist() runs, so whatever the view
                                        // does next already finds the token and phone in
                                        // preferences.
                                        sharedPreferencesHelper.put("accessToken", accessToken);
                                        sharedPreferencesHelper.put("phone", mobile);
                                        sharedPreferencesHelper.put("type", "0");

                                        mView.regist();
                                    } else if (!TextUtils.isEmpty(s)) {
                                        ToastUtils.showToast(mContext, s);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onFailure(Object o, Exception e) {
                                    // A transport failure always shows the network toast and
                                    // leaves the view unchanged.
                                    ToastUtils.showToast(mContext, "注册失败，请检查网络");
                                }
                            });
        } else {
            ToastUtils.showToast(mContext, "请输入6-20位密码");

        }
    }
}
