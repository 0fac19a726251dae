/*
 * Builds the work tab from the stored login state. refreshInfo shows the user line. When an
 * accessToken is stored, it picks the worker or safety-officer panel by the isMaitainWorker flag
 * and, for workers, fetches today's maintenance and repair counts into small arrays that the task
 * entries later pass on. Without a token, or after a result code 2 reply, unLoginAfter shows only
 * the login entry. login, setUserInfo2 and loginAfter are called from outside and end in
 * refreshInfo. The static NEED_REFRESH flag makes the next onResume refresh too. initData runs the
 * first-run consent dialog, the version check and the first refresh.
 */
package assistant.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import assistant.auditing.activity.AuditingConfirmListActivity;
import assistant.base.WaterBaseFragment;
import assistant.bean.response.UserInfoBean;
import assistant.http.DisposeDataListener;
import assistant.help.activity.HelpConfirmListActivity;
import assistant.http.RequestWebInfo;
import assistant.repair.activity.RepairConfirmListActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import base.BaseApplication;
import cn.gd95009.zhushou.R;
import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.View.Activity.ZhongTi_LoginActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;
import widget.DefineDialog;

/**
 * The work tab: the user line, the entries of a worker (today's tasks with their counts, plans,
 * scan, location report, documents, messages) or of a safety officer (confirmations, coordinate
 * audit, messages), the first-run privacy consent and the version check whose values the Me page
 * reads.
 */
public class TaskFragment extends WaterBaseFragment implements View.OnClickListener {
    /**
     * Set from elsewhere to ask for one refresh on the next onResume; it is cleared there before
     * refreshing.
     */
    public static boolean NEED_REFRESH;
    /**
     * Static, so a listener set before this fragment exists is still called when consent is given;
     * null means nothing runs.
     */
    private static OnDelayInitListener delayInitListener;

    /**
     * Holds accessToken, type, phone, the isMaitainWorker role flag and the ISFIRST consent flag.
     */
    private final SharedPreferencesHelper userHelper = new SharedPreferencesHelper(BaseApplication.getApplication(), "SharedPreferences_User");
    /**
     * Kept apart from the view, so a user set before the views exist is shown once refreshInfo
     * runs.
     */
    private String userLine = "未登录";
    private TextView tv_user;
    private TextView tv_login;
    private LinearLayout ll_worker;
    private LinearLayout ll_safer;
    private TextView tv_today_maintain;
    private TextView tv_today_repair;
    /**
     * Index 0 holds the unfinished count and index 1 the finished count. requestCount fills them
     * and todayTask reads them; both stay 0 until a count reply arrives.
     */
    private final int[] maintainCount = new int[2];
    private final int[] repairCount = new int[2];

    public interface OnDelayInitListener {
        void onInit();
    }

    public static void setDelayInitListener(OnDelayInitListener listener) {
        delayInitListener = listener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initWidget(View root) {
        tv_user = root.findViewById(R.id.tv_user);
        tv_login = root.findViewById(R.id.tv_login);
        ll_worker = root.findViewById(R.id.ll_worker);
        ll_safer = root.findViewById(R.id.ll_safer);
        tv_today_maintain = root.findViewById(R.id.tv_today_maintain);
        tv_today_repair = root.findViewById(R.id.tv_today_repair);
        // Every entry listed here goes to onClick, which matches on the view id.
        int[] ids = {R.id.tv_login, R.id.tv_today_maintain, R.id.tv_today_repair, R.id.tv_plan, R.id.tv_scan,
                R.id.tv_location, R.id.tv_data, R.id.tv_message, R.id.tv_safer_message, R.id.tv_maintain_confirm,
                R.id.tv_repair_confirm, R.id.tv_help_confirm, R.id.tv_auditing};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // ISFIRST defaults to true, so the consent dialog shows until the agree button stores
        // false.
        if ((boolean) userHelper.getSharedPreference("ISFIRST", true)) {
            privacyDialog();
        }
        // The version check and the refresh run while the dialog is open; they do not wait for
        // consent.
        checkVersion();
        refreshInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means one request from elsewhere gives exactly one refresh.
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            refreshInfo();
        }
    }

