/*
 * Two requests share one callback path through request(): resetting the password with phone,
 * captcha and new password, and sending the captcha again. The change flag picks the view method a
 * success calls, finishChange() after a reset and getCode() after a resend. The server's message
 * is toasted on every answer, success or refusal.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_ForgetPwdGetCodeActivity_Contract;

import utils.ToastUtils;

/**
 * 找回密码: sets a new password with the code sent to the phone, or sends the code again.
 */
public class ZhongTi_ForgetPwdGetCodeActivity_Presenter extends ZhongTi_ForgetPwdGetCodeActivity_Contract.Presenter {
    @Override
    public void requestForgetPwd(String phone, String captcha, String password) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        requestParam.addParameter("captcha", captcha);
        requestParam.addParameter("password", password);
        request(HttpUrlPath.URL_RETRIEVEPASSWORD, requestParam, true);
    }

    @Override
    public void requestCode(String phone) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        request(HttpUrlPath.URL_SEND_CAPTCHA, requestParam, false);
    }

    /**
     * change is final so the anonymous callback can read it; true marks the password reset, false
     * the code resend.
     */
    private void request(String url, RequestParam requestParam, final boolean change) {
        HttpUtils.getInstance(mContext).getRequest(url, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Object data) {
                ToastUtils.showToast(mContext, msg);
                // Example: a successful resend arrives with change false, skips this branch and
                // reaches getCode(); a refused reset calls neither view method and leaves only the
                // toast.
                if (isSuccess && change) {
                    mView.finishChange();
                } else if (isSuccess) {
                    mView.getCode();
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
