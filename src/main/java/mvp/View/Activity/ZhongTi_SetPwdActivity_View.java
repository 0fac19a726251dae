/*
 * The password step of sign-up. It takes the phone number and code passed in the launching Intent,
 * accepts a password with Chinese characters filtered out, and sends phone, code and password to
 * the presenter's requestRegist only after the agreement box is ticked. The presenter then answers
 * through login, perfect or regist, and each of these reuses the stored phone and password. An
 * area code read from the "assistant" preferences in initView chooses both the popup layout built
 * in init and the agreement page URL, so init depends on initView having read areaCode first.
 */
package mvp.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.perfectinfo.activity.PerfectInfoActivity;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import customView.ClearEditText;

import mvp.Contract.Activity.ZhongTi_SetPwdActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_SetPwdActivity_Presenter;

import utils.AppUtils;
import utils.StringUtils;
import utils.ToastUtils;

import widget.ObserverButton;
import widget.RegisterPop;

public class ZhongTi_SetPwdActivity_View extends BaseActivity<ZhongTi_SetPwdActivity_Contract.View, ZhongTi_SetPwdActivity_Presenter> implements ZhongTi_SetPwdActivity_Contract.View, RegisterPop.Listener {
    /**
     * Filled by ZhongTi_SetPwdActivity_View_ViewBinding, which also sends ll_cha, btn_over and
     * tv_disclaimer clicks to back, sendregist and againSend.
     */
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.ll_cha)
    LinearLayout ll_cha;
    @BindView(R.id.btn_over)
    ObserverButton btn_over;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.iv_agree)
    CheckBox iv_agree;
    /**
     * 使用协议
     */
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;
    /**
     * Built in init with a layout chosen by areaCode, and shown only when the presenter calls
     * regist.
     */
    private RegisterPop registerPop;
    /**
     * Read from the launching Intent in getBundleValue; both go to requestRegist, and phone is
     * forwarded again by login and perfect.
     */
    private String phone, code;
    /**
     * Set only when the submit button is pressed, so login and perfect forward the same trimmed
     * value that was sent to the presenter.
     */
    private String pwd;
    private TextView tv_read;
    /**
     * Mirrors the agreement checkbox; it starts false, so a submit before the box is ticked only
     * shows a toast.
     */
    private boolean isSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_setpwd;
    }

    @Override
    protected void initActionBar() {

    }

    private SharedPreferences sps;
    /**
     * Defaults to 0 when the key is missing, so a device with no stored area gets the same popup
     * and agreement URL as area 0.
     */
    private int areaCode;

    @Override
    protected void initView() {
        // The Chinese-character filter runs before the 20-character length cap; any insertion that
        // contains a Chinese character is dropped whole.
        et_password.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
        btn_over.observer(et_password);
        tv_read = (TextView) findViewById(R.id.tv_read);
        sps = getSharedPreferences("assistant", Context.MODE_PRIVATE);
        areaCode = sps.getInt("area_code", 0);
        tv_read.setText("我已阅读并同意《梯世界》的");
    }

    @Override
    protected void init() {
        try {
            // The light status bar flag exists only from API 23, so older devices keep their
            // default status bar text colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏黑色字体
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_text.setTypeface(mTypeface);
        tv_text1.setTypeface(mTypeface);


        tv_disclaimer.setText("使用协议");
        tv_disclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //下划线

        if (areaCode == 0) {//常州
            registerPop = new RegisterPop(tv_text1, this, R.layout.regist_pop_changzhou, 0);
        } else if (areaCode == 1) {//开封
            registerPop = new RegisterPop(tv_text1, this, R.layout.regist_pop_kaifeng, 0);
        } else {
            registerPop = new RegisterPop(tv_text1, this, R.layout.regist_pop, 0);
        }
        registerPop.setListener(this);
    }

    @Override
    protected void onClickListener() {
        // Keeps isSelect in step with the box, so sendregist can check it without reading the
        // view.
        iv_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSelect = true;
                } else {
                    isSelect = false;
                }
            }
        });

        tv_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same area split as the popup in init. Each branch opens the shared
                // CommonWebView route with a url and a processName title, and they differ only in
                // the URL.
                if (areaCode == 0) {//常州
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://appweb.first-area.example/mobile/disclaimer.html");
                    bundle.putString("processName", "使用协议");
                    ARouter.getInstance().build("/ARouterHttp/zhongti/CommonWebView")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle)
                            .navigation();
                } else if (areaCode == 1) {//开封
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.second-area.example/mobile/disclaimer.html");
                    bundle.putString("processName", "使用协议");
                    ARouter.getInstance().build("/ARouterHttp/zhongti/CommonWebView")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle)
                            .navigation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.default-area.example/mobile/disclaimer.html");
                    bundle.putString("processName", "使用协议");
                    ARouter.getInstance().build("/ARouterHttp/zhongti/CommonWebView")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle)
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // Both values come from getIntent() and not from the bundle argument; a missing extra
        // leaves the field null.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public ZhongTi_SetPwdActivity_Presenter initPresenter() {
        return new ZhongTi_SetPwdActivity_Presenter();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @OnClick(R.id.ll_cha)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_disclaimer)
    public void againSend() {

    }

    @OnClick(R.id.btn_over)
    public void sendregist() {
        // Trimming means a password with leading or trailing spaces is sent without them.
        pwd = et_password.getText().toString().trim();
        // Without agreement no request is made, and the toast asks the user to read and accept the
        // usage agreement.
        if (isSelect) {
            mPresenter.requestRegist(phone, code, pwd);
        } else {
            ToastUtils.showToast(mContext, "请阅读并同意使用协议！");
        }
    }

    @Override
    public void login() {
        // Called by the presenter after registration; it passes phone and the submitted pwd on to
        // the home screen.
        AppUtils.toHome(ZhongTi_SetPwdActivity_View.this, 3, phone, pwd);
    }

    @Override
    public void perfect() {
        // Opens the profile-completion screen, passing flag 1 together with the phone and password
        // just registered.
        Intent i = new Intent(ZhongTi_SetPwdActivity_View.this, PerfectInfoActivity.class);
        i.putExtra("flag", 1);
        i.putExtra("phone", phone);
        i.putExtra("pwd", pwd);
        startActivity(i);
    }

    @Override
    public void regist() {
        // Presenter callback that slides up the area-specific popup built in init.
        registerPop.showFromBottom(this);
    }


    @Override
    protected boolean isActionBar() {
        return false;
    }

    /**
     * Returning "" drops the whole inserted range if any character in it is Chinese, and returning
     * null accepts the input unchanged. For example, typing "a" is kept, but pasting "ab中c"
     * inserts nothing.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                if (StringUtils.isChinese(source.charAt(index))) {
                    return "";
                }
            }
            return null;
        }
    };
}
