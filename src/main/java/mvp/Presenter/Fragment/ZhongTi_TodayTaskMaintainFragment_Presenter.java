/*
 * Requests the maintenance list of one taskStatus for the page in currentPage and passes the list
 * with both counts to setMaintainList in a single call. The page is state the view sets with
 * setCurrentPage and reads with getCurrentPage; nothing here moves it back after a failure. Each
 * failure path with a view present calls setErrorInfo.
 */
package mvp.Presenter.Fragment;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.ZhongTi_TodayTaskMaintainFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_BaseBean;

import utils.AppUtils;

/**
 * Today's maintenance tasks of one tab ("complete" or "not_complete"), a page at a time, with the
 * counts of both tabs.
 */
public class ZhongTi_TodayTaskMaintainFragment_Presenter extends ZhongTi_TodayTaskMaintainFragment_Contract.Presenter {
    /**
     * One-based page sent as "spage"; only the view changes it.
     */
    private int currentPage = 1;

    @Override
    public void requestTaskMaintainList(String taskStatus) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("taskStatus", taskStatus);
        requestParam.addParameter("spage", currentPage);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_TOGAY_MAINTAIN_DATA, requestParam, new OnResultObjectCallBack<ZhongTi_MaintainList_BaseBean>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object tag, ZhongTi_MaintainList_BaseBean data) {
                if (mView == null) return;
                // A success without data counts as an error, so the view gets setErrorInfo rather
                // than an empty list.
                if (isSuccess && data != null) {
                    mView.setMaintainList(data.getMaintainList(), data.getFinishNum(), data.getUnFinishNum());
                } else {
                    mView.setErrorInfo();
                    // Code 2 first reports the error to the view, then goes to the home screen.
                    if (code == 2) AppUtils.toHome(mContext, 1);
                }
            }

            @Override
            public void onFailure(Object tag, Exception e) {
                if (mView != null) mView.setErrorInfo();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
