/*
 * Shows a paged, pull-to-refresh list of trap tasks for one elevator, whose id comes from the
 * fragment arguments. initWidget wires up the views, adapter, item clicks and refresh listeners,
 * then reads the access token. initData starts an automatic refresh, which reaches requestWeb
 * through onRefresh. The response listener replaces or appends rows, switches between the list and
 * the empty image, and turns load-more on or off. The fields page and prePage are shared by the
 * refresh and load-more handlers and the response listener, which rolls them back when a request
 * fails.
 */
package assistant.liftfile.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import assistant.base.WaterBaseFragment;
import assistant.bean.response.LiftFileHelpAccordBean;
import assistant.bean.response.TrapTaskEntity;
import assistant.help.activity.HelpActivity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.liftfile.adapter.LiftFileHelpAccordAdapter;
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

public class LiftFileHelpAccordFragment extends WaterBaseFragment {

    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The page number starts at 1; a value of 1 means the next response replaces the list instead
     * of extending it.
     */
    private int page = 1;
    /**
     * Acts as the page size: a response with fewer than 5 items is treated as the last page.
     */
    private final int MAX_PAGE = 5;
    private List<TrapTaskEntity> listTrap;

    private LiftFileHelpAccordAdapter mAdapter;
    private String accessToken;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ImageView ll_notask;
    /**
     * Holds the page from before a refresh so a failed refresh can restore it; 0 means nothing is
     * saved.
     */
    private int prePage;
    private String elevatorId;

    @Override
    protected void initWidget(View mRootView) {
        // getArguments() must be non-null and should carry "elevatorId", because that id is the
        // only parameter requestWeb sends.
        elevatorId = getArguments().getString("elevatorId");

        smartRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);
        ll_notask = mRootView.findViewById(R.id.ll_notask);
        listView = mRootView.findViewById(R.id.listView);

        listTrap = new ArrayList<>();
        mAdapter = new LiftFileHelpAccordAdapter(activity,listTrap);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, HelpActivity.class);
                // A tap opens HelpActivity for the tapped task, passing its fault id cast to long
                // under the extra "breakdownId".
                intent.putExtra("breakdownId",(long) listTrap.get(position).getFaultId());
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Example: at page 3 a refresh sets prePage to 3 and page to 1; if the refresh
                // fails, page goes back to 3.
                prePage = page;
                page = 1;
                // Load-more may have been turned off when the last page was reached, so a refresh
                // turns it back on.
                refreshLayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, the response
                // listener reduces it by one again.
                page++;
                requestWeb();
            }
        });

        sharedPreferencesHelper = new SharedPreferencesHelper(activity,
                "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");

    }

    @Override
    protected void initData() {
        // autoRefresh triggers the onRefresh listener above, so the first load follows the same
        // path as a manual pull-down.
        smartRefreshLayout.autoRefresh();
    }

    private void requestWeb() {
        // Holds the parameter names; requestWeb pairs them by index with the trailing values, so
        // here "elevatorId" takes elevatorId.
        List<String> key = new ArrayList<>();
        key.add("elevatorId");

        final DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Called before page can change, so stopLoad still knows whether this response
                // ends a refresh or a load-more.
                stopLoad();
                LiftFileHelpAccordBean liftFileHelpAccordBean = (LiftFileHelpAccordBean) responseObj;
                // Result code "1" is handled as data, "2" calls AppUtils.toHome, and any other
                // code shows the server's reason and rolls the page back.
                if (liftFileHelpAccordBean.getResultCode().equals("1")) {
                    // the page saved before a refresh is only needed until that refresh has succeeded
                    prePage = 0;
                    if(page == 1){
                        // Page 1 throws away the old rows, so a refresh replaces the list rather
                        // than adding to it.
                        listTrap.clear();
                    }

                    List<TrapTaskEntity> list = liftFileHelpAccordBean.getData().getTrapTask();
                    if(!NullUtil.isListEmpty(list)){
                        if(page == 1){
                            if(ll_notask.getVisibility() == View.VISIBLE){
                                ll_notask.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }

                        // Example: a page returning 3 items disables load-more; the "已经加载到底了"
                        // toast appears only after page 1, because a short first page needs no
                        // notice.
                        if(list.size()<MAX_PAGE){
                            if (page > 1) {
                                ToastUtils.showToast(activity, "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        listTrap.addAll(list);
                        mAdapter.notifyDataSetChanged();

                    }else{
                        // An empty page after the first means the data ran out. An empty first
                        // page shows the empty image instead, and notifyDataSetChanged clears the
                        // rows removed above.
                        if(page > 1){
                            ToastUtils.showToast(activity, "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        }else if(page == 1){
                            ll_notask.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } else if (liftFileHelpAccordBean.getResultCode().equals("2")) {
                    AppUtils.toHome(activity, 1);
                } else {
                    ToastUtils.showToast(activity, liftFileHelpAccordBean.getReason());
                    // Rollback: a saved prePage means a refresh failed, so the old page returns.
                    // Otherwise a load-more failed and its increment is undone, for example from 2
                    // back to 1.
                    if(prePage != 0){
                        page = prePage;
                        prePage = 0;
                    }else{
                        page--;
                    }

                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showToast(activity, "请检查您的网络");
                stopLoad();
                // A network failure uses the same rollback, so the next load-more asks again for
                // the page that failed.
                if(prePage != 0){
                    page = prePage;
                    prePage = 0;
                }else{
                    page--;
                }
            }
        };
        // The listener and LiftFileHelpAccordBean.class go to the first requestWeb overload, so
        // the response reaches onSuccess already as that bean.
        new RequestWebInfo(listener)
                .requestWeb(HttpUrlPath.URL_GET_TRAP_TASK, accessToken,
                        LiftFileHelpAccordBean.class, key, elevatorId);
    }

    private void stopLoad() {
        // Page 1 marks a refresh in progress and any later page a load-more, so the matching
        // animation is the one that gets finished.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_lift_file_help_accord;
    }
}
