/*
 * Sends one maintenance log record to the server and passes the outcome to optional caller
 * callbacks. saveMaintainLog copies every field of a MaintainLogInfo into a RequestParam and
 * issues it through HttpUtils.getRequest against URL_ADD_MAINTAIN_LOG_BY_ID. An anonymous
 * OnResultObjectCallBack logs each success, failure and completion under RequestWebInfo.TAG and
 * then forwards it to the matching OnRsp listener. Any of the three listeners may be null; that
 * outcome is then only logged.
 */
package assistant.http;

import android.content.Context;
import android.util.Log;

import assistant.bean.app.http.MaintainLogInfo;

import http.HttpUrlPath;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

public class HttpTool {
    /**
     * Receives the server's result unchanged: the success flag, response code, message, parsed
     * object and raw response text.
     */
    public interface OnRspSuccess {
        void onSuccess(boolean isSuccess, int rsdCode, String rspMsg, Object object, String values);
    }

    public interface OnRspFailed {
        void onFailed(Object object, Exception e);
    }

    public interface OnRspCompleted {
        void onCompleted();
    }

    /**
     * maintainLogInfo must be non-null because its fields are read directly, while each of the
     * three listeners may be null and is skipped when it is.
     */
    public static void saveMaintainLog(Context context, MaintainLogInfo maintainLogInfo, final OnRspSuccess onRspSuccess, final OnRspFailed onRspFailed, final OnRspCompleted onRspCompleted) {
        RequestParam param = new RequestParam();
        // Parameter names are the server's field names, so renaming any string here changes what
        // the server receives even though the bean field stays the same.
        param.addParameter("planId", maintainLogInfo.planId);
        param.addParameter("elevatorId", maintainLogInfo.elevatorId);
        param.addParameter("maintainType", maintainLogInfo.maintainType);
        param.addParameter("resultCode", maintainLogInfo.resultCode);
        param.addParameter("projectExceptionId", maintainLogInfo.projectExceptionId);
        param.addParameter("remarks", maintainLogInfo.remarks);
        param.addParameter("location", maintainLogInfo.location);
        param.addParameter("signUrl", maintainLogInfo.signUrl);

        param.addParameter("picList", maintainLogInfo.picList);
        param.addParameter("longitude", maintainLogInfo.longitude);
        param.addParameter("latitude", maintainLogInfo.latitude);

        param.addParameter("groupUserSignUrl", maintainLogInfo.groupUserSignUrl);
        param.addParameter("normalProjectId", maintainLogInfo.normalProjectId);
        param.addParameter("noProjectExceptionId", maintainLogInfo.noProjectExceptionId);
        param.addParameter("safetyOfficerId", maintainLogInfo.safetyOfficerId);
        //执行开始时间
        param.addParameter("practicalMaintainStartTime", maintainLogInfo.practicalMaintainStartTime);
        //实际维保时间（结束时间）
        param.addParameter("practicalMaintainEndTime", maintainLogInfo.practicalMaintainEndTime);
        //图片地址
        param.addParameter("imgUrl", maintainLogInfo.imgUrl);
        //上传方式
        param.addParameter("uploadType", maintainLogInfo.uploadType);


        // The request is sent with getRequest, so all of these fields go out through that method,
        // and the callback is built with the same context as the request.
        http.HttpUtils.getInstance(context).getRequest(HttpUrlPath.URL_ADD_MAINTAIN_LOG_BY_ID, param, new OnResultObjectCallBack<String>(context) {
            @Override
            public void onSuccess(boolean isSuccess, int rsdCode, String rspMsg, Object object, String values) {
                // The full response text is logged at verbose level, which helps when tracing what
                // the server returned for a given plan and elevator.
                Log.v(RequestWebInfo.TAG, "onSuccess response code:" + rsdCode + " msg:" + rspMsg + "response:" + values);
                // Each forward is guarded individually, so a caller can listen for completion
                // alone and ignore success or failure.
                if (onRspSuccess != null)
                    onRspSuccess.onSuccess(isSuccess, rsdCode, rspMsg, object, values);
            }

            @Override
            public void onFailure(Object object, Exception e) {
                Log.v(RequestWebInfo.TAG, "onFailure");
                if (onRspFailed != null)
                    onRspFailed.onFailed(object, e);
            }

            @Override
            public void onCompleted() {
                Log.v(RequestWebInfo.TAG, "onCompleted");
                if (onRspCompleted != null)
                    onRspCompleted.onCompleted();
            }

        });
    }
}
