/*
 * The "my elevators" list screen. init reads the saved accessToken and asks the presenter for the
 * list. Pull-to-refresh and load-more both repeat that same request. The presenter returns the
 * result through setUnityList, which shows either the empty-state image or the list, and then
 * closes any open refresh header or footer.
 */
package mvp.View.Activity;

import adapter.ZhongTi_MyUnity_Adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_UnityActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Unity_Bean;
import mvp.Presenter.Activity.ZhongTi_UnityActivity_Presenter;

import org.byteam.superadapter.OnItemClickListener;

import utils.SharedPreferencesHelper;

@Route(path = "/ARouterHttp/zhongti/UnityActivity")
public class ZhongTi_UnityActivity_View extends BaseActivity<ZhongTi_UnityActivity_Contract.View, ZhongTi_UnityActivity_Presenter> implements ZhongTi_UnityActivity_Contract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String accessToken;
    private ZhongTi_MyUnity_Adapter unityAdapter;
    /**
     * Starts empty and is given to the adapter in init; setUnityList replaces it only when a
     * non-empty list arrives.
     */
    private List<ZhongTi_Unity_Bean> unityBeanList = new ArrayList<>();
    @BindView(R.id.ll_notask)
    ImageView ll_notask;
    private ImageView iv_head;
    private SharedPreferences sps;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unity_view;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initView() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        sps = getSharedPreferences("assistant", Context.MODE_PRIVATE);
        sps.getInt("area_code", 0);
        iv_head.setImageResource(R.mipmap.mylift_above);
    }

    @Override
    protected void init() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏黑色字体
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout manager is set before the adapter, so the list can lay out as soon as data
        // arrives.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.autoRefresh();
        unityAdapter = new ZhongTi_MyUnity_Adapter(this, unityBeanList, R.layout.mylift_unity_item);
        recycler_view.setAdapter(unityAdapter);
        // Falls back to "" when no token has been saved, and that empty string is what each
        // request sends.
        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User")
                .getSharedPreference("accessToken", "");
        mPresenter.requestUnity(accessToken);
    }

    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestUnity(accessToken);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the same token-only request as refresh, with no page value, so
                // each response replaces the whole list.
                mPresenter.requestUnity(accessToken);
            }
        });

        // unityAdapter is created in init, so this line needs init to have run before
        // onClickListener.
        unityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
            }
        });

    }

    @Override
    protected void initActionBar() {
        setActionBar("我的电梯", R.color.tv_3, com.just.agentweb.R.color.white, true, false);
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(mTypeface);
    }

    @Override
    public ZhongTi_UnityActivity_Presenter initPresenter() {
        return new ZhongTi_UnityActivity_Presenter();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    public void setUnityList(List<ZhongTi_Unity_Bean> unityBeanList) {
        CloseSmartRefresh();
        // An empty result shows the empty-state image but keeps the adapter's old data, which
        // stays hidden while the list is gone.
        if (unityBeanList.size() == 0) {
            ll_notask.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            ll_notask.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            // A non-empty result replaces both the field and the adapter's data, then redraws
            // every row.
            this.unityBeanList = unityBeanList;
            unityAdapter.setData(this.unityBeanList);
            unityAdapter.notifyDataSetChanged();
        }
    }

    private void CloseSmartRefresh() {
        // If the layout is in an opening state, finishRefresh runs first. The state is then
        // checked again, and finishLoadMore runs if the layout still reports opening.
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
