/*
 * Registration entry screen: the user enters a phone number, submitting asks the presenter to
 * register it, and the presenter's register() callback opens the code-check screen with that
 * number. Fields and click handlers are bound by ButterKnife, and a text watcher shows the clear
 * button only while the field has text. When the code-check screen returns result 1, this screen
 * passes result 1 to its own caller and closes.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_RegisterActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_RegiserActivity_Presenter;

import widget.ObserverButton;

@Route(path = "/ARouterHttp/zhongti/RegisterActivity")
public class ZhongTi_RegisterActivity_View extends BaseActivity<ZhongTi_RegisterActivity_Contract.View, ZhongTi_RegiserActivity_Presenter>
        implements ZhongTi_RegisterActivity_Contract.View {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.btn_phone)
    ObserverButton btn_phone;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.tv_text1)
    TextView tv_text1;

    GradientDrawable drawable;
    private SharedPreferences sps;


    @Override
    protected void initView() {
        // Ties the submit button to the phone field so the button can react to what is typed.
        btn_phone.observer(et_phone);
    }

    @Override
    protected void init() {
        // Any failure here is only printed, and the screen carries on with the default status bar
        // look.
        try {
            //Android6.0设置状态栏字体颜色的兼容性处理
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sps = getSharedPreferences("assistant", MODE_PRIVATE);
        sps.getInt("area_code", 0);

        tv_text.setText("欢迎注册梯世界");
        tv_text1.setText("赶快成为梯世界大家庭中的一员吧");

        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/type1.TTF");
        tv_text.setTypeface(typeFace);
        tv_text1.setTypeface(typeFace);
    }

    @Override
    protected void onClickListener() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as non-empty and shows the clear button, although
                // subMit trims it away.
                if (TextUtils.isEmpty(s.toString())) {
                    ll_delete.setVisibility(View.GONE);
                } else {
                    ll_delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.tv_login)
    public void login() {
        // Both login and the close button only finish this screen and set no result, so the caller
        // sees no success.
        finish();
    }

    @OnClick(R.id.ll_cha)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_delete)
    public void delete() {
        et_phone.setText("");
    }

    @OnClick(R.id.btn_phone)
    public void subMit() {
        // The number is trimmed but not checked here; any validation is left to the presenter.
        String begin = et_phone.getText().toString().trim();
        mPresenter.requestRegirst(begin);
    }


    @Override
    protected void initActionBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_register;
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    public ZhongTi_RegiserActivity_Presenter initPresenter() {
        return new ZhongTi_RegiserActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void register() {
        // Reads the field again when the callback fires, trimmed the same way as in subMit, rather
        // than reusing the submitted value.
        Intent intent = new Intent(ZhongTi_RegisterActivity_View.this, ZhongTi_CheckCodeActivity_View.class);
        intent.putExtra("phone", et_phone.getText().toString().trim());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 from request 0 is passed on; any other result leaves this screen open.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

}
