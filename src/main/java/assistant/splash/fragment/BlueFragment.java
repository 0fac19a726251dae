/*
 * Shows a guide page with a font-styled title, a header spacer sized from GuideActivity, and an
 * animated dots label shown while a location result is pending. Once setButtonText supplies a name
 * and code, tapping the location row enters the app directly for three codes. The choose button
 * instead opens a dialog with three choices. Each confirmed choice stores host values and an
 * area_code in the "assistant" preferences, enables one of three package components, blanks the
 * saved login fields and opens the home screen.
 */
package assistant.splash.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.splash.activity.GuideActivity;

import cn.gd95009.zhushou.R;

import http.HttpHostPath;
import http.HttpUrlPath;

import utils.AppUtils;
import utils.DevProConst;
import utils.SharedPreferencesHelper;

public class BlueFragment extends WaterBaseFragment implements View.OnClickListener {

    private TextView tv_title_one;


    private View view_head;
    private GuideActivity guideActivity;
    private TextView tv_location;
    private RelativeLayout rl_location_enter;
    private TextView tv_dot;
    private TextView tv_choose_enter;
    /**
     * Both fields point at the private "assistant" preferences; saveUrl and each choose method
     * reuse the editor and end with a synchronous commit.
     */
    private SharedPreferences sps;
    private SharedPreferences.Editor editor;
    private AlertDialog dialog;
    private TextView tv_changzhou;
    private TextView tv_kaifeng;
    private TextView tv_other;
    private ImageView iv_close;
    private TextView tv_confirm;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Index of the dialog choice, 0, 1 or 2, read by the confirm button. As an int field it starts
     * at 0 and keeps its value across dialog openings, so confirming without tapping a choice runs
     * chooseChangzhou.
     */
    private int choiceCity;
    /**
     * Null until setButtonText runs; the location row only gets its click listener there, so
     * onClick never reads it before it is set.
     */
    private String cityCode;
    private ValueAnimator valueAnimator;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_blue;
    }
    @Override
    protected void initWidget(View root) {
        guideActivity = (GuideActivity) activity;

        tv_title_one = root.findViewById(R.id.tv_title_one);
        view_head = root.findViewById(R.id.view_head);
        tv_location = root.findViewById(R.id.tv_location);
        tv_dot = root.findViewById(R.id.tv_dot);

        rl_location_enter = root.findViewById(R.id.rl_location_enter);
        tv_choose_enter = root.findViewById(R.id.tv_choose_enter);
        tv_choose_enter.setOnClickListener(this);
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/type1.TTF");
        tv_title_one.setTypeface(typeFace);


        // The spacer takes the header height that GreenFragment measured and passed to the
        // activity, so the header areas line up across pages; with no activity the cast yields
        // null and the spacer collapses to 0.
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) view_head.getLayoutParams();
        if (guideActivity != null){
            viewParams.height = guideActivity.getViewHeadHeight();
        }else {
            viewParams.height = 0;
        }
        view_head.setLayoutParams(viewParams);
        sps = activity.getSharedPreferences("assistant", Context.MODE_PRIVATE);
        editor = sps.edit();

        // Values run from 0 to 3 over 1500 ms. The listener maps 0, 1 and 2 to one, two and three
        // dots, while 3 is only reached at the end of a cycle and leaves the text unchanged.
        valueAnimator = ValueAnimator.ofInt(0, 3);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
                if (animatedValue == 0){
                    tv_dot.setText(".");
                }else if (animatedValue == 1){
                    tv_dot.setText("..");
                }else if (animatedValue == 2){
                    tv_dot.setText("...");
                }
            }
        });
        // RESTART begins each repeat again at 0, and 100 repeats mean 101 runs, about 151.5
        // seconds of animation unless onDestroyView cancels it first.
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(100);
        valueAnimator.start();
        sharedPreferencesHelper = new SharedPreferencesHelper(activity,"SharedPreferences_User");
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view goes stops further update callbacks from setting text on
        // tv_dot.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reached only after setButtonText. Codes "176", "210" and "348" all go to chooseOther,
        // and any other code makes the tap do nothing.
        if (id == R.id.rl_location_enter) {
            if (cityCode.equals("176")){
                chooseOther();
            }else if (cityCode.equals("210")){
                chooseOther();
            }else if (cityCode.equals("348")){
                chooseOther();
            }
        } else if (id == R.id.tv_choose_enter) {
            // Each tap inflates a fresh dialog and rebinds the tv_* and iv_close fields to its
            // views. Each of the three choice listeners highlights the tapped choice with white
            // text on login_area_button and greys out the other two.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View inflate = View.inflate(activity, R.layout.location_dialog, null);
            tv_changzhou = inflate.findViewById(R.id.tv_changzhou);
            tv_kaifeng = inflate.findViewById(R.id.tv_kaifeng);
            tv_other = inflate.findViewById(R.id.tv_other);
            tv_confirm = inflate.findViewById(R.id.tv_confirm);
            iv_close = inflate.findViewById(R.id.iv_close);
            tv_changzhou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_changzhou.setTextColor(0xFFFFFFFF);
                    tv_kaifeng.setTextColor(0xFF666666);
                    tv_other.setTextColor(0xFF666666);
                    tv_changzhou.setBackgroundResource(R.drawable.login_area_button);
                    tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                    tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                    choiceCity = 0;
                }
            });
            tv_kaifeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_changzhou.setTextColor(0xFF666666);
                    tv_kaifeng.setTextColor(0xFFFFFFFF);
                    tv_other.setTextColor(0xFF666666);
                    tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                    tv_kaifeng.setBackgroundResource(R.drawable.login_area_button);
                    tv_other.setBackgroundResource(R.drawable.login_area_button_white);
                    choiceCity = 1;
                }
            });
            tv_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_changzhou.setTextColor(0xFF666666);
                    tv_kaifeng.setTextColor(0xFF666666);
                    tv_other.setTextColor(0xFFFFFFFF);
                    tv_changzhou.setBackgroundResource(R.drawable.login_area_button_white);
                    tv_kaifeng.setBackgroundResource(R.drawable.login_area_button_white);
                    tv_other.setBackgroundResource(R.drawable.login_area_button);
                    choiceCity = 2;
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, then the choice runs; every choose method
                    // ends by finishing the activity.
                    dialog.dismiss();
                    switch (choiceCity){
                        case 0:
                            chooseChangzhou();
                            break;
                        case 1:
                            chooseKaifeng();
                            break;
                        case 2:
                            chooseOther();
                            break;
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            builder.setView(inflate);
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.show();
            // The window exists once the dialog has been created and shown, and a transparent
            // background lets the inflated layout's own shape show instead of the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); //设置Dialog背景透明
        }
    }
    /**
     * Persists the current HttpHostPath.HOST and QINIU_UPLOAD_IMG values, so QINIU_UPLOAD_IMG must
     * be assigned before this call for the new value to be stored.
     */
    private void saveUrl(){
        editor.putString("web_site", HttpHostPath.HOST);
        editor.putString("qiniu_web_site", HttpHostPath.QINIU_UPLOAD_IMG);
        editor.commit();
    }
    /**
     * Opens the home screen and finishes the hosting activity, so going back from home does not
     * return to the guide.
     */
    private void enterMain() {
        AppUtils.toHome(activity, null);
        activity.finish();
    }

    /**
     * 显示定位结果，并允许点击直接进入
     */
    public void setButtonText(String name,String cityCode) {
        // Hiding tv_dot removes the dots from view, but the animator keeps running until it is
        // cancelled.
        tv_location.setText("定位:"+name+"(点击进入)");
        tv_dot.setVisibility(View.GONE);
        this.cityCode = cityCode;
        // The row becomes clickable only here, after cityCode has been stored.
        rl_location_enter.setOnClickListener(this);
    }


    /**
     * Sets the upload host from DevProConst, calls HttpUrlPath.reGet and saves both hosts. It then
     * enables only the .Changzhou component and disables .Taiyuan and .Kaifeng; area_code 0
     * matches choiceCity 0.
     */
    private void chooseChangzhou() {
        HttpHostPath.QINIU_UPLOAD_IMG = DevProConst.QINIU_UPLOAD_IMG;
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = activity.getPackageManager();// 获得PackageManager对象
        // The three component names are built from the package name plus a suffix, and
        // DONT_KILL_APP keeps the process alive while their enabled state changes.
        ComponentName taiyuan = new ComponentName(activity, activity.getPackageName() + ".Taiyuan");
        ComponentName changzhou = new ComponentName(activity, activity.getPackageName() + ".Changzhou");
        ComponentName kaifeng = new ComponentName(activity, activity.getPackageName() + ".Kaifeng");
        // 通过程序的权限设置，来激活被禁用的组件
        pm.setComponentEnabledSetting(taiyuan, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(changzhou, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(kaifeng, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // Written after the component switch and committed synchronously before cleanUser and
        // enterMain run.
        editor.putInt("area_code", 0);
        editor.commit();
        cleanUser();
        enterMain();
    }
    /**
     * Unlike the other two choices, this one leaves HttpHostPath.QINIU_UPLOAD_IMG at its current
     * value before saving. It enables only .Kaifeng and stores area_code 1.
     */
    private void chooseKaifeng() {
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = activity.getPackageManager();// 获得PackageManager对象
        ComponentName taiyuan = new ComponentName(activity, activity.getPackageName() + ".Taiyuan");
        ComponentName changzhou = new ComponentName(activity, activity.getPackageName() + ".Changzhou");
        ComponentName kaifeng = new ComponentName(activity, activity.getPackageName() + ".Kaifeng");
        // 通过程序的权限设置，来激活被禁用的组件
        pm.setComponentEnabledSetting(taiyuan, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(changzhou, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(kaifeng, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 1);
        editor.commit();
        cleanUser();
        enterMain();
    }
    /**
     * Shared by the dialog's third choice and by the direct location entry for the three known
     * codes. It enables only .Taiyuan and stores area_code 2.
     */
    private void chooseOther() {
        HttpHostPath.QINIU_UPLOAD_IMG = DevProConst.QINIU_UPLOAD_IMG;
        HttpUrlPath.reGet();
        saveUrl();
        PackageManager pm = activity.getPackageManager();// 获得PackageManager对象
        ComponentName taiyuan = new ComponentName(activity, activity.getPackageName() + ".Taiyuan");
        ComponentName changzhou = new ComponentName(activity, activity.getPackageName() + ".Changzhou");
        ComponentName kaifeng = new ComponentName(activity, activity.getPackageName() + ".Kaifeng");
        // 通过程序的权限设置，来激活被禁用的组件
        pm.setComponentEnabledSetting(taiyuan, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(changzhou, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(kaifeng, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        editor.putInt("area_code", 2);
        editor.commit();
        cleanUser();
        enterMain();
    }
    /**
     * Blanks accessToken and type in the "SharedPreferences_User" store by writing empty strings
     * rather than removing the keys. Every choose method calls it just before enterMain.
     */
    private void cleanUser() {
        sharedPreferencesHelper.put("accessToken","");
        sharedPreferencesHelper.put("type","");
    }
}
