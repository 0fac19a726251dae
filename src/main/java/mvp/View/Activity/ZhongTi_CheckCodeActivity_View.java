/*
 * Shows the SMS verification step for a phone number passed in the intent. init requests a code
 * for that number, and the presenter answers through getCode, which starts a two-minute resend
 * countdown on tv_num. Typing six characters sends the code for checking, and checkCode then opens
 * the password screen with the phone and code. A result of 1 from that screen closes this one with
 * result 1. The countdown, the resend path and teardown all share the single timer field.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_CheckCodeActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_CheckCodeActivity_Presenter;

import utils.StringUtils;
import utils.ToastUtils;

import widget.InputVerifyCodeEditText;

/**
 * 输入验证码界面
 */
@Route(path = "/ARouterHttp/zhongti/CheckCodeActivity")
public class ZhongTi_CheckCodeActivity_View extends BaseActivity<ZhongTi_CheckCodeActivity_Contract.View, ZhongTi_CheckCodeActivity_Presenter> implements ZhongTi_CheckCodeActivity_Contract.View {

    @BindView(R.id.et_input)
    InputVerifyCodeEditText et_input;
    @BindView(R.id.ll_cha)
    ImageView ll_cha;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    private String phone;
    private String code;
    private TimeCount timer;
    /**
     * 2 * 60 * 1000 = 120000 ms, so the countdown lasts two minutes, ticking once per second as
     * built in getCode.
     */
    private int codeTime = 2 * 60 * 1000;

    /**
     * Switches tv_num between a disabled grey countdown label and a clickable blue resend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tv_num.setText("重新发送");
            tv_num.setClickable(true);
            tv_num.setTextColor(0xff407ce1);
            // Clearing the reference makes getCode build a fresh TimeCount next time. checkCode
            // also calls this method directly to reset the label.
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_num.setClickable(false);
            // Integer division truncates, so 119500 ms left shows "119s后重新发送".
            tv_num.setText((millisUntilFinished / 1000) + "s后重新发送");
            tv_num.setTextColor(0xff999999);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_checkcode;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // The phone number comes from the intent extras, not the bundle argument. It may be null,
        // which init and againSend check.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        //浅色状态栏,布局延伸至状态栏下方
        try {
            // The light status bar flag only exists from API 23 (M), so older devices keep the
            // default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_text.setTypeface(typeface);
        tv_text1.setTypeface(typeface);
        //获取验证码
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "手机号为空");
            // Returning here skips the code request, so no countdown ever starts for a missing
            // number.
            return;
        }
        tv_text1.setText("短信验证码已发送至" + phone);
        //获取验证码
        mPresenter.requestGetCode(phone);
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void onClickListener() {
        //完成输入,检查验证码
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit that leaves exactly six characters, so deleting and retyping
                // the last digit sends another check. The trimmed text is kept in code so
                // checkCode can forward it.
                if (s.length() == 6) {
                    code = et_input.getText().toString().trim();
                    mPresenter.requestCheckCode(phone, code);
                }
            }
        });
    }

    @Override
    public ZhongTi_CheckCodeActivity_Presenter initPresenter() {
        return new ZhongTi_CheckCodeActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 重新发送
     */
    @OnClick(R.id.tv_num)
    public void againSend() {
        // Unlike init, the resend path also rejects numbers that fail StringUtils.isMobileNO.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "手机号为空");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, " 手机号有误");
            return;
        }
        //重新发送
        mPresenter.requestGetCode(phone);
    }

    @OnClick(R.id.ll_cha)
    public void back() {
        finish();
    }

    /**
     * 获取到验证码
     */
    @Override
    public void getCode() {
        //获取验证码成功,开始倒计时
        if (timer == null) {
            // An existing timer is started again rather than replaced, so each successful request
            // restarts the full two minutes.
            timer = new TimeCount(codeTime, 1000);
        }
        timer.start();
    }

    /**
     * 验证码验证成功
     */
    @Override
    public void checkCode() {
        if (timer != null) {
            // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand to
            // restore the clickable label and clear the field.
            timer.cancel();
            timer.onFinish();
        }
        Intent intent = new Intent();
        intent.setClass(ZhongTi_CheckCodeActivity_View.this, ZhongTi_SetPwdActivity_View.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        // Request code 0 is matched in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 returning result 1 ends this screen. Any other result, such as a plain
        // back press, leaves the user here to retry.
        if (requestCode == 0 && resultCode == 1) {
            //设置密码页返回成功,结束当前页面
            if (timer != null) {
                timer.cancel();
            }
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching tv_num after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
