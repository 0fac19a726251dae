/*
 * Login screen that passes the phone and password fields to the presenter. On loginSuccess it
 * returns the user's fields as RESULT_OK extras and closes. The role label comes from the stored
 * isMaitainWorker flag. The register and forgotten-password links only navigate through ARouter.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import evvoria.CommonARouterPath;

import mvp.Contract.Activity.ZhongTi_LoginActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.Presenter.Activity.ZhongTi_LoginActivity_Presenter;

import utils.SharedPreferencesHelper;

/**
 * 登录: the role was chosen before; returns the user to MainActivity's LOGIN (1001).
 */
@Route(path = "/ARouterHttp/zhongti/LoginActivity")
public class ZhongTi_LoginActivity_View extends BaseActivity<ZhongTi_LoginActivity_Contract.View, ZhongTi_LoginActivity_Presenter> implements ZhongTi_LoginActivity_Contract.View {
    private EditText et_phone;
    private EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_login;
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        // Defaults to false, so the safety-officer label shows when the flag was never stored; the
        // cast expects a Boolean to be stored under this key.
        boolean worker = (boolean) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("isMaitainWorker", false);
        ((TextView) findViewById(R.id.tv_role)).setText(worker ? "维保工人登录" : "电梯安全员登录");
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected void onClickListener() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_login) {
            // The views themselves are passed, so reading and checking their text is left to the
            // presenter.
            mPresenter.requestLogin(et_phone, et_password);
        } else if (id == R.id.tv_register) {
            ARouter.getInstance().build(CommonARouterPath.ZHONGTI_URL_REGISTER_ACTIVITY).navigation();
        } else if (id == R.id.tv_forget) {
            ARouter.getInstance().build(CommonARouterPath.ZHONGTI_URL_FORGETPWD_ACTIVITY).navigation();
        }
    }

    @Override
    public ZhongTi_LoginActivity_Presenter initPresenter() {
        return new ZhongTi_LoginActivity_Presenter();
    }

    @Override
    public void loginSuccess(ZhongTi_UserInfo_Bean user) {
        // These extra keys are what the caller reads back; "type" carries the user's examine
        // status, not the role.
        Intent data = new Intent();
        data.putExtra("username", user.getName());
        data.putExtra("companyname", user.getCompany());
        data.putExtra("type", user.getExamineStatus());
        data.putExtra("userAccount", user.getUserAccount());
        data.putExtra("ifRead", user.getIfRead());
        // The result must be set before finish() so the caller's onActivityResult receives it.
        setResult(RESULT_OK, data);
        finish();
    }
}
