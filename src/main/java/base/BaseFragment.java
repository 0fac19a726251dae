/*
 * Abstract base for fragments, mirroring the activity base. onCreate attaches the presenter,
 * creates the loading dialog and preferences helper, and reads the arguments. onCreateView
 * inflates and binds the view and may register for EventBus, and onActivityCreated then calls
 * initView, init and onClickListener. onDestroy detaches the presenter, unbinds the views and
 * unregisters from EventBus. Two shared dialogs let the user pick a login identity, which is
 * stored before routing to the login screen, or go to the profile completion screen.
 */
package base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import assistant.perfectinfo.activity.PerfectInfoActivity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import mvp.Model.EventBusBean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.L;
import utils.SharedPreferencesHelper;

import widget.DefineDialog;
import widget.LoadingDialog;

/**
 * A subclass must implement V, because onCreate hands this to the presenter as V through an
 * unchecked cast.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements View.OnClickListener {
    protected P mPresenter;//presenter对象
    public Activity mContext;//当前Activity
    /**
     * Holds what inflateView returned; the same object is passed to initView.
     */
    public View view;
    private Unbinder unBinder;//butterknife

    protected ImmersionBar mImmersionBar;

    protected LoadingDialog loadingDialog;//加载对话框

    /* 获取presenter对象 */
    public abstract P initPresenter();

    /* 将布局文件转成View对象 */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /* 初始化所有的控件 */
    protected abstract void initView(View view);

    /* 设置请求数据 */
    protected abstract void init();

    /* 设置点击事件 */
    protected abstract void onClickListener();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("当前Fragment--------------------->" + toString());

        // Taken in onCreate, when the fragment is already attached to its activity.
        mContext = getActivity();
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.setmContext(getActivity());
            mPresenter.attatchWindow((V) this);
        }

        loadingDialog = new LoadingDialog(mContext);
        // login_Dialog writes through this helper, so it works only after onCreate has run.
        sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // getArguments returns null when no arguments were set, so overrides must accept null.
        getBundleValue(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflateView(inflater, container, savedInstanceState);
        // Binding against the inflated view is why subclass views can be used in initView.
        unBinder = ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment while it stays registered until
        // onDestroy, and the isRegistered check prevents EventBus from rejecting a second
        // registration.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view is set, and it runs again each time the host activity
        // is created.
        initView(view);
        init();
        onClickListener();
    }

    /* 由需要设置初始化的子类实现 */
    protected void getBundleValue(Bundle bundle) {
    }

    //    获取bionar 初始化状态栏
    protected void initImmersionBar(int color, boolean isdarkFont) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isdarkFont);
        // A color of 0 keeps the library's default status bar color.
        if (color != 0) {
            mImmersionBar.statusBarColor(color);
        }
        mImmersionBar.init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachWindow();
            mPresenter.detachContext();
        }
        if (unBinder != null) unBinder.unbind();
        // Pairs with the registration in onCreateView and depends on regEvent returning the same
        // value both times.
        if (regEvent()) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {

    }

    /**
     * 是否注册事件分发
     *
     * @return 设置是否需要eventbus ,
     */
    protected boolean regEvent() {
        return false;
    }

    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * 弹出登录窗口选择是的维保工人或电梯安全员
     */
    public void login_Dialog(Activity activity) {
        new DefineDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("请选择登录身份！")
                .setCancelColor(0xFF417CE2)
                .setPositiveButton("维保工人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen identity is stored before navigating so the login screen can
                        // read it; both buttons go to the same route and differ only in this flag.
                        sharedPreferencesHelper.put("isMaitainWorker", true);
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/LoginActivity")
                                .navigation();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("电梯安全员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // False marks the safety officer identity, as opposed to true for the
                        // maintenance worker.
                        sharedPreferencesHelper.put("isMaitainWorker", false);
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/LoginActivity")
                                .navigation();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 弹出完善信息的窗口
     */
    public void perfect_Dialog(Activity activity) {
        new DefineDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您还没有完善信息")
                .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startActivity belongs to the fragment, so it needs the fragment to still
                        // be attached when the button is pressed.
                        dialog.dismiss();
                        Intent intent = new Intent(activity, PerfectInfoActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("暂不完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
