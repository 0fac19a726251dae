/*
 * Lists today's repair tasks for the status passed to newInstance, using the same layout and
 * paging scheme as the maintenance list. The presenter keeps the current page: refresh sets it to
 * 1 and load-more raises it by one, and then the request runs with the status. The answer arrives
 * in setTaskRepairList, which stops the animation that matches that page and posts the complete
 * and incomplete counts on the event bus. It then either replaces the adapter rows on page 1 or
 * appends later pages.
 */
package mvp.View.Fragment;

import adapter.ZhongTi_RepairTask_Adapter;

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

import mvp.Contract.Fragment.ZhongTi_TodayTaskRepairFragment_Contract;
import mvp.Model.EventBusBean.ZhongTi_TaskNumber_EventBus;
import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;
import mvp.Presenter.Fragment.ZhongTi_TodayTaskRepairFragment_Presenter;

import org.greenrobot.eventbus.EventBus;

public class ZhongTi_TodayTaskRepairFragment_View extends BaseFragment<ZhongTi_TodayTaskRepairFragment_Contract.View, ZhongTi_TodayTaskRepairFragment_Presenter>
        implements ZhongTi_TodayTaskRepairFragment_Contract.View {

    /**
     * Intended values for the taskStatus argument.
     */
    public static final String COMPLETE = "complete";
    public static final String NOT_COMPLETE = "not_complete";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;
    private ZhongTi_RepairTask_Adapter repairTaskAdapter;
    private ImageView empty_layout;
    private String taskStatus;

    /**
     * The status travels in the fragment arguments, so it is restored when the system recreates
     * the fragment.
     */
    public static Fragment newInstance(String taskStatus) {
        Fragment fragment = new ZhongTi_TodayTaskRepairFragment_View();
        Bundle bundle = new Bundle();
        bundle.putString("taskStatus", taskStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // A fragment made without arguments keeps taskStatus null.
        if (bundle != null) {
            taskStatus = bundle.getString("taskStatus");
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Same layout as the maintenance list, so initView looks up the same view ids.
        return inflater.inflate(R.layout.zhongti_fra_today_task_maintain_layout, null);
    }

    @Override
    protected void initView(View view) {
        // init and the listeners use these fields, so they depend on this lookup having run.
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
                // Page 1 tells setTaskRepairList to replace the rows and tells CloseSmartRefresh
                // to finish the header.
                mPresenter.setCurrentPage(1);
                mPresenter.requestTaskRepairList(taskStatus);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing the page first means the answer is treated as a later page: it is
                // appended and the footer is finished.
                mPresenter.setCurrentPage(mPresenter.getCurrentPage() + 1);
                mPresenter.requestTaskRepairList(taskStatus);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public ZhongTi_TodayTaskRepairFragment_Presenter initPresenter() {
        return new ZhongTi_TodayTaskRepairFragment_Presenter();
    }

    @Override
    public void setTaskRepairList(List<ZhongTi_RepairDetail_Bean> repairDetailBeans, int completeCount, int notCompleteCount) {
        CloseSmartRefresh();
        // 通过事件总线把任务数通知主界面
        EventBus.getDefault().post(new ZhongTi_TaskNumber_EventBus(completeCount, notCompleteCount));
        if (repairDetailBeans != null && repairDetailBeans.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            // Created once, on the first non-empty answer; later answers reuse it, so 8 rows on
            // page 1 and then 8 on page 2 give 16 rows.
            if (repairTaskAdapter == null) {
                repairTaskAdapter = new ZhongTi_RepairTask_Adapter(mContext, repairDetailBeans,
                        R.layout.zhongti_item_task_repair_layout);
                recycler_view.setAdapter(repairTaskAdapter);
            } else {
                if (mPresenter.getCurrentPage() == 1) {
                    repairTaskAdapter.setData(repairDetailBeans);
                    repairTaskAdapter.notifyDataSetChanged();
                } else {
                    repairTaskAdapter.addAll(repairDetailBeans);
                }
            }
        } else {
            // An empty first page hides the list; an empty later page keeps the rows already
            // loaded.
            if (mPresenter.getCurrentPage() == 1) {
                recycler_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener, reloading from page 1 whenever the fragment resumes.
        smartRefreshLayout.autoRefresh();
    }

    private void CloseSmartRefresh() {
        // The page shows which gesture started the request: page 1 means the refresh header, and
        // any other page the load-more footer.
        if (mPresenter.getCurrentPage() == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
