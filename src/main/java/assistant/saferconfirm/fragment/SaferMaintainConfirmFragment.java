/*
 * Shows a paged, pull-to-refresh list of maintenance plans and lets the user pick up to four of
 * them for a combined confirmation. The fragment's "type" argument chooses which status it queries
 * and whether the multi-select bar is shown. Refresh, load-more, filter changes and the host
 * activity's refresh() all end in requestWeb(), which adjusts the page counter, fills the shared
 * list and reports tab counts back to SaferMaintainConfirmActivity. Selection lives in each bean's
 * checked flag, and the confirm button's label doubles as the "nothing selected" marker that
 * onClick checks.
 */
package assistant.saferconfirm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.bean.response.DuoTiBen;
import assistant.saferconfirm.activity.DuoTiQueRenSubmitActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;
import assistant.saferconfirm.adapter.SaferMaintainConfirmAdapter;
import assistant.securityofficerfilter.activity.SecurityOfficerFilterActivity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import utils.AppUtils;
import utils.GradientDrawableUtils;
import utils.ToastUtils;

/**
 * 保养确认和保养确认通过
 * 0-保养确认  1-保养确认通过
 */
public class SaferMaintainConfirmFragment extends WaterBaseFragment implements View.OnClickListener {
    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * page is the page last requested; prePage keeps the page that was current before a
     * pull-to-refresh, so a failed refresh can restore it.
     */
    private int page = 1, prePage;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ZhongTi_MaintainList_Bean> list;
    private SaferMaintainConfirmAdapter mAdapter;
    private int type;
    private RelativeLayout reDuotiQueren;
    private TextView duoTiQueRen;
    private LinearLayout querenCancelParent;
    private TextView cancelDuoTi;
    private TextView confirmDuoTi;
    private SaferMaintainConfirmActivity activity;
    private int flag;
    /**
     * Null means no filter; reFilter sets it and every later request adds its conditions.
     */
    private SecurityOfficerFilterActivity.TaskFilterInfo mFilter = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_safer_maintain_confirm;
    }

    @Override
    protected void initWidget(View root) {
        listView = root.findViewById(R.id.listView);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        reDuotiQueren = root.findViewById(R.id.re_duoti_queren);
        duoTiQueRen = root.findViewById(R.id.duoti_queren);
        duoTiQueRen.setOnClickListener(this);
        duoTiQueRen.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0.0f, Color.TRANSPARENT));
        querenCancelParent = root.findViewById(R.id.que_cancel_parent);
        cancelDuoTi = root.findViewById(R.id.cancel_duoti_queren);
        cancelDuoTi.setOnClickListener(this);
        confirmDuoTi = root.findViewById(R.id.confirm_duoti_queren);
        confirmDuoTi.setOnClickListener(this);
        list = new ArrayList<>();
        // The adapter keeps this list reference, so list.clear() and addAll() in requestWeb show
        // up after a notify.
        mAdapter = new SaferMaintainConfirmAdapter(getActivity(), list);
        listView.setAdapter(mAdapter);

        mAdapter.setOnRadioButtonClickListener(new SaferMaintainConfirmAdapter.RadioButtonClickListener() {
            @Override
            public void click(RadioButton radioButton, int position) {
                // A tap on an unchecked item only succeeds when fewer than four are already
                // checked; a tap on a checked item always clears it.
                boolean checked = list.get(position).isChecked();
                if (checked){
                    list.get(position).setChecked(false);
                }else {
                    // The count starts at 1 to include the item being added: with four already
                    // checked it reaches 5 and the tap is refused, with three it reaches 4 and is
                    // allowed.
                    int count = 1;
                    for (ZhongTi_MaintainList_Bean item : list){
                        if (item.isChecked()){
                            count++;
                        }
                    }
                    if (count>4) {
                        // The bean was never marked, so the radio button is reset by hand to match
                        // the model.
                        radioButton.setChecked(false);
                        ToastUtils.showToast(activity,"最多选择4项");
                        return;
                    }
                    list.get(position).setChecked(true);
                }
                mAdapter.notifyDataSetChanged();
                // The count is taken again after the change so the label always reflects the
                // current flags, e.g. two checked gives "开始确认2/4".
                int num = 0;
                for (ZhongTi_MaintainList_Bean item : list){
                    if (item.isChecked()){
                        num++;
                    }
                }
                if (num==0){
                    confirmDuoTi.setText("请选择电梯");
                }else {
                    confirmDuoTi.setText("开始确认"+num+"/4");
                }
            }
        });
        // Set after the listeners above are registered; they read it only when a click happens, so
        // it is already assigned by then.
        activity = (SaferMaintainConfirmActivity) getActivity();
        if (activity!=null){
            flag = activity.getFlag();
        }
        // getArguments() must be non-null here; without a "type" entry the fragment behaves as
        // type 0.
        type = getArguments().getInt("type", 0);
        mAdapter.setType(type);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old page is saved before resetting to 1 so onFailure can put it back.
                prePage = page;
                page = 1;
                // The button text and the checked flags are reset together, so they stay in sync
                // even if the refresh request fails.
                confirmDuoTi.setText("请选择电梯");
                for (ZhongTi_MaintainList_Bean item : list){
                    item.setChecked(false);
                }
                mAdapter.notifyDataSetChanged();
                // A previous short page may have turned load-more off, so a refresh turns it back
                // on.
                refreshlayout.setEnableLoadMore(true);
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back if the request
                // fails.
                page++;
                requestWeb();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, SaferMaintainConfirmDetailActivity.class);
                intent.putExtra("planId", Long.parseLong(list.get(position).getPlanId()));
                intent.putExtra("isSure", type);
                intent.putExtra("enterFlag", 1);
                // Started from the host activity, so the 1001 result goes to the activity rather
                // than this fragment.
                activity.startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the OnRefreshListener above, which performs the first request.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 获取保养列表
     */
    private void requestWeb() {
        RequestParam param = new RequestParam();
        param.addParameter("spage", page + "");
        // Type 0 queries status 5 and shows the multi-select bar; any other type queries status 6
        // and hides it.
        if (type == 0) {
            reDuotiQueren.setVisibility(View.VISIBLE);
            param.addParameter("maintainStatus", 5);
        } else {
            reDuotiQueren.setVisibility(View.GONE);
            param.addParameter("maintainStatus", 6);
        }

        // 筛选条件
        if (mFilter != null){
            // Each filter part is sent only when it is set, so an empty filter gives the same
            // request as no filter.
            if (mFilter.wy != null) {
                param.addParameter("wyUnitId", mFilter.wy.k);
            }
            if (mFilter.wb != null) {
                param.addParameter("wbUnitId", mFilter.wb.k);
            }
            if (!NullUtil.isStringEmpty(mFilter.date_s)) {
                param.addParameter("practicalStartTime", mFilter.date_s);
            }
            if (!NullUtil.isStringEmpty(mFilter.date_e)) {
                param.addParameter("practicalEndTime", mFilter.date_e);
            }
        }

        // Sent on every request regardless of type or filter.
        param.addParameter("userType", 2);
        HttpUtils.getInstance(getActivity())
                .getRequest(HttpUrlPath.URL_GET_MAINTAIN_LIST, param, new OnResultObjectCallBack<ZhongTi_MaintainList_BaseBean>(getActivity()) {
                    @Override
                    public void onSuccess(boolean status, int code, String message, Object tag, ZhongTi_MaintainList_BaseBean obj) {
                        // stopLoad runs while page still holds the value just requested, so it
                        // closes the right indicator (refresh for page 1, load-more otherwise).
                        stopLoad();
                        Log.v("RequestWebInfo", new Gson().toJson(obj));
                        if (status && obj != null) {
                            // A successful first page replaces the list and clears prePage, so a
                            // later load-more failure steps back by one instead of restoring an
                            // old page.
                            if (page == 1) {
                                list.clear();
                                prePage = 0;
                            }
                            List<ZhongTi_MaintainList_Bean> maintainList = obj.getMaintainList();
                            if (!NullUtil.isListEmpty(maintainList)) {
                                // A page with fewer than 5 items counts as the last, so load-more
                                // is turned off; the "end reached" toast appears only when it was
                                // not the first page.
                                if (maintainList.size() < 5) {
                                    if (page > 1) {
                                        ToastUtils.showToast(getActivity(), "已经加载到底了");
                                    }
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                list.addAll(maintainList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page still notifies the adapter so the cleared
                                // list is drawn empty.
                                if (page > 1) {
                                    ToastUtils.showToast(getActivity(), "已经加载到底了");
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else if (page == 1) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // Tab counts are updated on every successful response; for type 0,
                            // cutTwo is called when the response has finished items but no
                            // unfinished ones.
                            if (activity!=null){
                                activity.setTabNum(obj.getFinishNum(),obj.getUnFinishNum());
                                if (type==0&&obj.getFinishNum()!=0&&obj.getUnFinishNum()==0){
                                    activity.cutTwo();
                                }
                            }
                        } else {
                            // code为2时提示后返回首页
                            if (code == 2) {
                                // The same message is shown either way; code 2 also sends the user
                                // to the home screen through AppUtils.toHome.
                                ToastUtils.showToast(getActivity(), message);
                                AppUtils.toHome(getActivity(), null);
                            } else {
                                ToastUtils.showToast(getActivity(), message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object tag, Exception ex) {
                        ToastUtils.showToast(getActivity(), "请检查您的网络");
                        stopLoad();
                        // Example: on page 3 a refresh sets prePage to 3 and page to 1; if it
                        // fails, page goes back to 3. A failed load-more from 2 to 3 has prePage
                        // 0, so page drops back to 2.
                        if (prePage!=0){
                            page = prePage;
                            prePage=0;
                        }else {
                            page--;
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 停止加载
     */
    private void stopLoad() {
        // Relies on page still matching the request that just finished, which is why callers run
        // it before changing page.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新页面
     */
    public void refresh(){
        // Leaves multi-select mode, clears every checked flag and reloads from page 1 through the
        // refresh listener.
        duoTiQueRen.setVisibility(View.VISIBLE);
        querenCancelParent.setVisibility(View.INVISIBLE);
        confirmDuoTi.setText("请选择电梯");
        mAdapter.setRadioButtonVisibility(false);
        for (ZhongTi_MaintainList_Bean item : list){
            item.setChecked(false);
        }
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 筛选重新刷新页面
     */
    public void reFilter(SecurityOfficerFilterActivity.TaskFilterInfo info){
        duoTiQueRen.setVisibility(View.VISIBLE);
        querenCancelParent.setVisibility(View.INVISIBLE);
        confirmDuoTi.setText("请选择电梯");
        mAdapter.setRadioButtonVisibility(false);
        for (ZhongTi_MaintainList_Bean item : list){
            item.setChecked(false);
        }
        // The filter is stored before autoRefresh so the request it starts already carries the new
        // conditions.
        mFilter = info;
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Entering multi-select swaps the start button for the cancel/confirm pair and shows the
        // adapter's radio buttons.
        if (id == R.id.duoti_queren) {
            duoTiQueRen.setVisibility(View.INVISIBLE);
            querenCancelParent.setVisibility(View.VISIBLE);
            confirmDuoTi.setText("请选择电梯");
            mAdapter.setRadioButtonVisibility(true);
        } else if (id == R.id.confirm_duoti_queren) {
            String confirmTag = confirmDuoTi.getText().toString();
            // The label is "请选择电梯" exactly when nothing is checked, because every path that clears
            // or empties the selection also sets this text.
            if (confirmTag.equals("请选择电梯")) {
                ToastUtils.showToast(getActivity(), "请选择电梯");
            } else {
                List<DuoTiBen> tempList = new ArrayList<>();
                for (ZhongTi_MaintainList_Bean item : list) {
                    if (item.isChecked()) {
                        // Each checked item becomes a DuoTiBen built from its plan id and elevator
                        // name plus the fixed text "保养正常".
                        tempList.add(new DuoTiBen(item.getPlanId(), item.getElevatorName(), "保养正常"));
                    }
                }
                Intent intent = new Intent(getContext(), DuoTiQueRenSubmitActivity.class);
                // tempList is built as an ArrayList, so the cast holds; the submit screen's result
                // goes to the host activity under request code 1001.
                intent.putParcelableArrayListExtra("bean", (ArrayList<? extends Parcelable>) tempList);
                activity.startActivityForResult(intent, 1001);
            }
        } else if (id == R.id.cancel_duoti_queren) {
            // Cancel undoes the multi-select mode and clears the flags, but without a notify the
            // radio buttons are redrawn only when the adapter next refreshes.
            duoTiQueRen.setVisibility(View.VISIBLE);
            querenCancelParent.setVisibility(View.INVISIBLE);
            confirmDuoTi.setText("请选择电梯");
            mAdapter.setRadioButtonVisibility(false);
            for (ZhongTi_MaintainList_Bean item : list){
                item.setChecked(false);
            }
        }
    }
}
