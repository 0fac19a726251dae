/*
 * Checks a phone number locally, then asks the server whether it can register, calling register on
 * the view only when the server reports success.
 */
package mvp.Presenter.Activity;

import android.text.TextUtils;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_RegisterActivity_Contract;

import utils.ToastUtils;

public class ZhongTi_RegiserActivity_Presenter extends ZhongTi_RegisterActivity_Contract.Presenter {
    @Override
    public void requestRegirst(String phone) {
        // Empty or null input stops here with a toast, before any request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号!");
            return;
        }
        // The number must start with 1 and be exactly 11 characters. For example, 13800000000
        // passes, while 23800000000 and 1380000000 are rejected with a toast. The other characters
        // are not checked.
        if (!phone.startsWith("1") || phone.length() != 11) {
            ToastUtils.showToast(mContext, "手机号错误！");
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_CHECK_REGISTER, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, Object result) {
                // Failures and unsuccessful replies are silent; only success moves the view on.
                if (isSuccess) {
                    mView.register();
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
}
