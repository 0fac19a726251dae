/*
 * Sends the access token and typed keyword to the keyword search endpoint and hands the result
 * list straight to the view. A refusal with code 2 goes to the home screen; other refusals and
 * network failures only toast and leave the shown list as it is.
 */
package mvp.Presenter.Activity;

import java.util.List;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_SearchActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_KeyWord_Bean;

import utils.AppUtils;
import utils.ToastUtils;

public class ZhongTi_SearchActivity_Presenter extends ZhongTi_SearchActivity_Contract.Presenter {
    @Override
    public void requesKeyWord(String accessToken, String keyWord) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("accessToken", accessToken);
        requestParam.addParameter("keyWord", keyWord);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_SEARCH_KEYWORD, requestParam, new OnResultObjectCallBack<List<ZhongTi_KeyWord_Bean>>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, List<ZhongTi_KeyWord_Bean> data) {
                if (isSuccess) {
                    // The list goes to the view as parsed, with no filtering here.
                    mView.setKeyList(data);
                } else if (code == 2) {
                    // Code 2 goes home without a toast, unlike the other refusals.
                    AppUtils.toHome(mContext, 1);
                } else {
                    ToastUtils.showToast(mContext, msg);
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
