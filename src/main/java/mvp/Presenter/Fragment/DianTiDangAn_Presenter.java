/*
 * Requests an elevator's basic details from URL_LIFT_BASIC with the given token and elevator id,
 * and hands getElevatorDetail() to the view. A rejected result shows the server reason. Code 2
 * also sends the user home.
 */
package mvp.Presenter.Fragment;

import android.util.Log;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.Contract.Fragment.DianTiDangAn_Contract;
import mvp.Model.ResponseBean.ZhongTi_LiftFile_BaseBean;

import utils.AppUtils;
import utils.ToastUtils;

public class DianTiDangAn_Presenter extends DianTiDangAn_Contract.Presenter {
    @Override
    public void requestLiftInfo(String accessToken,String elevatorId) {
        RequestParam params = new RequestParam();
        // The token is sent as an ordinary request parameter, not read from preferences here.
        params.addParameter("accessToken",accessToken);
        params.addParameter("elevatorId",elevatorId);
        Log.e("----", "requestLiftInfo: elevatorId"+elevatorId );
        HttpUtils.getInstance(mContext)
                .getRequest(
                        HttpUrlPath.URL_LIFT_BASIC,
                        params,
                        new OnResultObjectCallBack<ZhongTi_LiftFile_BaseBean>(mContext) {
                            @Override
                            public void onSuccess(boolean b, int resultCode, String reason, Object o, ZhongTi_LiftFile_BaseBean zhongTi_liftFile_baseBean) {
                                // When b is true, only the elevator-detail part of the response
                                // reaches the view.
                                if (b){
                                    mView.setLiftBasic(zhongTi_liftFile_baseBean.getElevatorDetail());
                                }else {
                                    // Code 2 shows the reason and then calls AppUtils.toHome with
                                    // a null second argument. Other codes only show the reason.
                                    if (resultCode == 2){
                                        ToastUtils.showToast(mContext,reason);
                                        AppUtils.toHome(mContext,null);
                                    }else {
                                        ToastUtils.showToast(mContext,reason);
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            // Transport failures are ignored, so the view keeps its previous
                            // content and the user sees no message.
                            @Override
                            public void onFailure(Object o, Exception e) {

                            }
                        });
    }
}
