/*
 * Shows a paged list of audit entries: those with apply status 0, or those with status 1 or 2,
 * depending on the "type" argument. Pull-to-refresh resets to page 1 and load-more advances the
 * page. Both call requestWeb, whose callback replaces or extends the shared list, updates the
 * adapter and the empty image, and ends the refresh or load animation. page and prePage together
 * let a failed request roll the page number back. For type 0 the response's applyStatus2 and
 * applyStatus1 values are also passed to the hosting activity, and tapping a row opens the detail
 * screen with that entry's fields.
 */
package assistant.auditing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import assistant.auditing.activity.AuditingConfirmListActivity;
import assistant.auditing.activity.AuditingDetailActivity;
import assistant.auditing.adapter.AuditingConfirmListAdapter;
import assistant.base.WaterBaseFragment;
import assistant.bean.response.AuditingBean;
import assistant.bean.response.AuditingEntity;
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
import utils.StringUtils;
import utils.ToastUtils;

public class AuditingConfirmListFragment extends WaterBaseFragment {

    private int type;//0、待审核，1、审核过

    /**
     * Cast from getActivity in initWidget, so this fragment must be hosted by
     * AuditingConfirmListActivity or the cast throws.
     */
    private AuditingConfirmListActivity activity;

    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView empty_layout;

    private List<AuditingEntity> list;
    private AuditingConfirmListAdapter mAdapter;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;

    private int page = 1;//第几页,初始1
    /**
     * Zero means no refresh is waiting to be undone. A refresh stores the old page here so a
     * failed reload can restore it.
     */
    private int prePage;//刷新之前的页数

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_help_confirm;
    }

    @Override
    protected void initWidget(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        empty_layout = (ImageView) rootView.findViewById(R.id.empty_layout);

        list = new ArrayList<>();
        mAdapter = new AuditingConfirmListAdapter(getActivity(), list);
        listView.setAdapter(mAdapter);

        activity = (AuditingConfirmListActivity) getActivity();
        // The arguments bundle must be present; a missing "type" key gives 0, the status-0 list.
        type = getArguments().getInt("type", 0);
        mAdapter.setType(type);

        //刷新，加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The current page is saved before the reset so a failure can restore it. For
                // example, on page 3 a refresh sets prePage to 3 and page to 1, and a failure puts
                // page back to 3. Load-more is re-enabled because an earlier short page may have
                // turned it off.
                prePage = page;
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request, so a failure undoes it by subtracting
                // one.
                page++;
                requestWeb();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, AuditingDetailActivity.class);
                intent.putExtra("coordinateId", list.get(position).getCoordinateId());
                intent.putExtra("dtCode", StringUtils.checkEmpty(list.get(position).getRegisterCode()));
                intent.putExtra("dtName", StringUtils.checkEmpty(list.get(position).getElevatorName()));
                intent.putExtra("person", StringUtils.checkEmpty(list.get(position).getUserName()));
                intent.putExtra("time", StringUtils.checkEmpty(list.get(position).getCreateTime()));
                intent.putExtra("longitude", list.get(position).getLongitude());
                intent.putExtra("latitude", list.get(position).getLatitude());
                intent.putExtra("status", list.get(position).getApplyStatus());
                intent.putExtra("remark", StringUtils.checkEmpty(list.get(position).getRemark()));
                intent.putExtra("specificLocation", StringUtils.checkEmpty(list.get(position).getSpecificLocation()));
                // Started from the activity with request code 1001, so the result goes to the
                // activity, not this fragment. The time extra is always the create time, whatever
                // the type.
                activity.startActivityForResult(intent, 1001);
            }
        });


        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");
        // Read after the listeners are set. requestWeb sends whatever value is held here, which is
        // empty if none was saved.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");

    }

    @Override
    protected void initData() {
        smartRefreshLayout.autoRefresh();
    }

    private void requestWeb() {
        List<String> dataPram = new ArrayList<>();
        dataPram.add("page");
        dataPram.add("size");
        dataPram.add("applyStatus");
        // Type 0 asks for status 0 only; any other type asks for statuses 1 and 2 in one
        // comma-separated value.
        String applyStatus = "";
        if (type == 0) {
            applyStatus = "0";
        } else {
            applyStatus = "1,2";
        }
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                AuditingBean bean = (AuditingBean) responseObj;
                if (bean.getResultCode().equals("1")) {
                    // stopLoad runs before prePage is cleared or the list is changed, since it
                    // uses page to choose between ending the refresh and ending the load-more.
                    stopLoad();
                    prePage = 0;
                    if (page == 1) {
                        list.clear();
                    }
                    if (bean.getData() != null && bean.getData().getDataInfo() != null && bean.getData().getDataInfo().getContent() != null && !NullUtil.isListEmpty(bean.getData().getDataInfo().getContent())) {
                        List<AuditingEntity> pageList = bean.getData().getDataInfo().getContent();
                        // A page shorter than five entries is taken as the last one. For example,
                        // a page of 4 turns load-more off, while a page of 7 leaves it on.
                        if (pageList.size() < 5) {
                            if (page > 1) {
                                ToastUtils.showToast(getActivity(), "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }

                        list.addAll(pageList);
                        mAdapter.notifyDataSetChanged();
                        empty_layout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page after the first keeps the list shown and stops further
                        // loading. An empty first page, with the list already cleared above, shows
                        // the empty image instead.
                        if (page > 1) {
                            empty_layout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(getActivity(), "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else if (page == 1) {
                            empty_layout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Only the type-0 fragment reports to the activity. When applyStatus2 is
                    // non-zero and applyStatus1 is zero, it also calls cutTwo.
                    if (activity != null && type == 0 && bean.getData() != null) {
                        activity.setTabNum(bean.getData().getApplyStatus2(), bean.getData().getApplyStatus1());
                        if (bean.getData().getApplyStatus2() != 0 && bean.getData().getApplyStatus1() == 0) {
                            activity.cutTwo();
                        }
                    }
                } else if (bean.getResultCode().equals("2")) {
                    // Result code 2 hands control to AppUtils.toHome without calling stopLoad or
                    // changing page.
                    AppUtils.toHome(activity, 1);
                } else {
                    ToastUtils.showToast(activity, bean.getReason());
                    stopLoad();
                    // A pending refresh restores the saved page; otherwise the load-more increment
                    // is undone. For example, a failed load of page 3 returns page to 2, and a
                    // failed first automatic refresh saves 1 and restores 1.
                    if (prePage != 0) {
                        page = prePage;
                        prePage = 0;
                    } else {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A network failure follows the same order as a failed result code: stop the
                // animation, then roll the page back.
                ToastUtils.showToast(getActivity(), "请检查您的网络");
                stopLoad();
                if (prePage != 0) {
                    page = prePage;
                    prePage = 0;
                } else {
                    page = page - 1;
                }
            }
        });
        // dataPram lists page, size and applyStatus in the same order as the three values passed
        // after it, with size fixed at 10.
        requestWebInfo.requestWeb(HttpUrlPath.URL_COORDINATE_LIST, accessToken, AuditingBean.class, dataPram, page + "", "10", applyStatus);
    }

    /**
     * Picks the animation to end from page alone, so it must be called while page still holds the
     * requested page.
     */
    private void stopLoad() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * autoRefresh fires the onRefresh listener, so callers get the same page reset and reload as a
     * pull gesture.
     */
    public void refresh() {
        smartRefreshLayout.autoRefresh();
    }
}
