/*
 * Handles the second step of password recovery: it reads the phone number from the launch bundle,
 * shows it, and passes the entered code and new password to the presenter. A 120-second countdown
 * keeps the resend label unclickable. It starts in init and again whenever the presenter calls
 * getCode. When it ends, the label calls requestCode on click. finishChange returns result 1 and
 * closes the screen.
 */
package mvp.View.Activity;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import customView.ClearEditText;

import mvp.Contract.Activity.ZhongTi_ForgetPwdGetCodeActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_ForgetPwdGetCodeActivity_Presenter;

import widget.ObserverButton;

/*
 * 描述：找回重置密码
 */
@Route(path = "/ARouterHttp/zhongti/ForgetPwdGetCodeActivity")
public class ZhongTi_ForgetPwdGetCodeActivity_View extends BaseActivity<ZhongTi_ForgetPwdGetCodeActivity_Contract.View, ZhongTi_ForgetPwdGetCodeActivity_Presenter> implements ZhongTi_ForgetPwdGetCodeActivity_Contract.View {

    /**
     * Null whenever no countdown object exists: onFinish clears it, init and getCode create one
     * when null, and onDestroy cancels it if still set.
     */
    private TimeCount timer = null;
    private TextView tv_text;
    @BindView(R.id.et_captha)
    ClearEditText et_captha;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn_over)
    ObserverButton btn_over;
    @BindView(R.id.found_loginpwd_tv)
    TextView found_loginpwd_tv;
    private String phnoe;
    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        super.revokeUriPermission(uri, modeFlags);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_forgetpwd_incode_view;
    }

    @Override
    protected void initView() {
        btn_over.observer(et_captha, et_password);
        tv_text = (TextView) findViewById(R.id.tv_text);
        // Shows the phone number read in getBundleValue; a bundle without "phone" leaves phnoe
        // null, which concatenates as the text null.
        tv_text.setText("正在为" + phnoe + "找回密码");
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Failures while changing system UI flags are only logged, so the font and timer setup
        // below still runs.
        try {
        // The light status bar flag needs API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏图标黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } }catch (Exception e){
                e.printStackTrace();
            }
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");

        found_loginpwd_tv.setTypeface(typeface);
        if (timer == null) {
            // 120000 ms total with a 1000 ms step gives about 120 ticks, one per second.
            timer = new TimeCount(120000, 1000);//构造CountDownTimer对象
        }
        timer.start();
    }

    @Override
    protected void onClickListener() {

    }

    @OnClick(R.id.btn_over)
    public void subMit() {
        // Both inputs are trimmed, so leading or trailing spaces in the code or password are not
        // sent.
        mPresenter.requestForgetPwd(phnoe, et_captha.getText().toString().trim(), et_password.getText().toString().trim());
    }


    @OnClick(R.id.tv_num)
    public void againSend() {
        mPresenter.requestCode(phnoe);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }

    @Override
    public ZhongTi_ForgetPwdGetCodeActivity_Presenter initPresenter() {
        return new ZhongTi_ForgetPwdGetCodeActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        phnoe =bundle.getString("phone");

    }

    @Override
    public void finishChange() {
        // Result code 1 tells the launching screen that the reset finished before this one closes.
        setResult(1);
        finish();
    }

    @Override
    public void getCode() {
        // If a countdown is still running, start is called on it again, which restarts the full
        // 120 seconds rather than creating a second timer.
        if (timer == null) {
            timer = new TimeCount(120000, 1000);//构造CountDownTimer对象
        }
        timer.start();
    }

    //倒数计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the count reaches zero, resend is re-enabled and timer is cleared, so the next
            // request builds a new countdown.
            tv_num.setText("重新发送");
            tv_num.setClickable(true);
            tv_num.setTextColor(0xffe13455);
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick, so a restarted countdown locks a label
            // that onFinish had made clickable.
            tv_num.setClickable(false);
            // Integer division truncates: with 119999 ms left, the label starts with 119s.
            tv_num.setText(millisUntilFinished / 1000 + "s" + "后重新发送");
            tv_num.setTextColor(0xff999999);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks or onFinish from touching views of the destroyed activity.
        if (timer!=null){
            timer.cancel();
        }
    }
}
