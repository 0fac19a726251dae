/*
 * Supplies a maintenance-plan screen with a page of maintenance records and with the list of plan
 * dates. getMaintainList sends the filters together with the page number held in currentPage,
 * which setCurrentPage changes between calls to load another page. Results go to mView, and
 * failures are not reported to the view. The date request shows a loading window that is closed
 * when the request fails or completes.
 */
package mvp.Presenter.Activity;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainPlanActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Model.ResponseBean.ZhongTi_PlanDate_Bean;

import utils.L;

public class ZhongTi_MaintainPlanActivity_Presneter extends ZhongTi_MaintainPlanActivity_Contract.Presenter {

    //当前页数,默认第一页
    private int currentPage = 1;

    @Override
    public void getMaintainList(String startTime, String endTime, String maintainStatus) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("startTime", startTime);
        requestParam.addParameter("endTime", endTime);
        // currentPage is read when the request is built, so any setCurrentPage call must come
        // before getMaintainList. userType is fixed at 1.
        requestParam.addParameter("spage", currentPage);
        requestParam.addParameter("maintainStatus", maintainStatus);
        requestParam.addParameter("userType", 1);

        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_MAINTAIN_LIST
                , requestParam
                , new OnResultObjectCallBack<ZhongTi_MaintainList_BaseBean>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, ZhongTi_MaintainList_BaseBean result) {
                        // A successful non-null result passes its maintainList to the view
                        // unchanged, whether or not the list is null or empty. An unsuccessful or
                        // null reply leaves the view untouched.
                        if (isSuccess) {
                            if (result != null) {
                                List<ZhongTi_MaintainList_Bean> list = result.getMaintainList();
                                mView.setMaintainList(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {


                    }

                    @Override
                    public void onCompleted() {
                        L.e("请求完成", "请求完成");
                    }
                });
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void requestPlanDateList() {
        // The loading window is closed by cancelAll in onFailure and onCompleted, which closes
        // every EasyWindow that is open.
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        RequestParam requestParam = new RequestParam();
        // The request is sent with an empty RequestParam.
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_MAINTAIN_PLAN_DATELIST, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                if (isSuccess) {
                    if (result != null) {
                        JSONObject object = JSONObject.parseObject(result);
                        L.e("response", "response:" + result);
                        // The dates are parsed only when the key maintainPlanDateList is present.
                        // Its value is read as a JSON string and parsed into ZhongTi_PlanDate_Bean
                        // items; without the key the view gets nothing.
                        if (object.containsKey("maintainPlanDateList")) {
                            List<ZhongTi_PlanDate_Bean> beanList = JSONArray.parseArray(object.getString("maintainPlanDateList"), ZhongTi_PlanDate_Bean.class);
                            mView.setPlanDateList(beanList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object env, Exception e) {
                EasyWindow.cancelAll();
            }

            @Override
            public void onCompleted() {
                EasyWindow.cancelAll();
            }
        });
    }

}
