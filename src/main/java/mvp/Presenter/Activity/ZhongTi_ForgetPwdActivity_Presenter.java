/*
 * Sends the phone as "mobile" to the captcha endpoint and routes the reply: a success moves the
 * view on with next(), and anything else leaves the screen where it is with only a toast.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ForgetPwdActivity_Contract;

import utils.ToastUtils;

/**
 * 忘记密码: asks the server to send a code to a registered phone.
 */
public class ZhongTi_ForgetPwdActivity_Presenter extends ZhongTi_ForgetPwdActivity_Contract.Presenter {
    @Override
    public void requestCode(String phone) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_SEND_CAPTCHA, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Object data) {
                // isSuccess false means the server answered but refused, so its own msg is shown
                // as it came and the flow stays on the phone step.
                if (isSuccess) {
                    mView.next();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                // A transport failure has no server text, so a fixed network hint is shown
                // instead.
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
