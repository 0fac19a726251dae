/*
 * Loads the user's estates with the access token and passes the bean's housing list to
 * setUnityList. Each callback returns early when mView is null, so a late reply then changes
 * nothing and shows no toast.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.ZhongTi_UnityActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Unity_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * The estates of the user (housingEstateManage/getHousingListByuserId).
 */
public class ZhongTi_UnityActivity_Presenter extends ZhongTi_UnityActivity_Contract.Presenter {
    @Override
    public void requestUnity(String accessToken) {
        RequestParam params = new RequestParam();
        params.addParameter("accessToken", accessToken);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_UNITY_LIST, params, new OnResultObjectCallBack<ZhongTi_Unity_BaseBean>(mContext) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_Unity_BaseBean bean) {
                if (mView == null) return;
                if (b) {
                    mView.setUnityList(bean.getHousingList());
                } else {
                    ToastUtils.showToast(mContext, reason);
                    // The reason is toasted before code 2 leads home, and toHome gets null here
                    // where other presenters pass 1.
                    if (resultCode == 2) AppUtils.toHome(mContext, null);
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                if (mView == null) return;
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
