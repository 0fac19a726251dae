/*
 * Sends the user's feedback text with the access token to the feedback endpoint and tells the view
 * through feedSuccess when the server reports success.
 */
package mvp.Presenter.Activity;

import android.text.TextUtils;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_FeedBackActivity_Contract;

import utils.ToastUtils;

public class ZhongTi_FeedBackActivity_Presenter extends ZhongTi_FeedBackActivity_Contract.Presenter {
    @Override
    public void requestFeed(String feedbackContent, String accessToken) {
        // A missing token ends the call silently, before the content check, so an empty form
        // without a token shows no toast.
        if (TextUtils.isEmpty(accessToken))
            return;
        if (TextUtils.isEmpty(feedbackContent)){
            ToastUtils.showToast(mContext,"内容为空！");
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("feedbackContent",feedbackContent);
        requestParam.addParameter("accessToken",accessToken);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_FEED_BACK, requestParam, new OnResultObjectCallBack<Object>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Object data) {
                // Only a successful reply reaches the view; failures and completion have no
                // handling.
                if (isSuccess)
                    mView.feedSuccess(msg);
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
