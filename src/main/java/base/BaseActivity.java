/*
 * Abstract base for screens that builds the layout, attaches a presenter and calls the subclass
 * hooks in a fixed order. When isActionBar returns true, onCreate places the subclass layout
 * inside a shared toolbar layout; otherwise it uses the subclass layout directly. It then attaches
 * the presenter, binds views, styles the status bar and calls getBundleValue, initView, init,
 * onClickListener and, for toolbar screens, initActionBar. onDestroy undoes each of these steps,
 * and subclasses opt into the toolbar and EventBus by overriding isActionBar and regEvent.
 */
package base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gd95009.zhushou.R;

import com.gyf.barlibrary.ImmersionBar;

import mvp.Model.EventBusBean.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.EventBusUtils;
import utils.L;

import widget.LoadingDialog;

/**
 * A subclass must itself implement V, because onCreate hands this to the presenter as V through an
 * unchecked cast.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set from initPresenter and allowed to be null; every use in this class checks for null
     * first.
     */
    protected P mPresenter;//presenter对象*/
    protected Activity mContext;//当前Activity

    private Unbinder unbinder;//butterknife
    /**
     * The fl_content container of activity_base; it is only assigned when isActionBar is true and
     * stays null otherwise.
     */
    private ViewGroup viewGroup;
    protected ImmersionBar mImmersionBar;

    /**
     * Created at the end of onCreate, so it is still null inside initView, init and
     * onClickListener.
     */
    protected LoadingDialog loadingDialog;//加载对话框

    static {
        // Runs once when the class loads, so vector drawables from resources are enabled before
        // any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /* 获取presenter对象 */
    public abstract P initPresenter();

    /* 设置资源文件 */
    protected abstract int getLayoutId();

    /* 初始化所有的控件 */
    protected abstract void initView();

    /* 设置请求数据 */
    protected abstract void init();

    /* 设置点击事件 */
    protected abstract void onClickListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); /* 设置 View 整体上移 */
        // The toolbar fields are looked up only in this branch, so they stay null for screens
        // without the shared toolbar.
        if (isActionBar()) {
            setContentView(R.layout.activity_base);
            viewGroup = findViewById(R.id.fl_content);
            common_toolbar_layout = findViewById(R.id.common_toolbar_layout);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_text_right = findViewById(R.id.toolbar_text_right);
            toolbar_text_left = findViewById(R.id.toolbar_text_left);
            toolbar_img_right = findViewById(R.id.toolbar_img_right);
            toolbar_img_left = findViewById(R.id.toolbar_img_left);
            toolbar_line = findViewById(R.id.toolbar_line);
            toolbar_img_right_parent = findViewById(R.id.toolbar_img_right_parent);
            // Inflating with a null parent drops the layout_* attributes on the subclass layout's
            // root view.
            viewGroup.addView(getLayoutInflater().inflate(getLayoutId(), null));
        } else {
            setContentView(getLayoutId());
        }
        mContext = this;
        // mContext is assigned first because the presenter receives it right after it is created.
        mPresenter = initPresenter();

        if (mPresenter != null) {
            mPresenter.setmContext(this.mContext);
            mPresenter.attatchWindow((V) this);
        }
        // Binding must follow setContentView so the bound views exist; subclasses can use them
        // from initView onward.
        unbinder = ButterKnife.bind(this);

        // Default is a white status bar with dark icons; a subclass calling initImmersionBar again
        // replaces mImmersionBar.
        initImmersionBar(R.color.white, true);
        // getExtras returns null when the intent carries no extras, so overrides of getBundleValue
        // must accept null.
        getBundleValue(getIntent().getExtras());
        initView();
        init();
        onClickListener();
        if (isActionBar()) {
            initActionBar();
            // Set after the subclass hooks, so this listener replaces any listener a subclass put
            // on the left image earlier.
            toolbar_img_left.setOnClickListener((View view) -> finish());
        }

        loadingDialog = new LoadingDialog(mContext);
        BaseApplication.getApplication().getActivityManage().addActivity(this);
        // regEvent is called again in onDestroy, so it must return the same value both times for
        // register and unregister to pair up.
        if (regEvent()) EventBusUtils.register(this);
    }

    @Override
    public void onClick(View view) {
        // Only reached if a subclass registers this activity as a click listener, because onCreate
        // gives the left image its own lambda.
        if (isActionBar() && view.getId() == R.id.toolbar_img_left) {
            L.e("aaaaaaaaa", "aaaaaaaaaaaaaaaaaaaa");
            finish();
        }
    }

    /* 由需要设置初始化的子类实现 */
    protected abstract void initActionBar();

    /**
     * Default does nothing; it receives null when the intent has no extras.
     */
    protected void getBundleValue(Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachWindow();
            mPresenter.detachContext();
        }

        if (unbinder != null) unbinder.unbind();
        if (mImmersionBar != null) mImmersionBar.destroy();

        // Unregisters only when regEvent is true, matching the registration made in onCreate.
        if (regEvent()) EventBusUtils.unregister(this); /* 解除注册的事件 */
        BaseApplication.getApplication().getActivityManage().removeActivity(this);
    }

    /**
     * Public toolbar views that are filled only when isActionBar is true and are null otherwise.
     */
    public RelativeLayout common_toolbar_layout;
    public TextView toolbar_title;
    public TextView toolbar_text_right;
    public TextView toolbar_text_left;
    public ImageView toolbar_img_right;
    public ImageView toolbar_img_left;
    public View toolbar_line;
    public LinearLayout toolbar_img_right_parent;

    /* 是否使用viewGroup 自定义的ActionBar标题*/
    protected boolean isActionBar() {
        return false;
    }

    //    获取bionar 初始化状态栏
    protected void initImmersionBar(int color, boolean isdarkFont) {
        // A color of 0 skips statusBarColor and keeps the library's default color; a nonzero value
        // is used as a color resource, as with R.color.white in onCreate.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isdarkFont);
        if (color != 0) mImmersionBar.statusBarColor(color);
        mImmersionBar.init();
    }

    protected void setActionBar(String title, int title_color, int color, boolean isLeftImage, boolean isLine) {
        // Calling this without isActionBar returning true hits null toolbar fields; title_color
        // and color are resource ids.
        common_toolbar_layout.setVisibility(View.VISIBLE);
        if (title != null) {
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText(title);
            toolbar_title.setTextColor(getResources().getColor(title_color));
        }
        common_toolbar_layout.setBackgroundColor(getResources().getColor(color));
        // These flags only show views and never hide them, so passing false leaves the layout's
        // own visibility in place.
        if (isLeftImage) toolbar_img_left.setVisibility(View.VISIBLE);
        if (isLine) toolbar_line.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition, including when the toolbar
        // back image is used.
        overridePendingTransition(0, 0);
    }

    /**
     * 是否注册事件分发
     *
     * @return 设置是否需要eventbus ,
     */
    protected boolean regEvent() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {

    }
}
