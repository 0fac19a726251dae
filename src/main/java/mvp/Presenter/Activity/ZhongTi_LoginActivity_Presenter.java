/*
 * Validates the phone and password fields, logs in with the account, URL-encoded password, push
 * registration id and a user type read from stored preferences, and on success saves the returned
 * user's token and account. checkPhone and checkPassword store the field text in the phone and
 * password fields as a side effect, and requestLogin reads those fields afterwards, so the checks
 * must run before the request is built. A loading window covers the request and is closed on
 * failure or completion.
 */
package mvp.Presenter.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.gd95009.zhushou.R;
import cn.jpush.android.api.JPushInterface;

import com.hjq.window.EasyWindow;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mvp.Contract.Activity.ZhongTi_LoginActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;

import utils.SharedPreferencesHelper;

public class ZhongTi_LoginActivity_Presenter extends ZhongTi_LoginActivity_Contract.Presenter {

    private SharedPreferences sps;
    /**
     * Filled by the check methods and read by requestLogin; password holds the encoded form once a
     * request is built.
     */
    private String password;
    private String phone;

    @Override
    public void requestLogin(EditText phoneView,EditText passwordView) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(mContext,"SharedPreferences_User");
        // The nested checks stop at the first invalid field, so a bad phone hides any password
        // error.
        if (checkPhone(phoneView)){
            if(checkPassword(passwordView)) {
                RequestParam requestParam = new RequestParam();
                requestParam.addParameter("userAccount", phone);
                try {
                    // Encoding happens after checkPassword, so the 6 to 20 limit applies to the
                    // trimmed raw text, not the encoded one.
                    password = URLEncoder.encode(password, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.e("CCC",
                        "requestLogin: "+helper.getSharedPreference("isMaitainWorker", false));
                Log.e("AAAAAA","requestLogin: "+((boolean) helper.getSharedPreference("isMaitainWorker", false)?"1":"2"));
                requestParam.addParameter("passWord", password);
                requestParam.addParameter("push_id", JPushInterface.getRegistrationID(mContext));
                // userType is "1" when the stored isMaitainWorker flag is true and "2" otherwise,
                // including when the flag was never stored.
                requestParam.addParameter("userType", (boolean) helper.getSharedPreference("isMaitainWorker", false)?"1":"2");
                requestParam.addParameter("auroraKey", "YOUR_JPUSH_APP_KEY");
                EasyWindow.with(mContext).setContentView(R.layout.zhongti_dialog_loading).show();
                HttpUtils.getInstance(mContext).getRequest(HttpUrlPath.URL_USER_LOGIN, requestParam, new OnResultObjectCallBack<ZhongTi_UserInfo_BaseBean>(mContext) {
                    @Override
                    public void onSuccess(boolean isSuccess, int code, String msg, Object t, ZhongTi_UserInfo_BaseBean data) {
                        if (isSuccess) {
                            ZhongTi_UserInfo_Bean user = data.getUser();
                            // The view gets the user before the token and account are written to
                            // preferences.
                            mView.loginSuccess(user);
                            SharedPreferencesHelper helper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
                            Log.e(TAG, "onSuccess: ------------------");
                            helper.put("accessToken",user.getAccessToken());
                            helper.put("phone",user.getUserAccount());
                            helper.put("type",user.getExamineStatus());
                            //维保工拿到维保工的account 安全员拿到安全员的account
                            sps = mContext.getSharedPreferences("assistant", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sps.edit();
                            if ("1".equals(user.getUserType())){
                                edit.putString("worker_account",user.getUserAccount());
                            }else {
                                edit.putString("safer_account",user.getUserAccount());
                            }
                            edit.commit();
                        }
                    }

                    @Override
                    public void onFailure(Object t, Exception e) {
                        Log.i("aaa","aaa");
                        EasyWindow.cancelAll();
                    }

                    @Override
                    public void onCompleted() {
                        EasyWindow.cancelAll();
                    }
                });
            }
        }
    }
    /*
    检查手机号码是否已输入
     */
    private boolean checkPhone(EditText phoneView) {
        // The phone is not trimmed, so a field of only spaces passes this check.
        phone = phoneView.getText().toString();
        if (phone != null && !phone.isEmpty()){
            return true;
        } else {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_LONG).show();
            // An invalid field shows a long toast and plays the anim_shake animation on that
            // field.
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
            phoneView.startAnimation(shake);
            return false;
        }
    }
    /*
       检查密码输入框,密码长度6-20位
        */
    private boolean checkPassword(EditText passwordView) {
        // The password is trimmed before the length check, so "  abcdef " counts as 6 characters
        // and is sent without the spaces.
        password = passwordView.getText().toString().trim();
        if (password != null && !password.isEmpty()){
            if (password.length()<6||password.length()>20){
                Toast.makeText(mContext, "密码应为6~20位！", Toast.LENGTH_LONG).show();
                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
                passwordView.startAnimation(shake);
                return false;
            }
            return true;
        } else {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_LONG).show();
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
            passwordView.startAnimation(shake);
            return false;
        }
    }
}
