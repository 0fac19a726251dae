/*
 * Shows an elevator's list in a pull-to-refresh RecyclerView, and swaps to a placeholder image
 * when the result is empty. It reuses the plan contract, presenter, bean and layout file, but
 * shows rows through ZhongTi_MainRecord_Adapter with its own item layout and passes "1" on every
 * request. init needs both the bundled elevator id and the stored access token before it wires the
 * list and fires the first request. Refresh and load-more replies both flow into setPlanList.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_MainRecord_Adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Fragment.ZhongTi_MainPlanFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_MainPlan_Bean;
import mvp.Presenter.Fragment.ZhongTi_MainPlanFragment_Presenter;

import utils.SharedPreferencesHelper;

public class ZhongTi_MainRecordFragment_View extends BaseFragment<ZhongTi_MainPlanFragment_Contract.View, ZhongTi_MainPlanFragment_Presenter> implements ZhongTi_MainPlanFragment_Contract.View {

    /**
     * Comes only from the bundle key "elevatorId" and is null if the key is missing.
     */
    private String elevatorId;
    private String accessToken;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Non-null from the start so the adapter can be built on it; each non-empty reply replaces it.
     */
    private List<ZhongTi_MainPlan_Bean> listBean = new ArrayList<>();
    private ZhongTi_MainRecord_Adapter adapter;
    @BindView(R.id.ll_notask)
    ImageView ll_notask;

    /**
     * Has no arguments, so elevatorId depends on a bundle with "elevatorId" reaching
     * getBundleValue.
     */
    public static ZhongTi_MainRecordFragment_View newInstance() {
        return new ZhongTi_MainRecordFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares R.layout.zhongti_main_plan with the plan fragment, so it has the same view ids
        // the binding looks up.
        return inflater.inflate(R.layout.zhongti_main_plan, null);
    }


    @Override
    public void onStart() {
        super.onStart ();
        initImmersionBar(R.color.transparent,true);
    }

    @Override
    public void onResume() {
        super.onResume ();
    }


    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        elevatorId = bundle.getString("elevatorId");
    }

    @Override
    protected void init() {
        // A missing token becomes "" and is caught by the isEmpty check below.
        accessToken = (String) new SharedPreferencesHelper(mContext,"SharedPreferences_User").getSharedPreference("accessToken","");
        // An empty id or token ends init early, with no adapter, layout manager or request.
        if (TextUtils.isEmpty(elevatorId)){
            return;
        }

        if (TextUtils.isEmpty(accessToken)){
            return;
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.autoRefresh();
        adapter = new ZhongTi_MainRecord_Adapter(getActivity(), listBean, R.layout.zhongti_maitinrecord_item);
        recycler_view.setAdapter(adapter);

        // "1" is the only request argument that differs from the plan fragment, which sends "0".
        mPresenter.requestPlanList(accessToken,elevatorId,"1");
    }

    @Override
    protected void onClickListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestPlanList(accessToken,elevatorId,"1");
            }
        });

        // Uses the same arguments as refresh, so a load-more reply replaces the list rather than
        // extending it.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestPlanList(accessToken,elevatorId,"1");
            }
        });

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ZhongTi_MainPlanFragment_Presenter initPresenter() {
        return new ZhongTi_MainPlanFragment_Presenter();
    }

    /**
     * Expects a non-null list. An empty list closes the gesture, shows ll_notask, hides the
     * RecyclerView and keeps the adapter's previous rows. A list of, say, five beans hides the
     * placeholder, shows the RecyclerView, passes all five to the adapter and triggers a full
     * redraw.
     */
    @Override
    public void setPlanList(List<ZhongTi_MainPlan_Bean> listBean) {
        CloseSmartRefresh();
        if (listBean.size() == 0){
            ll_notask.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            return;
        }
        ll_notask.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        this.listBean = listBean;
        adapter.setData(this.listBean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Closes both refresh and load-more, since either may be waiting on this reply; it does
     * nothing if neither is open.
     */
    private void CloseSmartRefresh(){
        if (smartRefreshLayout.getState().isOpening){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

}
