/*
 * Queued background work that reads the stored access token and, when one is present, requests
 * user info with the same userType mapping as MainActivity.getData. The response string is kept in
 * userJson and passed to mainActivity.refreshUserInfo only while notComplete is true. Work is
 * submitted through the static enqueueWork under a single job id. LocalBinder declares a getter
 * for that JSON and a setter for notComplete.
 */
package assistant.home.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import utils.SharedPreferencesHelper;

public class HomeService extends JobIntentService {
    private String userJson;
    /**
     * Every intent submitted through enqueueWork uses this one id, 1000.
     */
    private static final int JOB_ID = 1000;
    private MainActivity mainActivity;
    private boolean notComplete;

    /**
     * 请求用户信息,这个方法在子线程中执行，可以直接执行耗时操作
     */
    @Override
    protected void onHandleWork(@NonNull @NotNull Intent intent) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        String accessToken = (String) helper.getSharedPreference("accessToken", "");
        List paramsList = new ArrayList();
        paramsList.add("userType");
        // An empty token means no request. The userType value is 1 when isMaitainWorker is true
        // and 2 otherwise.
        if (!NullUtil.isStringEmpty(accessToken)) {
            boolean isMaintain = (boolean) helper.getSharedPreference("isMaitainWorker", false);
            int workerType;
            if (isMaintain) {
                workerType = 1;
            } else {
                workerType = 2;
            }
            new RequestWebInfo(new DisposeDataListener() {
                @Override
                public void onSuccess(Object object) {
                    userJson = (String) object;
                    // With notComplete false, the response is only stored in userJson and not
                    // forwarded.
                    if(notComplete){
                        mainActivity.refreshUserInfo(userJson);
                    }
                }

                @Override
                public void onFailure(Object object) {
                    Log.i("assistant", object.toString());
                }
            }).requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, accessToken, null, paramsList, workerType + "");
        }
    }

    public static void enqueueWork(Context context,Intent intent){
        enqueueWork(context, HomeService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public interface LocalBinder{
        String getUserJson();
        void setNotComplete(boolean notComplete);
    }
}
