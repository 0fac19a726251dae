/*
 * Builds the tab pages for recording a maintenance job and handles its network calls: fetching an
 * upload token for a signature or a photo, submitting the record, and fetching a start time.
 * getTabFragmentAdapter picks one to four tab titles from the maintenance level and creates one
 * term fragment per title. getQiNiuToken sends the token to uploadAutograph or uploadPicture,
 * depending on the type it is given. The submit and start-time calls both end by calling
 * submitCompleted on the view.
 */
package mvp.Presenter.Activity;

import adapter.Common_ViewPagerAdapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MaintainRecordTabActivity_Contract;
import mvp.View.Fragment.ZhongTi_MaintainRecordTermFragment_View;

public class ZhongTi_MaintainRecordTabActivity_Presenter extends ZhongTi_MaintainRecordTabActivity_Contract.Presenter {

    /**
     * These are the values callers pass to getQiNiuToken. Only AUTOGRAPH is compared, so every
     * other value, PICTURE included, selects the picture upload.
     */
    public static final String AUTOGRAPH = "autograph";
    public static final String PICTURE = "picture";

    /**
     * Set by getTabFragmentAdapter and kept between calls.
     */
    private String[] title;

    @Override
    public Common_ViewPagerAdapter getTabFragmentAdapter(FragmentManager supportFragmentManager, String maintenance, String elevatorId, String planId, int position, String code) {

        List<Fragment> fragmentList = new ArrayList<>();

        // maintenance "1" to "4" gives one to four titles, each list adding one entry to the one
        // before. Any other value leaves title as an earlier call set it. maintenance must not be
        // null, since equals is called on it.
        if (maintenance.equals("1")) {
            title = new String[]{"半月项"};
        } else if (maintenance.equals("2")) {
            title = new String[]{"半月项", "季度项"};
        } else if (maintenance.equals("3")) {
            title = new String[]{"半月项", "季度项", "半年项"};
        } else if (maintenance.equals("4")) {
            title = new String[]{"半月项", "季度项", "半年项", "年度项"};
        }

        // The loop counts from 1, so each fragment gets its 1-based tab number as a string. For
        // example, maintenance "3" yields three fragments with "1", "2" and "3", matching the
        // three titles.
        for (int i = 1; i < title.length + 1; i++) {
            ZhongTi_MaintainRecordTermFragment_View fragment = (ZhongTi_MaintainRecordTermFragment_View) ZhongTi_MaintainRecordTermFragment_View.newInstance("" + i, elevatorId, planId, position, code);

            fragmentList.add(fragment);
        }
        // The fragment list and the title array have the same length: one tab per title.
        return new Common_ViewPagerAdapter(supportFragmentManager, fragmentList, title);
    }

    /**
     * 请求七牛token
     *
     * @param type 签名与图片资源区分
     */
    @Override
    public void getQiNiuToken(String type) {
        RequestParam requestParam = new RequestParam();
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN
                , requestParam
                , new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                        // The token is read from the result's token field. A missing field gives
                        // null, which is still passed on.
                        if (isSuccess && result != null) {
                            JSONObject object = JSONObject.parseObject(result);
                            String token = object.getString("token");
                            // type must not be null, since equals is called on it.
                            if (type.equals(AUTOGRAPH)) {
                                mView.uploadAutograph(token);
                            } else {
                                mView.uploadPicture(token);
                            }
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

    @Override
    public void requestSubmitMaintainRecord(String planId, String orderId, String maintainType, String resultType, String type
            , String remark, String location, String mAutoGraphUrl, String pix, String longitude, String latitude) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("planId", planId);
        // The sent names differ from the argument names: orderId is sent as elevatorId, resultType
        // as resultCode, and type as projectExceptionId.
        requestParam.addParameter("elevatorId", orderId);
        requestParam.addParameter("maintainType", maintainType);
        requestParam.addParameter("resultCode", resultType);
        requestParam.addParameter("projectExceptionId", type);
        requestParam.addParameter("remarks", remark);
        // Concatenating with "" turns a null location into the text "null" rather than a null
        // parameter.
        requestParam.addParameter("location", location + "");
        requestParam.addParameter("signUrl", mAutoGraphUrl);
        requestParam.addParameter("picList", pix);
        requestParam.addParameter("longitude", longitude);
        requestParam.addParameter("latitude", latitude);
        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_ADD_MAINTAIN_LOG_BY_ID
                , requestParam
                , new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                        // Only a successful reply calls submitSuccess, passing the server message.
                        // submitCompleted runs from onCompleted and is skipped when mView is null.
                        if (isSuccess) {
                            mView.submitSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Object env, Exception e) {
                        Log.i("aaa", "bbb");

                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.submitCompleted();
                        }
                    }
                });
    }

    @Override
    public void getStartTime(String jsessionid, String accountId) {

        RequestParam requestParam = new RequestParam();
        // jsessionid is sent as accessToken and accountId as planId.
        requestParam.addParameter("accessToken", jsessionid);
        requestParam.addParameter("planId", accountId);

        HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.BAO_YANG_TIME, requestParam, new OnResultObjectCallBack<String>(mContext) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object env, String result) {
                // The two checks are separate. Code 0 closes the page whether or not isSuccess is
                // true, and when both hold the time is delivered first.
                if (isSuccess) {
                    mView.timeGetSuccess(result);
                }
                if (code==0){
                    mView.closePage();
                }
            }

            @Override
            public void onFailure(Object env, Exception e) {
                Log.i("aaa", "bbb");

            }

            @Override
            public void onCompleted() {
                // This call reuses submitCompleted from the submit request, so that view method
                // runs at the end of either request.
                if (mView != null) {
                    mView.submitCompleted();
                }
            }
        });
    }
}
