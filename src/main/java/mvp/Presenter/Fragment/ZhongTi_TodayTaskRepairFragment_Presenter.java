/*
 * Uses the same paging state as the maintenance tab, but takes the reply as a raw JSON string and
 * unpacks it here: fastjson reads the object, Gson turns its "urgentRepairList" into beans, and
 * the counts come from "finishNum" and "unFinishNum". The view gets list and counts in one
 * setTaskRepairList call. On a refusal only code 2 does anything, going to the home screen.
 */
package mvp.Presenter.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Fragment.ZhongTi_TodayTaskRepairFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

import utils.AppUtils;

/**
 * The repair tasks of one tab ("complete" or "not_complete"), a page at a time, with the counts
 * of both tabs.
 */
public class ZhongTi_TodayTaskRepairFragment_Presenter extends ZhongTi_TodayTaskRepairFragment_Contract.Presenter {
    private int currentPage = 1;

    @Override
    public void requestTaskRepairList(String taskStatus) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("taskStatus", taskStatus);
        requestParam.addParameter("spage", currentPage);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_TOGAY_URGENT_REPAIR_DATA, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object tag, String data) {
                if (mView == null) return;
                if (isSuccess && data != null) {
                    JSONObject object = JSONObject.parseObject(data);
                    // The anonymous TypeToken keeps the List element type at runtime, which
                    // List.class alone would lose, so Gson builds ZhongTi_RepairDetail_Bean items
                    // instead of generic maps.
                    List<ZhongTi_RepairDetail_Bean> list = new Gson().fromJson(object.getString("urgentRepairList"),
                            new TypeToken<List<ZhongTi_RepairDetail_Bean>>() {
                            }.getType());
                    // getIntValue gives 0 for a missing count, so an absent number shows as 0
                    // rather than failing.
                    mView.setTaskRepairList(list, object.getIntValue("finishNum"), object.getIntValue("unFinishNum"));
                } else if (code == 2) {
                    AppUtils.toHome(mContext, 1);
                }
            }

            @Override
            public void onFailure(Object tag, Exception e) {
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
