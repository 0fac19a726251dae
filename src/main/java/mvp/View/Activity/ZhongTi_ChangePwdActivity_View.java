/*
 * Change-password form. The confirm button reads the three inputs, trimmed, and passes them with
 * the saved access token to the presenter, which does any checking. On success the presenter calls
 * change, which shows its message, blanks the stored token and type, and returns to the home
 * screen through AppUtils.toHome.
 */
package mvp.View.Activity;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_ChangePwdActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_ChangePwdActivity_Presenter;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 更改密码
 */
@Route(path = "/ARouterHttp/zhongti/ChangePwdActivity")
public class ZhongTi_ChangePwdActivity_View extends BaseActivity<ZhongTi_ChangePwdActivity_Contract.View,
        ZhongTi_ChangePwdActivity_Presenter>implements ZhongTi_ChangePwdActivity_Contract.View{
    @BindView(R.id.input_userpw)
    EditText input_userpw;
    @BindView(R.id.input_usernewpw)
    EditText input_usernewpw;
    @BindView(R.id.input_usernewpw_confirm)
    EditText input_usernewpw_confirm;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    private String oldPwd;
    private String newPwd;
    private String cofimPwd;
    private String accessToken;
    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        try {
            if(Build.VERSION.SDK_INT >= 23)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // Read once in init and reused for every submit; empty string if none was saved.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_changepwd;
    }

    @OnClick(R.id.toolbar_img_left)
    public void back(){
        finish();
    }
    @OnClick(R.id.btn_sure)
    public void subMit(){
        // Trimmed, so leading and trailing spaces typed into any field are dropped.
        oldPwd = input_userpw.getText().toString().trim();
        newPwd = input_usernewpw.getText().toString().trim();
        cofimPwd = input_usernewpw_confirm.getText().toString().trim();

        // Empty or mismatched entries are passed along unchanged; this class does no checking of
        // its own.
        mPresenter.requestChagePwd(oldPwd,newPwd,cofimPwd,accessToken);
    }
    @Override
    protected void onClickListener() {
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("修改密码", R.color.tv_3, R.color.white, true, false);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    public ZhongTi_ChangePwdActivity_Presenter initPresenter() {
        return new ZhongTi_ChangePwdActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void change(String msg) {
        ToastUtils.showToast(this,msg);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // Blanks accessToken and type in SharedPreferences_User, so later reads of those keys
        // return an empty string.
        sharedPreferencesHelper.put("accessToken", "");
        sharedPreferencesHelper.put("type", "");
        AppUtils.toHome(this,null);
    }
}
