/*
 * Shows the personal "me" tab and decides what each of its rows does. requestUserInfo reads the
 * stored access token and role flag, fetches the user profile, and switches the page between a
 * login panel and a profile panel; labels, the edit icon and feature rows depend on user type and
 * examine status. onClick routes each row, and most rows first require a token (else the
 * login-role dialog) and, for maintenance workers, a finished examination. The fields accessToken,
 * type, isWorker and userBean are written by the fetch and read by the click handlers, so clicks
 * act on the last completed response. The version row compares against a cached server version and
 * can download and install an APK with a progress dialog.
 */
package assistant.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import assistant.aboutus.AboutOurActivity;
import assistant.base.WaterBaseFragment;
import assistant.bean.response.UserInfoBean;
import assistant.home.activity.MainActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.perfectinfo.activity.PerfectInfoActivity;
import assistant.setting.activity.SettingActivity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.util.FileUtil;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Unity_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_Unity_Bean;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.View.Activity.ZhongTi_LoginActivity_View;
import mvp.View.Activity.ZhongTi_MyInforActivity_View;

import utils.AppUtils;
import utils.FileUtils;
import utils.ImageUtils;
import utils.NetSpeed;
import utils.NetSpeedTimer;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;
import utils.UpdatePop;

import widget.CircularImage;
import widget.DefineDialog;

public class MeFragment extends WaterBaseFragment implements View.OnClickListener, UpdatePop.Listener {
    private TextView toolbar_title;
    private TextView left_workhelp, left_feedback, left_checkapk, left_setting, left_about,left_statistics;
    private CircularImage ig_headImg;
    private TextView tv_userName, tv_userAccount,tv_version;
    /**
     * Preferences file "assistant"; only "area_code" is read from it, in onResume.
     */
    private SharedPreferences sps;
    /**
     * Read on every resume with default 0; technicalAssistance shows nothing for 0, one dial
     * dialog for 1 and another for any other value.
     */
    private int areaCode;
    private ImageView my_editor_img;
    private RelativeLayout myinfor_re;
    private LinearLayout ll_login, ll_myinfo , line1 ,line2 ,line3 ,line4;
    private ImageView iv_logo, iv_login;
    private TextView left_updatepassword ,mylift_btn , explan_tv ,applylift_btn;
    /**
     * sharedPreferencesHelper and spsHelper both open "SharedPreferences_User" (role flag, token,
     * cached user); versionSharedPreferencesHelper opens the cached server version data used by
     * initView, the update row and updateApp.
     */
    private SharedPreferencesHelper sharedPreferencesHelper , spsHelper , versionSharedPreferencesHelper ;
    /**
     * Snapshot of the fetched profile passed to the profile screen; stays null until a fetch
     * returns result code "1".
     */
    private ZhongTi_UserInfo_Bean userBean;
    /**
     * Host activity; the cast in initWidget throws ClassCastException if the fragment is hosted by
     * any other activity.
     */
    private MainActivity mainActivity;

    private UpdatePop updatePop;
    /**
     * Views of the download dialog, created together in showProgressDialog; updateProgressDialog
     * and dismissProgressDialog need them to exist first.
     */
    private Dialog downloadDialog;
    private ProgressBar mProgress;
    private TextView mProgressText, update_progress_text1;
    /**
     * Empty means logged out; every token-gated click checks it and shows login_Dialog instead.
     */
    private String accessToken;
    /**
     * Examine status from the last successful fetch: 0 when the server sends none, otherwise the
     * parsed number; handlers treat 0 and 3 as incomplete info and 2 as under review.
     */
    private int type;
    /**
     * Role flag; the gated click handlers re-read it from preferences before use, because the
     * fetch and the login dialogs can change it.
     */
    private boolean isWorker;

