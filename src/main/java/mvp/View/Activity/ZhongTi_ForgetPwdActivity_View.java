/*
 * First step of password recovery: the user enters a phone number, and subMit sends it to the
 * presenter to request a code. When the presenter calls next, the code-entry screen opens with the
 * trimmed phone under request code 0. A result of 1 from that screen closes this one too. There is
 * no action bar, so the title font is set directly on found_title_tv.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import customView.ClearEditText;

import mvp.Contract.Activity.ZhongTi_ForgetPwdActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_ForgetPwdActivity_Presenter;

import widget.ObserverButton;

/**
 * 忘记密码I
 */
@Route(path = "/ARouterHttp/zhongti/ForgetPwdActivity")
public class ZhongTi_ForgetPwdActivity_View extends BaseActivity<ZhongTi_ForgetPwdActivity_Contract.View, ZhongTi_ForgetPwdActivity_Presenter> implements ZhongTi_ForgetPwdActivity_Contract.View {

    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.btn_next)
    ObserverButton btn_next;
    @BindView(R.id.found_title_tv)
    TextView found_title_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_forget_password;
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void init() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                //全屏但是显示黑色字体icon
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The next button observes the phone field through ObserverButton.observer.
        btn_next.observer(et_phone);
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        found_title_tv.setTypeface(typeFace);
    }

    @Override
    protected void initActionBar() {


    }

    @OnClick(R.id.btn_next)
    public void subMit() {
        // The phone number is trimmed before it is sent.
        mPresenter.requestCode(et_phone.getText().toString().trim());
    }

    /**
     * Closes the screen when the view with this resource id is clicked.
     */
    @OnClick(2131230829)
    public void back() {
        finish();
    }

    @Override
    protected void onClickListener() {


    }

    @Override
    public ZhongTi_ForgetPwdActivity_Presenter initPresenter() {
        return new ZhongTi_ForgetPwdActivity_Presenter();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void next() {
        Intent intent = new Intent(this, ZhongTi_ForgetPwdGetCodeActivity_View.class);
        // Reads the field again, so the number passed on is whatever is typed when next runs.
        intent.putExtra("phone", et_phone.getText().toString().trim());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 from the code screen closes this one; any other result leaves the user on
        // the phone entry.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }


}
