/*
 * Shows the repair records of one elevator in a pull-to-refresh list. The elevator id comes from
 * the fragment arguments and the access token from the stored user preferences. init asks the
 * presenter for the list, and the result comes back through setPlanList, which stops the refresh
 * animation and then either shows the placeholder image or swaps the adapter data. Refresh and
 * load-more both repeat the same request, which carries no page, so each answer replaces the whole
 * list.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_Repair_Adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

import mvp.Contract.Fragment.ZhongTi_RepairFragment_Contract;
import mvp.Model.ResponseBean.ZhongTi_Repair_Bean;
import mvp.Presenter.Fragment.ZhongTi_RepairFragment_Presenter;

import utils.SharedPreferencesHelper;

/**
 * 维修页面
 */
public class ZhongTi_RepairFragment_View extends BaseFragment<ZhongTi_RepairFragment_Contract.View, ZhongTi_RepairFragment_Presenter>
        implements ZhongTi_RepairFragment_Contract.View {

    /**
     * Filled by the companion binding class through the view id; binding throws if the view is
     * missing.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_notask)
    ImageView ll_notask;

    private String elevatorId;
    private ZhongTi_Repair_Adapter adapter;
    /**
     * Starts empty and is handed to the adapter in init; setPlanList replaces this reference with
     * each non-empty result.
     */
    private List<ZhongTi_Repair_Bean> listBean = new ArrayList<>();
    private String accessToken;

    public static ZhongTi_RepairFragment_View newInstance() {
        /**
         * 工厂方法模式
         */
        return new ZhongTi_RepairFragment_View();
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.zhongti_main_plan, null);
    }


    /**
     * 初始化蒙版
     */
    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // A missing key leaves elevatorId null, which makes init stop before any request.
        elevatorId = bundle.getString("elevatorId");

    }

    @Override
    protected void init() {
        // Defaults to an empty string, so an absent token is caught by the check below.
        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User")
                .getSharedPreference("accessToken", "");
        // Unless both the id and the token are present, nothing is set up here: no layout manager,
        // no adapter and no request.
        if (TextUtils.isEmpty(elevatorId)) {
            return;
        }
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.autoRefresh();
        // The adapter starts with the shared empty list; rows appear only after setPlanList
        // supplies data.
        adapter = new ZhongTi_Repair_Adapter(getActivity(), listBean, R.layout.zhongti_repair_item);
        recycler_view.setAdapter(adapter);

        mPresenter.requestRepairList(accessToken, elevatorId);
    }


    @Override
    protected void onClickListener() {
        // Neither listener passes a page, so a load-more answer replaces the list just as a
        // refresh does.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestRepairList(accessToken, elevatorId);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.requestRepairList(accessToken, elevatorId);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ZhongTi_RepairFragment_Presenter initPresenter() {
        return new ZhongTi_RepairFragment_Presenter();
    }

    /**
     * For an empty answer the placeholder image is shown, the list is hidden and the adapter keeps
     * its previous rows; for, say, three items the list is shown and the adapter redraws all
     * three.
     */
    @Override
    public void setPlanList(List<ZhongTi_Repair_Bean> listBean) {
        CloseSmartRefresh();
        if (listBean.size() == 0) {
            ll_notask.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            return;
        } else {
            ll_notask.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }

        this.listBean = listBean;
        adapter.setData(this.listBean);
        adapter.notifyDataSetChanged();
    }

    private void CloseSmartRefresh() {
        // Acts only while a header or footer is open, and finishes both because either gesture may
        // have started the request.
        if (smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