    /**
     * Receives the messages that the NetSpeedTimer started in updateApp posts here; what 101010
     * carries a String in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101010:
                    String netSpeed = (String) msg.obj;
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Runs once the content view exists: binds views, sends the thirteen clickable views into
     * onClick, opens the preference helpers, then fills the version label and starts the profile
     * fetch.
     */
    @Override
    protected void initWidget(View view) {
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        ig_headImg = (CircularImage) view.findViewById(R.id.ig_headImg);
        left_workhelp = (TextView) view.findViewById(R.id.left_workhelp);
        left_feedback = (TextView) view.findViewById(R.id.left_feedback);
        left_checkapk = (TextView) view.findViewById(R.id.left_checkapk);
        left_setting = (TextView) view.findViewById(R.id.left_setting);
        left_about = (TextView) view.findViewById(R.id.left_about);
        tv_userName = (TextView) view.findViewById(R.id.tv_userName);
        tv_userAccount = (TextView) view.findViewById(R.id.tv_userAccount);
        myinfor_re = (RelativeLayout) view.findViewById(R.id.myinfor_re);
        my_editor_img = (ImageView) view.findViewById(R.id.my_editor_img);
        ll_login = (LinearLayout) view.findViewById(R.id.ll_login);
        ll_myinfo = (LinearLayout) view.findViewById(R.id.ll_myinfo);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        iv_login = (ImageView) view.findViewById(R.id.iv_login);
        mylift_btn = (TextView) view.findViewById(R.id.mylift_btn);
        left_updatepassword = (TextView) view.findViewById(R.id.left_updatepassword);
        explan_tv = (TextView) view.findViewById(R.id.explan_tv);
        applylift_btn = (TextView) view.findViewById(R.id.applylift_btn);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        line1 = (LinearLayout) view.findViewById(R.id.line1);
        line2 = (LinearLayout) view.findViewById(R.id.line2);
        line3 = (LinearLayout) view.findViewById(R.id.line3);
        line4 = (LinearLayout) view.findViewById(R.id.line4);
        left_statistics = (TextView) view.findViewById(R.id.left_statistics);
        left_about.setOnClickListener(this);
        explan_tv.setOnClickListener(this);
        myinfor_re.setOnClickListener(this);
        iv_login.setOnClickListener(this);
        mylift_btn.setOnClickListener(this);
        applylift_btn.setOnClickListener(this);
        left_setting.setOnClickListener(this);
        left_updatepassword.setOnClickListener(this);
        my_editor_img.setOnClickListener(this);
        left_feedback.setOnClickListener(this);
        left_workhelp.setOnClickListener(this);
        left_checkapk.setOnClickListener(this);
        left_statistics.setOnClickListener(this);

        toolbar_title.setText("我");
        // Loads the toolbar font from assets; createFromAsset throws if the asset is missing.
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeFace);

