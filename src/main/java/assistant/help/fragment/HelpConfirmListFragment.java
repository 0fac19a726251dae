/*
 * Pages through the confirm list for one tab, with the tab's type taken from the fragment
 * arguments. Pull-to-refresh saves the current page in prePage and restarts at 1, while load-more
 * increments page before the request. If the request fails, rollBack puts page back. requestWeb
 * either replaces or appends rows depending on page, and it turns load-more off on a short page.
 * On the pending tab it also pushes counts to the host activity.
 */
package assistant.help.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import assistant.help.activity.HelpActivity;
import assistant.base.WaterBaseFragment;
import assistant.bean.response.RepairBean;
import assistant.bean.response.RepairEntity;
import assistant.help.activity.HelpConfirmListActivity;
import assistant.help.adapter.HelpConfirmListAdapter;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 困人救援确认列表：type 0 待确认（status 6），1 已确认（status 1）
 */
public class HelpConfirmListFragment extends WaterBaseFragment {
    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private HelpConfirmListAdapter mAdapter;
    private List<RepairEntity> list;
    /**
     * page is 1-based. prePage is non-zero only while a refresh is outstanding, holding the page
     * to go back to if that refresh fails.
     */
    private int page = 1, prePage;
    private String accessToken;
    private HelpConfirmListActivity activity;
    private int type;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_help_confirm;
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
        smartRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout);
        list = new ArrayList<>();
        mAdapter = new HelpConfirmListAdapter(getActivity(), list);
        listView.setAdapter(mAdapter);
        // The host must be a HelpConfirmListActivity, or this cast throws.
        activity = (HelpConfirmListActivity) getActivity();
        // The fragment must be created with arguments; type falls back to 0 when the key is
        // missing.
        type = getArguments().getInt("type", 0);
        mAdapter.setType(type);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // For example, on page 3 a refresh sets prePage to 3 and page to 1, so a failure
                // returns to page 3.
                prePage = page;
                page = 1;
                // Re-enables load-more, which an earlier short page may have turned off.
                refreshLayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; rollBack undoes this if the request fails.
                page += 1;
                requestWeb();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, HelpActivity.class);
                // The row's long id goes out as "breakdownId". The activity starts the screen, so
                // the JUMP_TO_DETAIL result comes back to the activity.
                intent.putExtra("breakdownId", list.get(position).getBreakdownId());
                intent.putExtra("enterFlag", 1);
                activity.startActivityForResult(intent, HelpConfirmListActivity.JUMP_TO_DETAIL);
            }
        });
        accessToken = (String) new SharedPreferencesHelper(activity, "SharedPreferences_User").getSharedPreference("accessToken", "");
    }

    @Override
    protected void initData() {
        // autoRefresh runs the refresh listener, which sends the first request.
        smartRefreshLayout.autoRefresh();
    }

    private void requestWeb() {
        // Names paired by position with the values page, the status ("6" for type 0, "1"
        // otherwise) and "2".
        List<String> paramsName = new ArrayList<>();
        paramsName.add("spage");
        paramsName.add("status");
        paramsName.add("faultType");
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                RepairBean bean = (RepairBean) object;
                if (bean.getResultCode().equals("1")) {
                    // Called before anything changes page, so it stops the refresh or the
                    // load-more animation that matches this request.
                    stopLoad();
                    // Cleared on success, so a later failed load-more steps page back by one.
                    prePage = 0;
                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1) {
                        list.clear();
                    }
                    List<RepairEntity> list_temp = bean.getData().getConfirmList();
                    if (!NullUtil.isListEmpty(list_temp)) {
                        // Fewer than 5 rows marks the last page. For example, page 2 with 3 rows
                        // appends them, shows the toast and turns load-more off, while page 1 with
                        // 3 rows does the same without the toast.
                        if (list_temp.size() < 5) {
                            if (page > 1) {
                                ToastUtils.showToast(getActivity(), "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        list.addAll(list_temp);
                    } else if (page > 1) {
                        ToastUtils.showToast(getActivity(), "已经加载到底了");
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Only the pending tab (type 0) reports counts to the host.
                    if (activity != null && type == 0) {
                        activity.setTabNum(bean.getData().getRepairLogNum(), bean.getData().getRepairNum());
                        if (bean.getData().getRepairLogNum() != 0 && bean.getData().getRepairNum() == 0) {
                            activity.cutTwo();
                        }
                    }
                } else if (bean.getResultCode().equals("2")) {
                    // Code "2" sends the user home through AppUtils.toHome with argument 1.
                    AppUtils.toHome(activity, 1);
                } else {
                    ToastUtils.showToast(activity, bean.getReason());
                    // Any other code is treated like a failed request, so the page change is
                    // undone.
                    rollBack();
                }
            }

            @Override
            public void onFailure(Object object) {
                ToastUtils.showToast(getActivity(), "请检查您的网络");
                rollBack();
            }
        });
        requestWebInfo.requestWeb(HttpUrlPath.URL_REPAIR_AND_HELP_CONFIRM_LIST, accessToken, RepairBean.class, paramsName,
                page + "", type == 0 ? "6" : "1", "2");
    }

    /**
     * A failed refresh returns to the page saved in prePage. A failed load-more steps back one,
     * for example from 3 to 2.
     */
    private void rollBack() {
        stopLoad();
        if (prePage != 0) {
            page = prePage;
            prePage = 0;
        } else {
            page--;
        }
    }

    private void stopLoad() {
        // Chooses the animation by the current page, which is why callers run this before changing
        // page.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Public entry for the host; it runs the same path as a user's pull-to-refresh.
     */
    public void refresh() {
        smartRefreshLayout.autoRefresh();
    }
}
