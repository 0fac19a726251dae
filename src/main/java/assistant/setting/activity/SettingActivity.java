/*
 * Drives a settings screen that offers cache clearing, an area picker with three choices, an
 * agreement dialog and logout. initWidget binds the views and loads two preference stores: the
 * "SharedPreferences_User" store gives accessToken, which decides whether logout is shown, and the
 * "assistant" store holds area_code and saved site URLs. onClick routes each tap. Confirming an
 * area recomputes the HTTP paths, saves the URLs, enables exactly one of three package components,
 * stores the area and then fires the logout button. A logout that succeeds blanks the stored token
 * and returns RESULT_OK to the caller.
 */
package assistant.setting.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.blankj.utilcode.util.CleanUtils;

import http.HttpHostPath;
import http.HttpUrlPath;

import java.util.ArrayList;

import utils.DevProConst;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 系统设置
 */

public class SettingActivity extends WaterBaseActivity implements View.OnClickListener {

    /**
     * Bound from the activity layout in initWidget; every click handler below assumes these are
     * non-null.
     */
    private TextView tv_title;
    private RelativeLayout rl_back;
    private LinearLayout ll_clean, ll_cycle, xieyi;
    private Button btn_logout;

    //切换城市
    private int choiceCity;
    /**
     * Rebound to the freshly inflated dialog view on each tap of ll_cycle, so the inner listeners
     * always repaint the dialog currently open.
     */
    private TextView tv_changzhou, tv_kaifeng, tv_other, tv_confirm;
    private ImageView iv_close;
    /**
     * The area dialog, shared by the confirm and close listeners, the choose methods and
     * onDestroy; show() builds its own local dialog that shadows this name.
     */
    private AlertDialog dialog;

    /**
     * Mirrors area_code: 0 for Changzhou, 1 for Kaifeng and 2 for other. It defaults to 0 when the
     * key was never written.
     */
    private int areaCode;
    private SharedPreferences sps;
    /**
     * One editor is reused for every write to the "assistant" store; commit() writes
     * synchronously.
     */
    private SharedPreferences.Editor editor;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        // White status bar plus light mode so the status icons are drawn dark enough to stay
        // visible.
        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        ll_clean = findViewById(R.id.ll_clean);
        ll_cycle = findViewById(R.id.ll_cycle);
        btn_logout = findViewById(R.id.btn_logout);
        xieyi = findViewById(R.id.xieyi);

        xieyi.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
        ll_cycle.setOnClickListener(this);
        btn_logout.setOnClickListener(this);