        // Shared-element transitions exist only from API 21; the name must equal the "headImg"
        // passed to makeSceneTransitionAnimation in onClick, or the avatar animation has no
        // matching view.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setTransitionName(ig_headImg, "headImg");
        }
        mainActivity = (MainActivity) activity;

        sps = getActivity().getSharedPreferences("assistant", Context.MODE_PRIVATE);
        spsHelper = new SharedPreferencesHelper(getActivity(), "SharedPreferences_User");
        isWorker = (boolean) spsHelper.getSharedPreference("isMaitainWorker" , false);

        versionSharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_VersonCode");
        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");

        // Same pair that setUserVisibleHint repeats each time the tab becomes visible.
        initView();
        requestUserInfo();

    }

    /**
     * Acts only when a server version code is cached as a string; with none, the label keeps its
     * layout text. Example: installed code 5 and cached "7" shows a red "新版本 v" plus the cached
     * version name; cached "5" shows the installed version name in gray. A cached value that is
     * not an integer makes Integer.valueOf throw.
     */
    private void initView() { //初始化显示判断
        if (!TextUtils.isEmpty((String)  versionSharedPreferencesHelper.getSharedPreference("versionCode", null))) {
            if (AppUtils.getVersionCode() < Integer.valueOf((String)  versionSharedPreferencesHelper.getSharedPreference("versionCode", null))) {
                tv_version.setText("新版本 v" +  versionSharedPreferencesHelper.getSharedPreference("versionName", null));
                tv_version.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_version.setText("v" + AppUtils.getVersionName());
                tv_version.setTextColor(getResources().getColor(R.color.gray_dark));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so technicalAssistance uses the latest stored area.
        areaCode = sps.getInt("area_code", 0);
        iv_logo.setBackgroundResource(R.mipmap.my_logo_tishijie);
        // Hidden on every resume, so line4 ends up in whatever state the last of onResume or
        // requestUserInfo set.
        left_workhelp.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
    }

    /**
     * Gated rows follow one pattern: without a token the login-role dialog opens; with one, a
     * worker with type 0 or 3 is sent to perfect_Dialog, and statistics and both lift buttons also
     * stop a worker with type 2 at an "under review" toast; everyone else goes straight through.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.myinfor_re://如果显示就跳转至个人资料
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                //系统版本号5.0及以上
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = new Intent(activity, ZhongTi_MyInforActivity_View.class);
                    Bundle b = new Bundle();
                    b.putSerializable("userBean", userBean);
                    intent.putExtras(b);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ig_headImg, "headImg").toBundle());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBean", userBean);
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/MyInforActivity")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle)
                            .navigation();
                }
                break;
            // Stores the chosen role before login so requestUserInfo sends it; the result for
            // request code 1001 goes to the host activity because it starts the login, not the
            // fragment.
            case R.id.iv_login:
                new DefineDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("请选择登录身份！")
                        .setCancelColor(0xff417ce2)
                        .setPositiveButton("维保工人", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sharedPreferencesHelper.put("isMaitainWorker" , true);
                                Intent intent = new Intent(getActivity(), ZhongTi_LoginActivity_View.class);
                                getActivity().startActivityForResult(intent, 1001);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("电梯安全员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPreferencesHelper.put("isMaitainWorker" , false);
                        Intent intent = new Intent(getActivity(), ZhongTi_LoginActivity_View.class);
                        getActivity().startActivityForResult(intent, 1001);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.left_workhelp:
                    // This row is hidden in onResume, so this branch runs only if something shows
                    // it again.
                    mainActivity.requestCallPermision();
                break;
            case R.id.left_feedback:
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                // Reads the role straight from preferences; unlike the statistics and lift rows,
                // type 2 is not stopped here.
                if ((boolean) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("isMaitainWorker" , false) && (type == 0 || type == 3)) {
                    perfect_Dialog(getActivity());
                } else {
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/FeedBackActivity")
                            .navigation();
                }
                break;
            case R.id.my_editor_img://完善资料
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), PerfectInfoActivity.class));
                break;
            // Same version comparison as initView; with no cached code or one not newer than the
            // installed code it only toasts "已是最新版本". Otherwise the pop shows the cached notes,
            // name and updateFlag (default 0), and this fragment receives its update() callback.
            case R.id.left_checkapk:
                if (TextUtils.isEmpty((String)  versionSharedPreferencesHelper.getSharedPreference("versionCode", null))) {
                    ToastUtils.showToast(activity, "已是最新版本");
                    return;
                }
                if (AppUtils.getVersionCode() < Integer.valueOf((String)  versionSharedPreferencesHelper.getSharedPreference("versionCode", null))) {
                    String versionContent = (String)  versionSharedPreferencesHelper.getSharedPreference("updateContent", null);
                    String versionName = (String)  versionSharedPreferencesHelper.getSharedPreference("versionName", null);
                    Integer updateFlag = (Integer)  versionSharedPreferencesHelper.getSharedPreference("updateFlag", 0);
                    updatePop = new UpdatePop(left_checkapk, activity, versionContent, versionName, updateFlag);
                    updatePop.setListener(this);
                    updatePop.showAsDropDown();
                } else {
                    ToastUtils.showToast(activity, "已是最新版本");
                }
                break;
            case R.id.left_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                // Started on the activity, so request code 1002 is delivered to the host's
                // onActivityResult.
                getActivity().startActivityForResult(intent, 1002);
                break;
            case R.id.left_about:
                intent = new Intent(activity, AboutOurActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.left_updatepassword: //修改密码
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                if ((boolean) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("isMaitainWorker" , false) && (type == 0 || type == 3)) {
                    perfect_Dialog(getActivity());
                } else {
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/ChangePwdActivity")
                            .navigation();
                }
                break;
            case R.id.left_statistics:
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                // Three-way gate: a worker with type 0 or 3 gets the completion dialog, a worker
                // with type 2 a toast, and a worker with type 1 or any non-worker opens the
                // statistics page.
                isWorker = (boolean) spsHelper.getSharedPreference("isMaitainWorker" , false);
                if ( isWorker && (type == 0 || type == 3)) {
                    perfect_Dialog(getActivity());
                } else if (isWorker && type == 2){
                    ToastUtils.showToast(getActivity() , "审核中");
                } else {
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/HistoryStaticActivity")
                            .navigation();
                }
                break;
            case R.id.mylift_btn:
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                isWorker = (boolean) spsHelper.getSharedPreference("isMaitainWorker" , false);
                if ( isWorker && (type == 0 || type == 3)) {
                    perfect_Dialog(getActivity());
                } else if (isWorker && type == 2){
                    ToastUtils.showToast(getActivity() , "审核中");
                } else {
                    // Same gate as statistics; on pass, requestUnity picks the lift screen by how
                    // many housings the server returns.
                    requestUnity();
                }

                break;
            case R.id.applylift_btn:
                if (TextUtils.isEmpty(accessToken)) {
                    login_Dialog(getActivity());
                    return;
                }
                isWorker = (boolean) spsHelper.getSharedPreference("isMaitainWorker" , false);
                if ( isWorker && (type == 0 || type == 3)) {
                    perfect_Dialog(getActivity());
                } else if (isWorker && type == 2){
                    ToastUtils.showToast(getActivity() , "审核中");
                } else {
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/ApplyLiftActivity")
                            .navigation();
                }
                break;
            // Needs no token; opens the fixed flow explanation page in the shared web view route.
            case R.id.explan_tv:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://flow.example/app_flow_path.html");
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/CommonWebView")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bundle)
                        .navigation();
                break;
        }
    }

    /**
     * The token defaults to "", so a missing token takes the logged-out branch with no request.
     * Otherwise the request carries the token, a field list with "userType", and "1" for a stored
     * worker role or "2" for any other; the callback then rebuilds the panel, type, userBean and
     * the cached user data.
     */
    public void requestUserInfo() {
        // This local helper shadows the field of the same name; the field is reached as
        // MeFragment.this.spsHelper further down.
        SharedPreferencesHelper spsHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");
        accessToken = (String) spsHelper.getSharedPreference("accessToken", "");
        final List<String> list = new ArrayList<>();
        list.add("userType");
        if (!NullUtil.isStringEmpty(accessToken)) {
            int isworker = 2;
            if ((boolean) spsHelper.getSharedPreference("isMaitainWorker", false)) {
                isworker = 1;
            }
            RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    UserInfoBean bean = (UserInfoBean) obj;
                    // Only "1" updates the page; "2" calls AppUtils.toHome and shows the login
                    // panel, and any other code just toasts the server's reason.
                    if (bean.getResultCode().equals("1")) {
                        spsHelper.put("isSwitch" , bean.getData().getUser().getIsSwitch());
                        ll_login.setVisibility(View.GONE);
                        myinfor_re.setVisibility(View.VISIBLE);
                        ll_myinfo.setVisibility(View.VISIBLE);

                        // An empty status counts as 0 (incomplete); a non-numeric one makes
                        // parseInt throw inside the callback.
                        if (NullUtil.isStringEmpty(bean.getData().getUser().getExamineStatus()))
                            type = 0;
                        else
                            type = Integer.parseInt(bean.getData().getUser().getExamineStatus());
                        if (!TextUtils.isEmpty(bean.getData().getUser().getPortrait())) {
                            ImageUtils.loadImageCircle(ig_headImg, bean.getData().getUser().getPortrait());
                        } else {
                            ig_headImg.setImageResource(R.mipmap.profile);
                        }
                        // The server's userType overrides the role the user picked in the login
                        // dialog: "1" stores worker, anything else stores safety officer.
                        if (bean.getData().getUser().getUserType().equals("1")){ //维保工人身份
                            sharedPreferencesHelper.put("isMaitainWorker" , true);
                            // Only an incomplete profile (0 or 3) shows the edit icon that opens
                            // PerfectInfoActivity.
                            if(type == 0 || type == 3) { //状态为0或3时候显示
                                my_editor_img.setVisibility(View.VISIBLE);
                            } else {
                                my_editor_img.setVisibility(View.GONE);
                            }
                            // Type 1 shows name over company, 0 and 3 show the account with an
                            // empty second line, 2 shows the name with "审核中"; any other value
                            // leaves both labels unchanged.
                            if (type == 1) {
                                tv_userName.setText(bean.getData().getUser().getName());
                                tv_userAccount.setText(bean.getData().getUser().getCompany());
                            } else if(type == 0) {
                                tv_userName.setText(bean.getData().getUser().getUserAccount());
                                tv_userAccount.setText("");
                            } else if (type == 2) {
                                tv_userName.setText(bean.getData().getUser().getName());
                                tv_userAccount.setText("审核中");
                            } else if (type == 3) {
                                tv_userName.setText(bean.getData().getUser().getUserAccount());
                                tv_userAccount.setText("");
                            }
                        } else { //用户类型是电梯安全员 显示不一样
                            sharedPreferencesHelper.put("isMaitainWorker" , false);
                            tv_userName.setText(bean.getData().getUser().getName());
                            tv_userAccount.setText(bean.getData().getUser().getCompany());
                            my_editor_img.setVisibility(View.GONE);

                            // Safety officers lose the statistics and lift rows and all four
                            // separators; they come back only in the no-token branch below.
                            left_statistics.setVisibility(View.GONE);
                            mylift_btn.setVisibility(View.GONE);
                            applylift_btn.setVisibility(View.GONE);
                            explan_tv.setVisibility(View.GONE);
                            line1.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                            line3.setVisibility(View.GONE);
                            line4.setVisibility(View.GONE);
                        }

                        sharedPreferencesHelper.put("username", bean.getData().getUser().getName());
                        // A null portrait is saved as an empty string so readers of "avatar" get
                        // no null.
                        if (bean.getData().getUser().getPortrait() != null) { //没有头像时存储空值
                            sharedPreferencesHelper.put("avatar", bean.getData().getUser().getPortrait());
                        } else {
                            sharedPreferencesHelper.put("avatar", "");
                        }

                        // Built from the response with empty userId and pushId and the current
                        // token; saved under "userBean", with the raw examine status string saved
                        // separately under "type".
                        userBean = new ZhongTi_UserInfo_Bean();
                        userBean.setUserId("");
                        userBean.setName(bean.getData().getUser().getName());
                        userBean.setCompany(bean.getData().getUser().getCompany());
                        userBean.setUserAccount(bean.getData().getUser().getUserAccount());
                        userBean.setAccessToken(accessToken);
                        userBean.setPushId("");
                        userBean.setExamineStatus(bean.getData().getUser().getExamineStatus());
                        userBean.setPortrait(bean.getData().getUser().getPortrait());
                        userBean.setWorkLicense(bean.getData().getUser().getWorkLicense());
                        userBean.setStartTime(bean.getData().getUser().getStartTime());
                        userBean.setEndTime(bean.getData().getUser().getEndTime());
                        userBean.setUserType(bean.getData().getUser().getUserType());
                        userBean.setSafetyOfficerNumber(bean.getData().getUser().getSafetyOfficerNumber());
                        userBean.setIfRead(bean.getData().getUser().getIfRead());
                        sharedPreferencesHelper.put("userBean", userBean);
                        sharedPreferencesHelper.put("type", userBean.getExamineStatus());
                        // Re-reads the role through the field helper, after the userType branch
                        // above has written it.
                        isWorker = (boolean) MeFragment.this.spsHelper.getSharedPreference("isMaitainWorker" , false);
                    } else if (bean.getResultCode().equals("2")) {
                        AppUtils.toHome(activity, 1);
                        ll_login.setVisibility(View.VISIBLE);
                        myinfor_re.setVisibility(View.GONE);
                        ll_myinfo.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast(activity, bean.getReason());
                    }
                }
                @Override
                public void onFailure(Object obj) {
                    Log.i("assistant", obj.toString());
                }
            });
            requestWebInfo.requestWeb(HttpUrlPath.URL_USER_GET_USER_INFO, accessToken , UserInfoBean.class, list, "" + isworker);
        } else {
            ll_login.setVisibility(View.VISIBLE);
            myinfor_re.setVisibility(View.GONE);
            ll_myinfo.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            ll_myinfo.setVisibility(View.GONE);
            myinfor_re.setVisibility(View.GONE);

            left_statistics.setVisibility(View.VISIBLE);
            mylift_btn.setVisibility(View.VISIBLE);
            applylift_btn.setVisibility(View.VISIBLE);
            explan_tv.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity argument builds the dialog and intent, but the fragment's startActivity
     * launches PerfectInfoActivity; dismissing first keeps the dialog from outliving the screen
     * change.
     */
    private void perfect_Dialog(final Activity activity) {
        new DefineDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您还没有完善信息")
                .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, PerfectInfoActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("暂不完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Same role choice as the iv_login dialog, but login opens through the ARouter route with no
     * request code, so no result returns; the page refreshes on the next setUserVisibleHint or
     * initWidget.
     */
    private void login_Dialog(final Activity activity) {
        new DefineDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("请选择登录身份！")
                .setCancelColor(0xff417ce2)
                .setPositiveButton("维保工人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPreferencesHelper.put("isMaitainWorker" , true);
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/LoginActivity")
                                .navigation();
                        dialog.dismiss();
                    }
                }).setNegativeButton("电梯安全员", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferencesHelper.put("isMaitainWorker" , false);
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/LoginActivity")
                        .navigation();
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Lists the housings of the user's company with the token as the only parameter. Zero entries
     * toast that no lift is assigned, exactly one opens that lift's page with its id and name, and
     * two or more open the list screen. A false result and onFailure do nothing visible.
     */
    private void requestUnity() {
        RequestParam param = new RequestParam();
        param.addParameter("accessToken", accessToken);
        HttpUtils.getInstance(activity).getRequest(HttpUrlPath.URL_UNITY_LIST, param, new OnResultObjectCallBack<ZhongTi_Unity_BaseBean>(activity) {
            @Override
            public void onSuccess(boolean result, int code, String msg, Object obj, ZhongTi_Unity_BaseBean zhongTi_unity_baseBean) {
                if (result) {
                    if (zhongTi_unity_baseBean.getHousingList().size() == 0) {
                        ToastUtils.showToast(getActivity(), "公司暂未分配电梯");
                    } else if (zhongTi_unity_baseBean.getHousingList().size() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("houseId", ((ZhongTi_Unity_Bean) zhongTi_unity_baseBean.getHousingList().get(0)).getHousingId());
                        bundle.putString("houseName", ((ZhongTi_Unity_Bean) zhongTi_unity_baseBean.getHousingList().get(0)).getHouseName());
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/MyLiftActivity")
                                .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                                .with(bundle)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/UnityActivity")
                                .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                                .navigation();
                    }
                }
            }

            @Override
            public void onFailure(Object obj, Exception e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Does nothing while areaCode is 0. Area 1 offers one support number and every other area
     * another; ACTION_DIAL only fills the dialer, so no call permission is needed.
     */
    public void technicalAssistance() { //技术支持
        if (areaCode != 0) {
            if (areaCode == 1) {
                new DefineDialog.Builder(getActivity())
                        .setTitle("拨打电话？")
                        .setMessage("96333")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:96333"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            } else {
                new DefineDialog.Builder(getActivity())
                        .setTitle("拨打电话？")
                        .setMessage("400-000-0000")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void update() {
        mainActivity.requestUpDate();
    }

    /**
     * Starts a speed timer posting to mHandler, first after 1000 ms and then every 1000 ms, and
     * downloads the cached "updateUrl" into the base path as "zhongti.apk". onStart opens the
     * progress dialog, onProgress fills it, onNext installs a non-empty file, and completion,
     * cancel and error each stop the timer and close the dialog.
     */
    public void updateApp() {
        NetSpeedTimer timer = new NetSpeedTimer(activity, new NetSpeed(), mHandler).setDelayTime(1000).setPeriodTime(1000);
        timer.startSpeedTimer();
        HttpUtils.getInstance(activity).downloadFile((String)  versionSharedPreferencesHelper.getSharedPreference("updateUrl", null), new RxFileCallBack(FileUtil.getBasePath(activity), "zhongti.apk") {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                Log.i(TAG, "onStart: " + tag);
                showProgressDialog();
            }
            @Override
            public void onNext(Object tag, File file) {
                Log.i(TAG, "onStart: " + tag + "文件的名字：" + file.getName());
                if (file != null && file.length() > 0) {
                    installApk(file);
                }
            }
            @Override
            public void onProgress(Object tag, float progress, long downloaded, long total) {
                Log.i(TAG, "onProgress: " + tag + ",progress = " + progress + ",downloaded= " + downloaded + ",total= " + total);
                // The float cast keeps the long division from truncating to 0; for example
                // 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25 percent.
                updateProgressDialog((int) ((float) downloaded / total * 100), downloaded, total);
            }

            @Override
            public void onCompleted(Object tag) {
                Log.i(TAG, "onCompleted: tag = " + tag);
                timer.stopSpeedTimer();
                dismissProgressDialog();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                timer.stopSpeedTimer();
                dismissProgressDialog();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                timer.stopSpeedTimer();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Inflates new views on each call and replaces the progress fields. The dialog cannot be
     * cancelled by an outside touch or Back, so only dismissProgressDialog closes it.
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.update_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        mProgressText = (TextView) v.findViewById(R.id.update_progress_text);
        update_progress_text1 = (TextView) v.findViewById(R.id.update_progress_text1);
        builder.setView(v);// 设置布局
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);//点击弹出框外部不会取消
        downloadDialog.setCancelable(false);// 按返回键也不能取消这个提示框
        downloadDialog.show();
    }

    public void installApk(File file) {
        Log.i("FU", "installApk: 开始安装" + file.getAbsolutePath());
        //android获取一个用于打开apk文件的intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(activity, "cn.gd95009.zhushou.fileProvider", new File(file.getPath())), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(file.getPath())), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Sets the bar and percent text, then "downloaded/total" as sizes formatted by FileUtils.
     */
    public void updateProgressDialog(int progress, long downloaded, long total) {
        mProgress.setProgress(progress);
        mProgressText.setText(progress + "%");
        update_progress_text1.setText(FileUtils.formatFileSize(downloaded) + "/" + FileUtils.formatFileSize(total));
    }

    public void dismissProgressDialog() {
        downloadDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && versionSharedPreferencesHelper != null) {

            initView();
            requestUserInfo();
        }
    }
}
