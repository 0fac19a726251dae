/*
 * Fetches the elevator brand list with no parameters and passes it to the view; otherwise it shows
 * the server reason or a network hint.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_ElevatorDataActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorBrand_SortBean;

import utils.ToastUtils;

/**
 * The elevator brands, sorted by pinyin (elevatorManage/brand).
 */
public class ZhongTi_ElevatorDataActivity_Presenter extends ZhongTi_ElevatorDataActivity_Contract.Presenter {
    @Override
    public void requestElevatorBrand() {
        // The whole brand list comes back in one request, with no page number as there is in the
        // application list.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_ELEVATOR_BRAND, new RequestParam(), new OnResultObjectCallBack<List<ZhongTi_ElevatorBrand_SortBean>>(mContext) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, List<ZhongTi_ElevatorBrand_SortBean> list) {
                // Both callbacks return early once the view is gone, so no toast appears after the
                // screen has left.
                if (mView == null) return;
                if (b) mView.setElevatorBrandList(list);
                else ToastUtils.showToast(mContext, reason);
            }

            @Override
            public void onFailure(Object o, Exception e) {
                if (mView == null) return;
                // Shown only while the view is still attached, unlike the server-failure toast,
                // which is skipped by the same early return above.
                ToastUtils.showToast(mContext, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
