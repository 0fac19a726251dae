/*
 * Loads the safety officers for an elevator and either shows the list or shows the view a fixed
 * no-officer message with code 0. The Context passed as a parameter shadows the presenter's
 * mContext inside this method and is the one given to HttpUtils.
 */
package mvp.Presenter.Activity;

import android.content.Context;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Activity.SelectSafetyOfficer_Activity_Contract;
import mvp.Model.ResponseBean.GetSafetyOfficer_Bean;

public class ZhongTi_SelectSafetyOfficer_Presenter extends SelectSafetyOfficer_Activity_Contract.Presenter {

    @Override
    public void reruestSafetyOfficerList(Context mContext,String eleId) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("eleId", eleId);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.GET_SAFETY_OFFICER, requestParam, new OnResultObjectCallBack<GetSafetyOfficer_Bean.DataBean>(mContext) {


            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, GetSafetyOfficer_Bean.DataBean response) {

                if (isSuccess) {
                    // A successful reply with a non-null response and a non-empty safetyList shows
                    // the list. A null response or an empty list shows the no-officer message.
                    if (response!=null&&response.getSafetyList().size()!=0){
                        mView.setSafetyOfficerList(response);
                    }else {
                        mView.handleError(0,"暂无安全员请继续提交");
                    }

                  } else {
                    // An unsuccessful reply shows the same message only when code is 0; other
                    // codes leave the view unchanged. A request failure in onFailure shows it as
                    // well.
                    if (code==0){
                        mView.handleError(0,"暂无安全员请继续提交");
                    }

                }
            }

            @Override
            public void onFailure(Object env, Exception e) {
                mView.handleError(0,"暂无安全员请继续提交");
            }

            @Override
            public void onCompleted() {

            }
        });


    }
}
