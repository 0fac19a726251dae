/*
 * Lists today's maintenance tasks for the status given at creation, with paging driven by the
 * presenter's current page. Pull-to-refresh resets that page to 1 and load-more advances it, and
 * then the same request runs. The presenter reports back through setMaintainList or setErrorInfo.
 * Both callbacks read the page to pick which animation to finish. setMaintainList also posts the
 * complete and incomplete counts on the event bus, then replaces the rows on page 1 or appends
 * them on later pages.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_MaintainPlan_Adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import mvp.Contract.Fragment.ZhongTi_TodayTaskMaintainFragment_Contract;
import mvp.Model.EventBusBean.ZhongTi_TaskNumber_EventBus;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.Presenter.Fragment.ZhongTi_TodayTaskMaintainFragment_Presenter;

import org.greenrobot.eventbus.EventBus;

public class ZhongTi_TodayTaskMaintainFragment_View extends BaseFragment<ZhongTi_TodayTaskMaintainFragment_Contract.View, ZhongTi_TodayTaskMaintainFragment_Presenter>
        implements ZhongTi_TodayTaskMaintainFragment_Contract.View {

    /**
     * Values meant for the taskStatus argument of newInstance.
     */
    public static final String COMPLETE = "complete";
    public static final String NOT_COMPLETE = "not_complete";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;
    private ZhongTi_MaintainPlan_Adapter maintainPlanAdapter;
    private ImageView empty_layout;
    private String taskStatus;

    /**
     * Storing the status in the arguments keeps it across fragment recreation, where a constructor
     * parameter would be lost.
     */
    public static Fragment newInstance(String taskStatus) {
        Fragment fragment = new ZhongTi_TodayTaskMaintainFragment_View();
        Bundle bundle = new Bundle();
        bundle.putString("taskStatus", taskStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // With no arguments taskStatus stays null and is passed to the presenter as null.
        if (bundle != null) {
            taskStatus = bundle.getString("taskStatus");
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.zhongti_fra_today_task_maintain_layout, null);
    }

    @Override
    protected void initView(View view) {
        // Looked up by hand; init and the listeners dereference these fields, so this lookup must
        // already have run.
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        empty_layout = (ImageView) view.findViewById(R.id.empty_layout);
    }

    @Override
    protected void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the callback replace the rows and finish
                // the refresh header.
                mPresenter.setCurrentPage(1);
                mPresenter.requestTaskMaintainList(taskStatus);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From page 2 this asks for page 3, and the answer is appended to the existing
                // rows.
                mPresenter.setCurrentPage(mPresenter.getCurrentPage() + 1);
                mPresenter.requestTaskMaintainList(taskStatus);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ZhongTi_TodayTaskMaintainFragment_Presenter initPresenter() {
        return new ZhongTi_TodayTaskMaintainFragment_Presenter();
    }

    @Override
    public void setMaintainList(List<ZhongTi_MaintainList_Bean> maintainListBeans, int completeCount, int notCompleteCount) {
        CloseSmartRefresh();
        // 通过事件总线把任务数通知主界面
        EventBus.getDefault().post(new ZhongTi_TaskNumber_EventBus(completeCount, notCompleteCount));
        if (maintainListBeans != null && maintainListBeans.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            // The adapter is made on the first non-empty answer. For example, 10 rows on page 1
            // create it, and 10 more from page 2 go through addAll, giving 20 rows.
            if (maintainPlanAdapter == null) {
                maintainPlanAdapter = new ZhongTi_MaintainPlan_Adapter(mContext, maintainListBeans,
                        R.layout.zhongti_item_maintain_plan_layout, taskStatus);
                recycler_view.setAdapter(maintainPlanAdapter);
            } else {
                if (mPresenter.getCurrentPage() == 1) {
                    maintainPlanAdapter.setData(maintainListBeans);
                    maintainPlanAdapter.notifyDataSetChanged();
                } else {
                    maintainPlanAdapter.addAll(maintainListBeans);
                }
            }
        } else {
            // An empty later page leaves the rows already shown; only an empty first page hides
            // the list.
            if (mPresenter.getCurrentPage() == 1) {
                recycler_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setErrorInfo() {
        CloseSmartRefresh();
    }

    private void CloseSmartRefresh() {
        if (mPresenter.getCurrentPage() == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so each return to the fragment reloads from page
        // 1.
        smartRefreshLayout.autoRefresh();
    }

}
