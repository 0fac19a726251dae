/*
 * Fetches the page held in currentPage and marks, row by row, whether its time header shows.
 * lastTime carries the previous row's createTime through the loop and on to the next page, so a
 * page whose first row repeats the last time of the page before hides that header. The view steers
 * paging with setCurrentPage before each call, and failed() steps the page back.
 */
package mvp.Presenter.Activity;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;
import java.util.Map;

import mvp.Contract.Activity.ZhongTi_MessageListActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * 通知提醒: one page of the user's messages (type "" worker, "2" safety officer). A row shows the
 * time header when its time differs from the row before it.
 */
public class ZhongTi_MessageListActivity_Presenter extends ZhongTi_MessageListActivity_Contract.Presenter {
    /**
     * One-based page index, sent as "spage"; the view moves it with setCurrentPage before loading
     * more.
     */
    private int currentPage = 1;
    private String lastTime;

    @Override
    public void requestMessageList(String type) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("spage", currentPage);
        requestParam.addParameter("status", type);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_USER_MESSAGE_LIST, requestParam, new OnResultObjectCallBack<Map<String, List<ZhongTi_Message_Bean>>>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object t, Map<String, List<ZhongTi_Message_Bean>> data) {
                if (isSuccess) {
                    List<ZhongTi_Message_Bean> list = data.get("messageList");
                    // Page 1 starts a fresh comparison, so its first row shows its time; later
                    // pages keep lastTime from the page before.
                    if (currentPage == 1) lastTime = null;
                    for (ZhongTi_Message_Bean bean : list) {
                        // Example: rows with times A, A, B get true, false, true.
                        bean.setShowTime(!bean.getCreateTime().equals(lastTime));
                        lastTime = bean.getCreateTime();
                    }
                    mView.setMessageList(list);
                } else if (code == 2) {
                    AppUtils.toHome(mContext, 1);
                } else {
                    ToastUtils.showToast(mContext, msg);
                    failed();
                }
            }

            @Override
            public void onFailure(Object t, Exception e) {
                ToastUtils.showToast(mContext, "请检查您的网络");
                failed();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Passes null to setMessageList and undoes the page step: a failure on page 3 returns to 2, so
     * the next load asks for 3 again; page 1 stays at 1.
     */
    private void failed() {
        mView.setMessageList(null);
        if (currentPage > 1) currentPage--;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }
}
