/*
 * Shows an elevator's list from the presenter in a pull-to-refresh RecyclerView, and swaps to a
 * placeholder image when the list comes back empty. The elevator id arrives through the bundle,
 * and init reads the access token from the "SharedPreferences_User" preferences. Both must be
 * non-empty before the list is set up and the first request goes out. Refresh and load-more send
 * the same request, and the presenter's reply lands in setPlanList, which closes the open gesture
 * and then updates the adapter.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_MainPlan_Adapter;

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

public class ZhongTi_MainPlanFragment_View extends BaseFragment<ZhongTi_MainPlanFragment_Contract.View, ZhongTi_MainPlanFragment_Presenter> implements ZhongTi_MainPlanFragment_Contract.View {

    /**
     * Set only from the bundle key "elevatorId", so it stays null if that key is absent.
     */
    private String elevatorId;
    private String accessToken;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts empty so the adapter built in init has a list to hold; each non-empty result replaces
     * it wholesale.
     */
    private List<ZhongTi_MainPlan_Bean> listBean = new ArrayList<>();
    private ZhongTi_MainPlan_Adapter adapter;
    @BindView(R.id.ll_notask)
    ImageView ll_notask;

    /**
     * Builds the fragment without arguments, so elevatorId stays null unless a bundle carrying
     * "elevatorId" reaches getBundleValue.
     */
    public static ZhongTi_MainPlanFragment_View newInstance() {
        return new ZhongTi_MainPlanFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's params are not resolved against
        // container.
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
        // The "" default makes a missing token fall into the empty check below rather than
        // yielding null.
        accessToken = (String) new SharedPreferencesHelper(mContext,"SharedPreferences_User").getSharedPreference("accessToken","");
        // If either value is empty, init returns before the layout manager, adapter or request are
        // set up, and the list stays blank.
        if (TextUtils.isEmpty(elevatorId)){
            return;
        }

        if (TextUtils.isEmpty(accessToken)){
            return;
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts the refresh header so the first load shows progress; CloseSmartRefresh ends it
        // when setPlanList runs.
        smartRefreshLayout.autoRefresh();
        adapter = new ZhongTi_MainPlan_Adapter(getActivity(), listBean, R.layout.zhongti_maitinplan_item);
        recycler_view.setAdapter(adapter);

        // Every request from this fragment passes "0" as the third argument; the record fragment
        // uses "1" instead.
        mPresenter.requestPlanList(accessToken,elevatorId,"0");
    }

    @Override
    protected void onClickListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestPlanList(accessToken,elevatorId,"0");
            }
        });

        // Load-more sends the same arguments as refresh, so its reply replaces the whole list
        // through setPlanList.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestPlanList(accessToken,elevatorId,"0");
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
     * Receives the presenter's result and expects a non-null list. If the list is empty, it closes
     * the gesture, shows ll_notask, hides the list and leaves the adapter's earlier rows
     * untouched. If it is not empty, for example three beans, it hides the placeholder, shows the
     * list, hands those three beans to the adapter and redraws every row.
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
     * Finishes both refresh and load-more because either gesture may have sent the request. It
     * does nothing when no gesture is open.
     */
    private void CloseSmartRefresh(){
        if (smartRefreshLayout.getState().isOpening){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

}
