/*
 * Shows a paged list of ZhongTi_ApplyLift_Bean items under the "申请电梯" title. init sets up the
 * RecyclerView, reads the saved access token and asks the presenter for page 1. Pull-to-refresh
 * resets the page to 1 and load-more raises it, both calling requestApplyList with the same token.
 * The presenter answers through setApplyList, which replaces the data and switches to an empty
 * placeholder when there are none, or through addApllyList, which appends. Both first close any
 * open refresh or load-more animation.
 */
package mvp.View.Activity;

import adapter.ZhongTi_ApplyLift_Adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_ApplyLiftActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ApplyLift_Bean;
import mvp.Presenter.Activity.ZhongTi_ApplyLiftActivity_Presenter;

import utils.SharedPreferencesHelper;

/**
 * 申请电梯
 */
@Route(path = "/ARouterHttp/zhongti/ApplyLiftActivity")
public class ZhongTi_ApplyLiftActivity_View extends BaseActivity<ZhongTi_ApplyLiftActivity_Contract.View,
        ZhongTi_ApplyLiftActivity_Presenter>implements ZhongTi_ApplyLiftActivity_Contract.View{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_notask)
    ImageView ll_notask;
    private ZhongTi_ApplyLift_Adapter applyAdapter;
    private List<ZhongTi_ApplyLift_Bean> unityBeanList = new ArrayList<>();
    private String accessToken;
    /**
     * One-based page number shared by the initial load, refresh and load-more.
     */
    private int page = 1;
    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        try {
            // The light status bar flag needs API 23, so older devices keep the default bar.
            if(Build.VERSION.SDK_INT >= 23)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.autoRefresh();

        applyAdapter = new ZhongTi_ApplyLift_Adapter(this,unityBeanList,R.layout.item_apply_lift);
        // Single column with 30 px spacing between items.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(1,30,false));
        recycler_view.setAdapter(applyAdapter);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // Empty string when no token has been saved.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");

        mPresenter.requestApplyList(accessToken,page);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_applylift_view;
    }

    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always goes back to the first page.
                page=1;
                mPresenter.requestApplyList(accessToken, page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the next load-more asks for the page
                // after this one.
                page++;
                mPresenter.requestApplyList(accessToken, page);
            }
        });
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("申请电梯", R.color.tv_3, R.color.white, true, false);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    public ZhongTi_ApplyLiftActivity_Presenter initPresenter() {
        return new ZhongTi_ApplyLiftActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 关闭刷新组件
     */
    private void CloseSmartRefresh(){
        // The state is read again before the second finish, after finishRefresh may have changed
        // it.
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setApplyList(List<ZhongTi_ApplyLift_Bean> beanList) {
        CloseSmartRefresh();
        // When the new list is empty, the placeholder is shown and the list hidden; the adapter
        // keeps its previous items out of view.
        unityBeanList = beanList;
        if (unityBeanList.size() == 0) {
            ll_notask.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            ll_notask.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            applyAdapter.setData(unityBeanList);
            applyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addApllyList(List<ZhongTi_ApplyLift_Bean> beanList) {
        CloseSmartRefresh();
        // Appends to the adapter without touching the empty placeholder.
        applyAdapter.addAll(beanList);
    }
}
