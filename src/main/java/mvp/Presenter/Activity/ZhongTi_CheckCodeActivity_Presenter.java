/*
 * Sends a phone number to request a code, then sends the phone number with the typed code for
 * checking. Both calls go through one private request helper, whose flag decides which view
 * callback fires on success.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_CheckCodeActivity_Contract;

import utils.ToastUtils;

/**
 * 注册验证码: asks the server to send a code to the phone, then checks the code typed in.
 */
public class ZhongTi_CheckCodeActivity_Presenter extends ZhongTi_CheckCodeActivity_Contract.Presenter {
    @Override
    public void requestGetCode(String phone) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        request(HttpUrlPath.URL_GET_CODE, requestParam, false);
    }

    @Override
    public void requestCheckCode(String phone, String code) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("mobile", phone);
        requestParam.addParameter("code_num", code);
        // The code is sent under the parameter name code_num, alongside the same mobile value used
        // when the code was requested.
        request(HttpUrlPath.URL_CHECK_CODE, requestParam, true);
    }

    /**
     * The check flag picks the success callback: true fires checkCode and false fires getCode. On
     * both paths, a server failure toasts the server message and a transport error toasts a
     * network hint.
     */
    private void request(String url, RequestParam requestParam, final boolean check) {
        HttpUtils.getInstance(mContext).getRequest(url, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Object data) {
                if (!isSuccess) {
                    ToastUtils.showToast(mContext, msg);
                } else if (check) {
                    mView.checkCode();
                } else {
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
