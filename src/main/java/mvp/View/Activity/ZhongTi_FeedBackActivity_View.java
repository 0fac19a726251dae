/*
 * Collects feedback text and sends it through the presenter, together with the access token read
 * in init from SharedPreferences_User. ButterKnife binds the text box and the button, and clicks
 * go to the @OnClick methods rather than through onClickListener. On success the presenter calls
 * feedSuccess, which shows the returned message and closes the screen.
 */
package mvp.View.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import mvp.Contract.Activity.ZhongTi_FeedBackActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_FeedBackActivity_Presenter;

import utils.GradientDrawableUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 意见反馈
 */
@Route(path = "/ARouterHttp/zhongti/FeedBackActivity")
public class ZhongTi_FeedBackActivity_View extends BaseActivity<ZhongTi_FeedBackActivity_Contract.View, ZhongTi_FeedBackActivity_Presenter> implements ZhongTi_FeedBackActivity_Contract.View {


    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_sure)
    TextView btn_sure;

    private String accessToken;

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_feedback;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Rounded filled background for the button and an outlined background for the text box,
        // both in the same blue.
        btn_sure.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040),Color.parseColor("#407ce1"), 0,0));
        et_content.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010),0,2, Color.parseColor("#407ce1")));
    }

    @Override
    protected void init() {
        try {
            // On API 23 and above the layout runs under the status bar with dark icons; any
            // failure is only logged.
            if (Build.VERSION.SDK_INT >= 23) {
                //全屏但是显示黑色字体icon
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesHelper mPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // Falls back to an empty string when no token is saved.
        accessToken = (String) mPreferencesHelper.getSharedPreference("accessToken", "");

    }

    @OnClick(R.id.toolbar_img_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_sure)
    public void subMit() {
        // The text is trimmed and passed on as it is; this method does no empty check.
        String content = et_content.getText().toString().trim();
        mPresenter.requestFeed(content,accessToken);
    }

    @Override
    protected void initActionBar() {
        setActionBar("意见反馈", R.color.tv_3, com.just.agentweb.R.color.white, true, false);
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeFace);
    }

    @Override
    public ZhongTi_FeedBackActivity_Presenter initPresenter() {
        return new ZhongTi_FeedBackActivity_Presenter();
    }

    /**
     * Left empty because clicks are bound by annotations.
     */
    @Override
    protected void onClickListener() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void feedSuccess(String message) {
        ToastUtils.showToast(this,message);
        finish();
    }
}