        tv_title.setText("系统设置");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);

        // An empty token, which is also the default when the key is absent, counts as logged out
        // and hides the logout button.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        if (TextUtils.isEmpty(accessToken)) {
            btn_logout.setVisibility(View.GONE);
        } else {
            btn_logout.setVisibility(View.VISIBLE);
        }

        // A separate store from the user one; the editor is created once here and used later by
        // the choose methods and saveUrl.
        sps = getSharedPreferences("assistant", Context.MODE_PRIVATE);
        editor = sps.edit();
        areaCode = sps.getInt("area_code", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xieyi:
                show();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_clean:
                //清理缓存
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanInternalFiles();
                CleanUtils.cleanInternalDbs();
                CleanUtils.cleanInternalSp();
                CleanUtils.cleanExternalCache();
                ToastUtils.showToast(SettingActivity.this, "缓存清理完成");
                break;
            case R.id.ll_cycle:
                //切换城市

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                // A new view, builder and dialog are made on every tap, so no state from a
                // previous dialog carries over except choiceCity and areaCode.
                View view1 = View.inflate(SettingActivity.this, R.layout.location_dialog,null);
                tv_changzhou = view1.findViewById(R.id.tv_changzhou);
                tv_kaifeng = view1.findViewById(R.id.tv_kaifeng);
                tv_other = view1.findViewById(R.id.tv_other);
                tv_confirm = view1.findViewById(R.id.tv_confirm);
                iv_close = view1.findViewById(R.id.iv_close);

                // areaCode is read in initWidget and updated when a city is chosen. A value outside
                // 0 to 2 highlights no button and leaves choiceCity at its previous value.
                switch (areaCode) {
                    case 0:
                        // White text on login_area_button marks the selected area, and grey
                        // 0xff666666 on the white drawable marks the others. For example, areaCode
                        // 1 paints only tv_kaifeng white.
                        tv_changzhou.setTextColor(0xffffffff);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(0xff666666);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 0;
                        break;
                    case 1:
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(0xffffffff);
                        tv_other.setTextColor(0xff666666);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 1;
                        break;
                    case 2:
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(0xffffffff);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button);
                        choiceCity = 2;
                        break;
                }

                // Each area button repaints all three and records choiceCity. Nothing is saved
                // until confirm, so closing the dialog discards the pick, and the next open
                // repaints from areaCode.
                tv_changzhou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_changzhou.setTextColor(0xffffffff);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(0xff666666);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 0;
                    }
                });
                tv_kaifeng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(0xffffffff);
                        tv_other.setTextColor(0xff666666);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button);
                        tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                        choiceCity = 1;
                    }
                });
                tv_other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_changzhou.setTextColor(0xff666666);
                        tv_kaifeng.setTextColor(0xff666666);
                        tv_other.setTextColor(0xffffffff);
                        tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                        tv_other.setBackgroundResource(R.drawable.login_area_button);
                        choiceCity = 2;
                    }
                });

                tv_confirm.setText("确定选择");
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only 0 and 1 are tested explicitly; any other value goes to chooseOther.
                        if (choiceCity == 0) chooseChangzhou();
                        else if (choiceCity == 1) chooseKaifeng();
                        else chooseOther();
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                builder.setView(view1);
                // Cancelable, so back or an outside tap also dismisses the dialog without saving.
                builder.setCancelable(true);
                dialog = builder.create();
                dialog.show();
                // Set after show() so the window exists; the transparent background lets the
                // layout's own drawable shape the dialog.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                break;
            case R.id.btn_logout:
                //退出登录
                new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object success) {
                        sharedPreferencesHelper.put("accessToken", "");
                        sharedPreferencesHelper.put("type", "");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Object error) {
                        ToastUtils.showToast(SettingActivity.this, "退出登录失败");
                    }
                }).requestWeb(HttpUrlPath.URL_LOGOUT, accessToken, null, new ArrayList(),"");
                break;
        }
    }

    /**
     * Common sequence for all three choices. Set the upload host, then let HttpUrlPath.reGet()
     * recompute its paths. saveUrl then persists the result. Next, toggle the components, store
     * area_code, close the dialog and trigger logout. DONT_KILL_APP keeps the process running
     * while the components change.
     */
    private void chooseChangzhou() {
        HttpHostPath.QINIU_UPLOAD_IMG = DevProConst.QINIU_UPLOAD_IMG;
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = getPackageManager();
        // Of Taiyuan, Changzhou and Kaifeng, only Changzhou is left enabled here.
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Taiyuan"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Changzhou"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Kaifeng"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 0);
        areaCode = 0;
        // areaCode is updated in memory too, so reopening the picker in this activity highlights
        // the new choice without rereading preferences.
        editor.commit();
        dialog.dismiss();
        // Runs the btn_logout case of onClick, so the area change ends with a logout request that
        // closes the screen on success.
        btn_logout.performClick();
    }

    /**
     * Same steps as chooseChangzhou, except that HttpHostPath.QINIU_UPLOAD_IMG is not assigned and
     * only the Kaifeng component is enabled.
     */
    private void chooseKaifeng() {
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Taiyuan"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Changzhou"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Kaifeng"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 1);
        areaCode = 1;
        editor.commit();
        dialog.dismiss();
        btn_logout.performClick();
    }

    /**
     * The "other" choice enables the Taiyuan component and stores area_code 2.
     */
    private void chooseOther() {
        HttpHostPath.QINIU_UPLOAD_IMG = DevProConst.QINIU_UPLOAD_IMG;
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Taiyuan"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Changzhou"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, "cn.gd95009.zhushou.Kaifeng"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 2);
        areaCode = 2;
        editor.commit();
        dialog.dismiss();
        btn_logout.performClick();
    }

    /**
     * Called after HttpUrlPath.reGet(), so web_site holds HttpHostPath.HOST as it stands at that
     * point. qiniu_web_site is taken from DevProConst, not from the HttpHostPath field.
     */
    private void saveUrl(){
        //保存网址
        editor.putString("web_site",HttpHostPath.HOST);
        editor.putString("qiniu_web_site",DevProConst.QINIU_UPLOAD_IMG);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The area dialog may still be open when the activity is destroyed; dismissing it avoids a
        // leaked window.
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Read once in initWidget and sent with the logout request. It is not reread, so a later
     * change to the stored token goes unseen here.
     */
    private String  accessToken;//用户凭证
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Shows the agreement layout with its agree button hidden, so the dialog can only be closed.
     * The content view and size are set after show(), because the window is in place by then. The
     * window is sized to 90% of the display width and 80% of its height.
     */
    public void show() {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        View inflate = LayoutInflater.from(
                this).inflate(R.layout.layout_yinsi_xieyi, null);

        TextView dimiss = inflate.findViewById(R.id.dimiss);
        dimiss.setText("关闭");
        TextView agree = inflate.findViewById(R.id.agree);

        agree.setVisibility(View.GONE);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        window.setContentView(inflate);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Worked example: a 1080 by 2340 display gives a 972 by 1872 window, because the int casts
        // truncate any fractions.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.9);
        attributes.height = (int) (defaultDisplay.getHeight() * 0.8);
        window.setAttributes(attributes);

    }


}
