/*
 * Fetches the worker group for an elevator, starts a maintenance task and loads maintenance plan
 * details, passing each result to the attached view. The group and detail calls go through
 * RequestWebInfo with an access token read from the "SharedPreferences_User" preferences. The
 * start call goes through HttpUtils with a RequestParam. startTask and requestMaintainDetails show
 * the zhongti_dialog_loading window before their request and call EasyWindow.cancelAll() when the
 * response or failure arrives. On the RequestWebInfo paths, result code "2" sends the user home
 * through AppUtils.toHome.
 */
package mvp.Presenter.Activity;

import android.util.Log;

import assistant.bean.response.GetTongZuBean;
import assistant.bean.response.MaintainBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.SelectWorker_Activity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.AppUtils;
import utils.JsonUtils;
import utils.SharedPreferencesHelper;

public class ZhongTi_SelectWorker_Presenter extends SelectWorker_Activity_Contract.Presenter {
    @Override
    public void reruestWorkerList(String elevatatorId) {
        // The token defaults to an empty string when none is stored, and the request is still sent
        // with it.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // Parameter names are listed in the same order as the values passed to requestWeb, so
        // "elevatorId" lines up with elevatatorId.
        List<String> paramName = new ArrayList();
        paramName.add("elevatorId");
        String token = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response arrives as a GetTongZuBean because that class is passed to
                // requestWeb below.
                GetTongZuBean getTongZuBean = (GetTongZuBean) responseObj;

                // Only result code "1" reaches the view, and only while a view is attached. Any
                // other code leaves the current list as it is and tells the user.
                if (getTongZuBean.getResultCode().equals("1")) {
                    if (mView != null)
                        mView.setWorkerList(getTongZuBean);
                } else if (getTongZuBean.getResultCode().equals("2")) {
                    //token过期
                    AppUtils.toHome(mContext, 1);
                } else if (mView != null) {
                    // Any result code other than "1" or "2" shows a generic retry message instead
                    // of the server's own text.
                    mView.handleError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A network failure shows the same retry message as a rejected result, and only
                // while a view is attached.
                if (mView != null)
                    mView.handleError("请求失败，请重试");
            }
        }).requestWeb(HttpUrlPath.GET_TONGZU_CHENGYUAN, token, GetTongZuBean.class, paramName, elevatatorId);
    }

    @Override
    public void startTask(String elevatorId, String planId, String maintainType, String twoDimensionCode, String groupUserId, String location) {
        //显示进度条
        EasyWindow.with(mContext)
                .setContentView(R.layout.zhongti_dialog_loading)
                .show();
        // Six values go out as named parameters. The location and two-dimension code are sent
        // alongside the ids.
        RequestParam params = new RequestParam();
        params.addParameter("elevatorId", elevatorId);
        params.addParameter("planId", planId);
        params.addParameter("maintainType", maintainType);
        params.addParameter("twoDimensionCode", twoDimensionCode);
        params.addParameter("groupUserId", groupUserId);
        params.addParameter("location", location);

        HttpUtils.getInstance(mContext)
                .getRequest(HttpUrlPath.URL_START_MAINTAIN,
                        params,
                        new OnResultObjectCallBack<String>(mContext) {
                            @Override
                            public void onSuccess(boolean b, int i, String s, Object o, String dataStr) {
                                // A result counts as success only if the flag is true and data is
                                // present. The data JSON supplies "iswb" and "maintainPlanId",
                                // which go to startMaintainSuccess together with the server
                                // message s.
                                if (b && dataStr != null) {
                                    JSONObject dataObj = JSONObject.parseObject(dataStr);
                                    String isWb = dataObj.getString("iswb");
                                    String maintainPlanId = dataObj.getString("maintainPlanId");

                                    mView.startMaintainSuccess(isWb, maintainPlanId, s);

                                } else {
                                    // This also covers b being true with no data, in which case
                                    // the server message is shown as the error.
                                    mView.handleError(s);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Closes the loading window opened at the start of this method.
                                EasyWindow.cancelAll();
                            }

                            @Override
                            public void onFailure(Object o, Exception e) {
                                // The loading window is also closed on failure so it does not stay
                                // on screen after a network error.
                                EasyWindow.cancelAll();
                                mView.handleError("请求失败，请重试");
                            }
                        });
    }

    @Override
    public void requestMaintainDetails(String planId) {
        EasyWindow.with(mContext)
                .setContentView(R.layout.zhongti_dialog_loading)
                .show();
        // Two names for two values: planId and the fixed userType "1" passed at the end of
        // requestWeb.
        List<String> params = new ArrayList<>();
        params.add("planId");
        params.add("userType");
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        String accessToken = (String) spHelper.getSharedPreference("accessToken", "");
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                // Closed first so the loading window goes away whatever the result code turns out
                // to be.
                EasyWindow.cancelAll();
                MaintainBean maintainBean = (MaintainBean) o;
                // If data or the detail is null, nothing reaches the view and no error is shown.
                if (maintainBean.getResultCode().equals("1")) {
                    if (maintainBean.getData() != null) {
                        if (maintainBean.getData().getMaintainDeatil() != null) {
                            try {
                                // JsonUtils.noNullStringAttr builds the ZhongTi_MaintainList_Bean
                                // from the raw detail. Any exception here or in setMaintainDetails
                                // is only logged.
                                ZhongTi_MaintainList_Bean maintDetailsBean = JsonUtils.noNullStringAttr(maintainBean.getData().getMaintainDeatil());
                                Log.e("保养详情", "onSuccess: " + maintDetailsBean);
                                mView.setMaintainDetails(maintDetailsBean);
                            } catch (Exception e) {
                                android.util.Log.e("保养详情", "数据为null");
                            }
                        }
                    }
                } else if (maintainBean.getResultCode().equals("2")) {
                    AppUtils.toHome(mContext, 1);
                } else {
                    // Other result codes show the server's own reason text rather than a fixed
                    // message.
                    mView.handleError(maintainBean.getReason());
                }
            }

            @Override
            public void onFailure(Object o) {
                EasyWindow.cancelAll();
                mView.handleError("请求失败，请重试");
            }
        }).requestWeb(HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID, accessToken, MaintainBean.class, params, planId, "1");
    }

}
