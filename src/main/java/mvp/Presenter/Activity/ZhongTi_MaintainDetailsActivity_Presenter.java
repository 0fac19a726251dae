/*
 * Drives a maintenance-detail screen. It loads one plan's details, starts a maintenance job,
 * checks whether a plan exists for an elevator at a given position, and refreshes an elevator's
 * plans, passing each outcome to mView. The detail call goes through RequestWebInfo with an access
 * token read from shared preferences. The other three calls are HttpUtils GET requests whose
 * callbacks parse JSON results with fastjson. Loaded details are also stored with
 * BaseApplication.setMaintainListBean, so later code can read them without another request.
 */
package mvp.Presenter.Activity;

import android.util.Log;

import assistant.bean.response.MaintainBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;

import base.BaseApplication;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainDetailsActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.AppUtils;
import utils.JsonUtils;
import utils.SharedPreferencesHelper;

public class ZhongTi_MaintainDetailsActivity_Presenter extends ZhongTi_MaintainDetailsActivity_Contract.Presenter {

    /**
     * 获取详情
     *
     * @param planId
     */
    @Override
    public void requestMaintainDetails(String planId) {

        // Only the names planId and userType are listed here. The matching values, planId and the
        // fixed "1", are given last to requestWeb in the same order.
        List<String> disposeParams = new ArrayList<>();
        disposeParams.add("planId");
        disposeParams.add("userType");
        // The token is read from the SharedPreferences_User store under accessToken, with ""
        // passed as the default when nothing was saved.
        String token = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User").getSharedPreference("accessToken", "");
        Log.e("---------------", "requestMaintainDetails: 开始请求详情：planId:" + planId + "  userType:" + "1" + "地址：" + HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID);
        new RequestWebInfo(new DisposeDataListener() {
                               @Override
                               public void onSuccess(Object responseObj) {
                                   // The cast holds because MaintainBean.class is passed to
                                   // requestWeb. resultCode "1" is handled as success, "2" calls
                                   // AppUtils.toHome(mContext, 1), and any other code passes the
                                   // server's reason to handleError.
                                   MaintainBean maintainBean = (MaintainBean) responseObj;
                                   if (maintainBean.getResultCode().equals("1")) {
                                       // A success reply with no data or no maintenance detail
                                       // does nothing: the view gets neither details nor an error.
                                       if (maintainBean.getData() != null) {
                                           if (maintainBean.getData().getMaintainDeatil() != null) {
                                               try {
                                                   // Conversion, caching and the view update share one
                                                   // try block. An exception in any of them is only
                                                   // logged, and the view is not told.
                                                   ZhongTi_MaintainList_Bean maintainListBean = JsonUtils.noNullStringAttr(maintainBean.getData().getMaintainDeatil());
                                                   Log.e("保养详情", "onSuccess: " + maintainListBean);
                                                   // The bean is stored in BaseApplication before the
                                                   // view sees it, so code reading it from there gets
                                                   // the same bean that was shown.
                                                   BaseApplication.setMaintainListBean(maintainListBean);
                                                   mView.setMaintainDetails(maintainListBean);
                                               } catch (Exception e) {
                                                   Log.e("保养详情", "数据为null");
                                               }
                                           }
                                       }
                                   } else if (maintainBean.getResultCode().equals("2")) {
                                       AppUtils.toHome(mContext, 1);
                                   } else {
                                       mView.handleError(maintainBean.getReason());
                                   }
                               }

                               @Override
                               public void onFailure(Object responseObj) {
                                   // On failure, handleError gets an empty message, and only when
                                   // mView is still set.
                                   if (mView != null) {
                                       mView.handleError("");
                                   }
                               }
                           }

        ).requestWeb(HttpUrlPath.URL_GET_MAINTAIN_DETAIL_BY_ID, token, MaintainBean.class, disposeParams, planId, "1");


    }

    @Override
    public void requestStartMaintain(String elevatorId, String planId, String iswb, String twoDimensionCode) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        requestParam.addParameter("planId", planId);
        // The iswb argument is sent under the name maintainType. The callback below reads the
        // server's own iswb and maintainPlanId into locals that shadow these parameters.
        requestParam.addParameter("maintainType", iswb);
        requestParam.addParameter("twoDimensionCode", twoDimensionCode);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_START_MAINTAIN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                // Only a successful, non-null result reaches startMaintainSuccess. For example, a
                // reply of {"iswb":"1","maintainPlanId":"88"} calls startMaintainSuccess("1",
                // "88", msg). A missing key gives null from getString.
                if (isSuccess && result != null) {
                    JSONObject object = JSONObject.parseObject(result);
                    String iswb = object.getString("iswb");
                    String planId = object.getString("maintainPlanId");
                    mView.startMaintainSuccess(iswb, planId, msg);
                }
            }

            // Failures are not reported to the view from this callback.
            @Override
            public void onFailure(Object env, Exception e) {
            }

            @Override
            public void onCompleted() {
                mView.onCompleted();
            }
        });

    }

    @Override
    public void requestIsHavingMaintainPlan(String elevatorId, String planId, String latitude, String longitude) {
        // The loading window is shown before the request and closed by cancelAll in both onFailure
        // and onCompleted. cancelAll closes every EasyWindow, not only this one.
        EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        requestParam.addParameter("planId", planId);
        requestParam.addParameter("latitude", latitude);
        requestParam.addParameter("longitude", longitude);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_IS_HAVING_MAINTAIN_PLAN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                // The server's iswb and maintainPlanId are passed to setTaskHintDialog together
                // with msg.
                if (isSuccess && result != null) {
                    JSONObject object = JSONObject.parseObject(result);
                    String iswb = object.getString("iswb");
                    String planId = object.getString("maintainPlanId");
                    mView.setTaskHintDialog(iswb, planId, msg);

                }
            }

            @Override
            public void onFailure(Object env, Exception e) {
                EasyWindow.cancelAll();
            }

            @Override
            public void onCompleted() {
                EasyWindow.cancelAll();
                // oneClickChangeTrue is called here after the window closes; onFailure only closes
                // the window and does not call it.
                mView.oneClickChangeTrue();
            }
        });
    }

    @Override
    public void requestUpdateMaintainPlan(String elevatorId) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("elevatorId", elevatorId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_UPDATE_ELEVATOR_MAINTAIN_PLAN, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                // Only isSuccess is checked; the result body is ignored.
                if (isSuccess) {
                    mView.updateMaintainPlanSuccess();
                }
            }

            @Override
            public void onFailure(Object env, Exception e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }


}