    private void privacyDialog() {
        new DefineDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("使用本应用需要您同意隐私政策：定位、相机、存储与推送服务仅用于维保、维修与救援工作。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Storing false before calling the listener keeps the dialog from showing
                        // again on later starts.
                        userHelper.put("ISFIRST", false);
                        if (delayInitListener != null) {
                            delayInitListener.onInit();
                        }
                    }
                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Refusing closes the host activity; ISFIRST stays true, so the dialog
                        // shows again next time.
                        activity.finish();
                    }
                }).create().show();
    }

    /**
     * Stores config/version's answer where MeFragment's update row reads it: versionCode as a
     * String and updateFlag as an Integer.
     */
    private void checkVersion() {
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject reply = JSONObject.parseObject((String) object);
                JSONObject data = reply.getJSONObject("data");
                // Stops unless resultCode is "1" and data is present; the stored values then stay
                // as they were.
                if (!"1".equals(reply.getString("resultCode")) || data == null) return;
                SharedPreferencesHelper helper = new SharedPreferencesHelper(activity, "SharedPreferences_VersonCode");
                helper.put("versionCode", data.getString("versionCode"));
                helper.put("versionName", data.getString("versionName"));
                helper.put("updateContent", data.getString("updateContent"));
                helper.put("updateUrl", data.getString("updateUrl"));
                // getIntValue stores 0 when updateFlag is missing.
                helper.put("updateFlag", data.getIntValue("updateFlag"));
            }

            @Override
            public void onFailure(Object object) {
            }
        }).requestWeb(HttpUrlPath.URL_CHECKVERSION, null, null, Collections.singletonList("clientType"), "2");
    }

    private String token() {
        // An empty string means no logged-in user; refreshInfo relies on this, and fightUser
        // stores it.
        return (String) userHelper.getSharedPreference("accessToken", "");
    }

    private boolean isWorker() {
        // Set by the role dialog and by login. False, the default, selects the safety-officer
        // panel.
        return (boolean) userHelper.getSharedPreference("isMaitainWorker", false);
    }

    /**
     * Session expired: the stored user is dropped and the tab shows the login entry.
     */
    public void fightUser() {
        // Clearing the token makes any later refreshInfo take the logged-out branch too.
        userHelper.put("accessToken", "");
        userHelper.put("type", "");
        ToastUtils.showToast(BaseApplication.getApplication(), "登录已失效，请重新登录");
        unLoginAfter();
    }

    public void refreshInfo() {
        // Returns quietly until initWidget has found the views; userLine still holds the text for
        // later.
        if (tv_user == null) return;
        tv_user.setText(userLine);
        if (token().isEmpty()) {
            unLoginAfter();
            return;
        }
        showRole();
        // Only workers fetch counts; each request fills its own array and entry text when its
        // reply arrives.
        if (isWorker()) {
            requestCount(HttpUrlPath.URL_GET_MAINTAIN_TASK_COUNT, maintainCount, tv_today_maintain, "今日维保");
            requestCount(HttpUrlPath.URL_GET_BREAKDOWN_TASK_COUNT, repairCount, tv_today_repair, "今日维修");
        }
    }

    /**
     * Logs in with an account just registered or completed (worker).
     */
    public void login(String account, String pwd) {
        // This path logs in as a worker, so the role flag is set before the request.
        userHelper.put("isMaitainWorker", true);
        try {
            // URL-encodes the password before it becomes a parameter value; if the encoding
            // throws, the password is sent as given.
            pwd = URLEncoder.encode(pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParam param = new RequestParam();
        param.addParameter("userAccount", account);
        param.addParameter("passWord", pwd);
        param.addParameter("userType", "1");
        HttpUtils.getInstance(activity).getRequest(HttpUrlPath.URL_USER_LOGIN, param, new OnResultObjectCallBack<ZhongTi_UserInfo_BaseBean>(activity) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String msg, Object object, ZhongTi_UserInfo_BaseBean data) {
                if (!isSuccess) {
                    ToastUtils.showToast(activity, msg);
                    return;
                }
                ZhongTi_UserInfo_Bean user = data.getUser();
                userHelper.put("accessToken", user.getAccessToken());
                userHelper.put("phone", user.getUserAccount());
                // examineStatus is stored under type, which fightUser clears.
                userHelper.put("type", user.getExamineStatus());
                // loginAfter shows the name or account with the company, then refreshes.
                loginAfter(user.getName(), user.getCompany(), user.getExamineStatus(), user.getUserAccount(), user.getIfRead());
            }

            @Override
            public void onFailure(Object object, Exception e) {
                ToastUtils.showToast(activity, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void setUserInfo2(UserInfoBean bean) {
        UserInfoBean.DataEntity.UserEntity user = bean.getData().getUser();
        // Shows the bean's user before refreshing; refreshInfo then picks the panels from the
        // stored token.
        showUser(user.getName(), user.getCompany(), user.getUserAccount());
        refreshInfo();
    }

    public void unLoginAfter() {
        userLine = "未登录";
        // userLine is reset even without views, so a later refreshInfo without a token shows the
        // logged-out text.
        if (tv_user == null) return;
        tv_user.setText(userLine);
        tv_login.setVisibility(View.VISIBLE);
        ll_worker.setVisibility(View.GONE);
        ll_safer.setVisibility(View.GONE);
    }

    public void loginAfter(String name, String companyName, String type, String userAccount, String ifRead) {
        showUser(name, companyName, userAccount);
        refreshInfo();
    }

    private void showUser(String name, String companyName, String userAccount) {
        // Falls back to the account when the name is null or empty. The company, if any, follows
        // after two spaces: name A with company B gives "A  B".
        String shown = name == null || name.isEmpty() ? userAccount : name;
        userLine = companyName == null || companyName.isEmpty() ? shown : shown + "  " + companyName;
        if (tv_user != null) tv_user.setText(userLine);
    }

    private void showRole() {
        tv_login.setVisibility(View.GONE);
        ll_worker.setVisibility(isWorker() ? View.VISIBLE : View.GONE);
        // Worker and safety panels exclude each other: exactly one is visible after login.
        ll_safer.setVisibility(isWorker() ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests one day's count with the stored token. Result code 2 ends the session through
     * fightUser. Code 1 writes both counts into count and the entry text. Any other code, and a
     * network failure, leave both unchanged.
     */
    private void requestCount(String url, final int[] count, final TextView entry, final String title) {
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                JSONObject reply = JSONObject.parseObject((String) object);
                if ("2".equals(reply.getString("resultCode"))) {
                    fightUser();
                } else if ("1".equals(reply.getString("resultCode"))) {
                    JSONObject data = reply.getJSONObject("data");
                    // For example, unFinishCount 3 and finishCount 5 set count to {3, 5} and the
                    // entry to title（未完成3 / 已完成5）.
                    count[0] = data.getIntValue("unFinishCount");
                    count[1] = data.getIntValue("finishCount");
                    entry.setText(title + "（未完成" + count[0] + " / 已完成" + count[1] + "）");
                }
            }

            @Override
            public void onFailure(Object object) {
            }
        }).requestWeb(url, token(), null, new ArrayList<String>());
    }

    private void todayTask(String taskType, int[] count) {
        Bundle bundle = new Bundle();
        bundle.putString("taskType", taskType);
        bundle.putInt("unFinishCount", count[0]);
        bundle.putInt("finishCount", count[1]);
        // The counts passed are the last ones fetched, or 0 if no reply has arrived yet.
        ARouter.getInstance().build("/ARouterHttp/zhongti/TodayTaskActivity").with(bundle).navigation();
    }

    private void roleDialog() {
        new DefineDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("请选择登录身份！")
                .setCancelColor(0xff417ce2)
                .setPositiveButton("维保工人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toLogin(dialog, true);
                    }
                }).setNegativeButton("电梯安全员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toLogin(dialog, false);
                    }
                }).create().show();
    }

    /**
     * The chosen role is stored before the login screen opens, so a returning login shows the
     * matching panel.
     */
    private void toLogin(DialogInterface dialog, boolean worker) {
        userHelper.put("isMaitainWorker", worker);
        // Started through the host activity with request code 1001, so the result goes to the
        // activity, not to this fragment.
        activity.startActivityForResult(new Intent(activity, ZhongTi_LoginActivity_View.class), 1001);
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            roleDialog();
        } else if (id == R.id.tv_today_maintain) {
            todayTask("maintain", maintainCount);
        } else if (id == R.id.tv_today_repair) {
            todayTask("repair", repairCount);
        } else if (id == R.id.tv_plan) {
            ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainPlanActivity").navigation();
        } else if (id == R.id.tv_scan || id == R.id.tv_location) {
            Bundle bundle = new Bundle();
            // Scan and location report open the same scan screen; only the type extra tells them
            // apart.
            bundle.putInt("type", id == R.id.tv_scan ? ZhongTi_ScanActivity_View.HOME_TYPE : ZhongTi_ScanActivity_View.LOCATION_TYPE);
            ARouter.getInstance().build("/ARouterHttp/zhongti/ScanActivity").with(bundle).navigation();
        } else if (id == R.id.tv_data) {
            ARouter.getInstance().build("/ARouterHttp/zhongti/ElevatorDataActivity").navigation();
        } else if (id == R.id.tv_message || id == R.id.tv_safer_message) {
            // Both the worker and the safety-officer message entries open the same list.
            ARouter.getInstance().build("/ARouterHttp/zhongti/MessageListActivity").navigation();
        } else if (id == R.id.tv_maintain_confirm) {
            startActivity(new Intent(activity, SaferMaintainConfirmActivity.class));
        } else if (id == R.id.tv_repair_confirm) {
            startActivity(new Intent(activity, RepairConfirmListActivity.class));
        } else if (id == R.id.tv_help_confirm) {
            startActivity(new Intent(activity, HelpConfirmListActivity.class));
        } else if (id == R.id.tv_auditing) {
            startActivity(new Intent(activity, AuditingConfirmListActivity.class));
        }
    }
}
