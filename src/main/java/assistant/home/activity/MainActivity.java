/*
 * Hosts the app's two-tab home screen, where a radio group drives a non-swiping pager holding a
 * task page and a personal page, and the status-bar mode follows the selected page. After the
 * widgets are built, a stored access token, if present, triggers a user-info request whose JSON is
 * parsed and passed to the task fragment. A stored crash-log path starts a chain: fetch an upload
 * token, upload the file, report the returned key, then clear the stored path and delete the file.
 * Activity results and new intents are routed to fragment refreshes, and the field flag decides
 * which personal-page action follows a granted CALL_PHONE permission.
 */
package assistant.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import assistant.base.WaterPermissionActivity;
import assistant.bean.response.QiNiuToken;
import assistant.bean.response.UserInfoBean;
import assistant.home.fragment.MeFragment;
import assistant.home.fragment.TaskFragment;
import assistant.http.CommonBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.NoScrollViewPager;

import base.BaseApplication;

import cn.gd95009.zhushou.R;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import evvoria.QiNiuUploadManager;

import utils.FileUtils;
import utils.SPUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class MainActivity extends WaterPermissionActivity {
    /**
     * Request codes matched in onActivityResult; each selects the fragment refresh that runs when
     * a launched screen returns RESULT_OK.
     */
    public static final int COMPLETE_INFO = 1003;
    public static final int LOGINOUT = 1002;
    public static final int LOGIN = 1001;
    public static final int HELP_CUT = 1004;
    public static final int REPAIR_LIST_BACK_REFRESH = 1005;
    private NoScrollViewPager viewPager;
    private RadioGroup rg_group;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> list_fragment;
    private TaskFragment workFragment;
    private MeFragment meFragment;
    private String userJson;
    private String crashfilepath;
    /**
     * Set by the first back press and cleared by a timer 2000 ms later; a second press while it is
     * true exits the app.
     */
    private boolean isExit;
    /**
     * 0 means a granted CALL_PHONE leads to technical assistance, 1 means it leads to the app
     * update; requestCallPermision sets 0, doSDWrite sets 1, and doPhone resets it to 0 after an
     * update.
     */
    private int flag = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;

    }

    @Override
    protected void initWidget() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        StatusBarUtil.setTransparentForImageViewInFragment(this, viewPager);
        StatusBarUtil.setDarkMode(this);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        // The tab is checked before the listener is attached, so this initial check does not call
        // setCurrentItem; the pager starts on item 0 anyway.
        rg_group.check(R.id.rb_work);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pager positions (rb_work to 0, rb_me to 1), which must match
                // the order in which list_fragment is filled below.
                switch (checkedId) {
                    case R.id.rb_work:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_me:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        //ViewPage适配
        list_fragment = new ArrayList<>();

        workFragment = new TaskFragment();
        meFragment = new MeFragment();

        // Insertion order fixes positions 0 (task) and 1 (me), which the radio listener and
        // onPageSelected rely on.
        list_fragment.add(workFragment);
        list_fragment.add(meFragment);

        //创建adapter对象
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }

            @Override
            public int getCount() {
                return list_fragment.size();
            }
        };

        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 gets the dark status-bar mode, matching the setDarkMode call made for the
                // starting page; every other page gets the light mode.
                if (i == 0) {
                    StatusBarUtil.setDarkMode(MainActivity.this);
                } else {
                    StatusBarUtil.setLightMode(MainActivity.this);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the fragments exist, because a successful response reaches workFragment
        // through refreshUserInfo.
        getData();
    }


    /**
     * With an empty token no request is made. paramsList carries the parameter name userType, and
     * its value goes in the trailing argument: 1 when isMaitainWorker is true, otherwise 2.
     */
    private void getData() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        String accessToken = (String) helper.getSharedPreference("accessToken", "");
        List paramsList = new ArrayList();
        paramsList.add("userType");
        if (!NullUtil.isStringEmpty(accessToken)) {
            boolean isMaintain = (boolean) helper.getSharedPreference("isMaitainWorker", false);
            int workerType;
            if (isMaintain) {
                workerType = 1;
            } else {
                workerType = 2;
            }
            // The null class argument means onSuccess receives the raw response, which is cast to
            // a String and parsed with Gson in refreshUserInfo.
            new RequestWebInfo(new DisposeDataListener() {
                @Override
                public void onSuccess(Object object) {
                    userJson = (String) object;
                    refreshUserInfo(userJson);
                }

                @Override
                public void onFailure(Object object) {
                    Log.i("assistant", object.toString());
                }
            }).requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, accessToken, null, paramsList, workerType + "");
        }

    }

    @Override
    protected void initData() {
        // A non-empty path left under crashfile starts the upload chain; an empty one skips all
        // network work here.
        crashfilepath = (String) SPUtils.get(this, "crashfile", "");
        if (!NullUtil.isStringEmpty(crashfilepath)) {
            requestQiNiuToken();
        }
    }

    /**
     * 请求七牛token
     */
    private void requestQiNiuToken() {
        String token = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", "");
        // Passing QiNiuToken.class makes onSuccess receive a parsed object. A result code of "1"
        // continues to the upload, and any other code shows the server's reason.
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                QiNiuToken qiNiuToken = (QiNiuToken) object;
                if ("1".equals(qiNiuToken.getResultCode())) {
                    String qiniuToken = qiNiuToken.getData().getToken();
                    uploadToQiniu(qiniuToken);
                } else {
                    ToastUtils.showToast(MainActivity.this, qiNiuToken.getReason());
                }
            }

            @Override
            public void onFailure(Object object) {
                ToastUtils.showToast(MainActivity.this, "请检查您的网络");
            }
        }).requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN, token, QiNiuToken.class, new ArrayList(), "");
    }

    private void uploadToQiniu(String qiniuToken) {
        // On success, the storage key is reported to the server. The failure callback does
        // nothing, so crashfile stays stored and the chain starts again the next time initData
        // runs.
        QiNiuUploadManager.upload(MainActivity.this, crashfilepath, qiniuToken, 2, false, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String key) {
                requestUploadCrashFileQiNiuPath(key);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
            }
        });
    }

    private void requestUploadCrashFileQiNiuPath(String key) {
        // The names clientType and logAddress pair, in order, with the trailing values "2" and the
        // uploaded key.
        List paramsList = new ArrayList();
        paramsList.add("clientType");
        paramsList.add("logAddress");

        String token = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", "");
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                CommonBean commonBean = (CommonBean) object;
                if (commonBean.getResultCode().equals("1")) {
                    // The stored path is cleared and the file deleted only after the server
                    // answers "1"; on any other outcome both remain for a later attempt.
                    SPUtils.put(MainActivity.this, "crashfile", null);//上传成功清空缓存中的地址
                    FileUtils.deleteFile(crashfilepath);
                } else {
                    ToastUtils.showToast(MainActivity.this, commonBean.getReason());
                }

            }

            @Override
            public void onFailure(Object object) {
                ToastUtils.showToast(MainActivity.this, "请检查您的网络");

            }
        }).requestWeb(HttpUrlPath.URL_UPLOAD_CRASH_FILE, token, CommonBean.class, paramsList, "2", key);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exitByDoubleClick. super.onKeyDown is never called, and the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
        }
        return false;
    }

    /**
     * 双击退出
     */
    private void exitByDoubleClick() {
        // Example: a press at 0 ms arms isExit and shows a toast. A press at 1500 ms finishes
        // every activity through the application's activity manager and ends the process. If 2000
        // ms pass first, the timer resets the flag and the next press starts over.
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, "再按一次退出应用");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            BaseApplication.getApplication().getActivityManage().finishAll();
            System.exit(0);
        }
    }

    /**
     * 常驻回调接口
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The task tab is checked first, whatever the extras say. A flag of 1 calls fightUser, 2
        // calls refreshInfo, 3 logs in with the phone and pwd extras, and a missing or other value
        // only switches the tab. The local flag shadows the permission field and leaves it
        // untouched.
        rg_group.check(R.id.rb_work);
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            if (workFragment != null) {
                workFragment.fightUser();
            }

        } else if (flag == 2) {
            if (workFragment != null) {
                workFragment.refreshInfo();
            }
        } else if (flag == 3) {
            String account = intent.getStringExtra("phone");
            String pwd = intent.getStringExtra("pwd");
            if (workFragment != null) {
                workFragment.login(account, pwd);
            }

        }

    }

    /**
     * 刷新主页数据
     */
    public void refreshUserInfo(String json) {
        // Called from getData's success callback. A result code of "1" gives the parsed bean to
        // the task fragment, "2" calls fightUser, and any other code is ignored.
        Gson gson = new Gson();
        UserInfoBean userInfoBean = gson.fromJson(json, UserInfoBean.class);
        if (userInfoBean.getResultCode().equals("1")) {
            workFragment.setUserInfo2(userInfoBean);
        } else if (userInfoBean.getResultCode().equals("2")) {
            workFragment.fightUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes -1 to JPush's badge-number setter.
        JPushInterface.setBadgeNumber(this, -1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. LOGINOUT returns to the task tab, calls unLoginAfter
        // and refreshes the personal page. LOGIN passes five string extras to loginAfter. The
        // remaining three codes each call refreshInfo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LOGINOUT:
                    rg_group.check(R.id.rb_work);
                    if (workFragment != null) {
                        workFragment.unLoginAfter();
                    }
                    meFragment.requestUserInfo();
                    break;
                case LOGIN:
                    rg_group.check(R.id.rb_work);
                    String state = data.getStringExtra("username");
                    String companyName = data.getStringExtra("companyname");
                    String userType = data.getStringExtra("type");
                    String userAccount = data.getStringExtra("userAccount");
                    String ifRead = data.getStringExtra("ifRead");
                    if (workFragment != null) {
                        workFragment.loginAfter(state, companyName, userType, userAccount, ifRead);
                    }
                    break;
                case COMPLETE_INFO://完成基本信息
                    workFragment.refreshInfo();
                    break;
                case HELP_CUT:
                    workFragment.refreshInfo();
                    break;
                case REPAIR_LIST_BACK_REFRESH://返回刷新
                    workFragment.refreshInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void requestMeInfo() {
        meFragment.requestUserInfo();
    }

    /**
     * Starts the call-permission path with flag 0, so a grant leads doPhone to technical
     * assistance.
     */
    public void requestCallPermision() {
        flag = 0;
        requestPermission(Manifest.permission.CALL_PHONE);

    }

    @Override
    protected void doPhone() {
        // flag 0 opens technical assistance. Otherwise the flag is reset to 0 before the update,
        // so the next plain call request defaults to assistance again.
        if (flag == 0) {
            meFragment.technicalAssistance();
        } else {
            flag = 0;
            meFragment.updateApp();
        }
    }
    @Override
    protected void dontGot() {
        ToastUtils.showToast(this, "您未获取相应权限，不能使用该功能");
    }

    /**
     * Starts the update chain: this asks for read storage, doSDRead then asks for write storage,
     * and doSDWrite sets flag 1 and asks for CALL_PHONE.
     */
    public void requestUpDate() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    @Override
    protected void doSDRead() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void doSDWrite() {
        flag = 1;
        requestPermission(Manifest.permission.CALL_PHONE);
    }
}
