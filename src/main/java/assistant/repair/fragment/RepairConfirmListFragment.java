/*
 * Loads one tab of the repair confirmation list from the server and pages through it with
 * pull-to-refresh and load-more. The "type" argument picks the status sent with each request and
 * the adapter's row style. page and prePage track the requested page so a failed request can roll
 * back. Results go into a list shared with the adapter. The type-0 page also updates the host
 * activity's tab counts. Tapping a row opens RepairActivity for a result through the host
 * activity.
 */
package assistant.repair.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import assistant.base.WaterBaseFragment;
import assistant.bean.response.RepairBean;
import assistant.bean.response.RepairEntity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.repair.activity.RepairActivity;
import assistant.repair.activity.RepairConfirmListActivity;
import assistant.repair.adapter.RepairConfirmListAdapter;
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

public class RepairConfirmListFragment extends WaterBaseFragment {

    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private RepairConfirmListAdapter mAdapter;
    /**
     * The same list instance the adapter was built with, so clearing or appending here and then
     * notifying updates the rows.
     */
    private List<RepairEntity> list;

    /**
     * 1-based page number sent as "spage"; it is changed before a request and rolled back if that
     * request fails.
     */
    private int page = 1;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;
    private RepairConfirmListActivity activity;

    private int type;//0待确认，1已确认

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_repair_confirm;
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
        smartRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout);

        list = new ArrayList<>();
        mAdapter = new RepairConfirmListAdapter(getActivity(), list);
        listView.setAdapter(mAdapter);

        // The cast assumes the host is RepairConfirmListActivity, whose setTabNum, cutTwo and
        // startActivityForResult are used below.
        activity = (RepairConfirmListActivity) getActivity();

        // Arguments must be set by the creator; the activity supplies "type" for both pages.
        type = getArguments().getInt("type", 0);
        mAdapter.setType(type);

        //刷新控件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Remembers the page being left so a failed refresh can restore it, and re-enables
                // load-more that a short last page may have turned off.
                prePage = page;
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestWeb();
            }
        });

        //更多控件
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances first; if the request fails, page steps back by one.
                page += 1;
                requestWeb();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, RepairActivity.class);
                intent.putExtra("faultId", (long) list.get(position).getBreakdownId());
                intent.putExtra("enterFlag", 1);
                // Started through the host activity rather than this fragment, so the result
                // reaches the activity's onActivityResult, which refreshes both pages.
                activity.startActivityForResult(intent, RepairConfirmListActivity.JUMP_TO_DETAIL);
            }
        });

        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");
        // Read once at setup; an empty string is used if no token is stored.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh listener, so page becomes 1 and prePage records
        // the previous value.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 确认列表
     */
    private void requestWeb() {
        // Names are listed in the same order as the values passed at the end: page, status, then
        // "1" for faultType.
        List<String> paramsName = new ArrayList<>();
        paramsName.add("spage");
        paramsName.add("status");
        paramsName.add("faultType");

        String status = "";
        // Type 0 requests status "6"; any other type requests status "1".
        if (type == 0){
            status = "6";
        }else {
            status = "1";
        }

        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                RepairBean bean = (RepairBean) object;
                String info = RequestWebInfo.jsonInfo;

                // On result code "1", prePage is cleared because the new page stands, and a page-1
                // result replaces the old rows instead of appending.
                if (bean.getResultCode().equals("1")) {
                    stopLoad();
                    prePage = 0;
                    if (page == 1) {
                        list.clear();
                    }
                    List<RepairEntity> list_temp = bean.getData().getConfirmList();
                    if (!NullUtil.isListEmpty(list_temp)) {
                        // Fewer than 5 rows is taken as the last page: load-more is turned off,
                        // with a toast only if this was not the first page.
                        if (list_temp.size() < 5) {
                            if (page > 1) {
                                ToastUtils.showToast(getActivity(), "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        list.addAll(list_temp);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        if (page > 1) {
                            ToastUtils.showToast(getActivity(), "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        }else if (page == 1){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Only the type-0 page sets the tab counts. It jumps to the confirmed tab when
                    // pending is zero and confirmed is not.
                    if (activity != null && type == 0){
                        activity.setTabNum(bean.getData().getRepairLogNum(), bean.getData().getRepairNum());
                        if (bean.getData().getRepairLogNum() != 0 && bean.getData().getRepairNum() == 0){
                            activity.cutTwo();
                        }
                    }

                } else if (bean.getResultCode().equals("2")) {
                    AppUtils.toHome(activity, 1);
                } else {
                    //服务器问题
                    ToastUtils.showToast(activity, bean.getReason());
                    stopLoad();
                    // Rolls back the page. Refreshing from page 3 sets page 1 and prePage 3, and a
                    // failure restores 3. A failed load-more has prePage 0, so it just undoes its
                    // increment.
                    if (prePage != 0){
                        page = prePage;
                        prePage = 0;
                    }else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                ToastUtils.showToast(getActivity(), "请检查您的网络");
                stopLoad();
                // Same rollback as for a server error.
                if (prePage != 0){
                    page = prePage;
                    prePage = 0;
                }else {
                    page--;
                }
            }
        });
        requestWebInfo.requestWeb(HttpUrlPath.URL_REPAIR_AND_HELP_CONFIRM_LIST, accessToken, RepairBean.class, paramsName, page + "", status, 1+"");
    }

    /**
     * The page in effect before the latest refresh; 0 means no refresh is awaiting its result.
     */
    private int prePage;
    /**
     * 刷新结束
     */
    private void stopLoad() {
        // page decides which indicator to stop. Callers run this before any rollback, so page
        // still tells a refresh (1) from a load-more.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Called by the activity after a detail screen returns RESULT_OK; it runs the same listener as
     * a pull-down refresh.
     */
    public void refresh(){
        smartRefreshLayout.autoRefresh();
    }
}
