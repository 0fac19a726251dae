/*
 * Lists the safety officers for one elevator, lets the user pick one, and passes everything it
 * received in its launch bundle, plus the chosen officer's id, on to the QianMingActivity route.
 * Loading runs through the refresh layout: init starts an automatic refresh, and the refresh
 * listener clears the current choice, disables submit and asks the presenter for the list. The
 * presenter answers through setSafetyOfficerList or handleError. Submit becomes usable only after
 * an item is tapped or after handleError with state 0. Results from the next screen are relayed
 * back to this screen's caller.
 */
package mvp.View.Activity;

import adapter.SafetyOfficerListAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.SelectSafetyOfficer_Activity_Contract;
import mvp.Model.ResponseBean.GetSafetyOfficer_Bean;
import mvp.Presenter.Activity.ZhongTi_SelectSafetyOfficer_Presenter;

@Route(path = "/ARouterHttp/zhongti/SelectSafetyOfficerActivity")
public class SelectSafetyOfficerActivity extends BaseActivity<SelectSafetyOfficer_Activity_Contract.View, SelectSafetyOfficer_Activity_Contract.Presenter> implements SelectSafetyOfficer_Activity_Contract.View {


    private TextView tishi;
    /**
     * Shared with the adapter, so a clicked position indexes this list; it is cleared and refilled
     * on each successful load.
     */
    private List<GetSafetyOfficer_Bean.DataBean.SafetyListBean> mlist = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private Button submit;
    /**
     * An empty string means no officer is chosen; it is reset on every refresh and sent as
     * safetyOfficerId.
     */
    private String selectUserId = "";
    private String planId, elevatorId, maintainType, resultCode, remarks, normalProjectId, projectExceptionId, noProjectExceptionId;
    private String location, longitude, latitude;
    private ArrayList<ImageItem> selImageList;
    /**
     * Request code passed to navigation and matched again in onActivityResult.
     */
    private final int REQ_MAINTAIN = 2001;
    private String maintainDetail = "";

    @Override
    protected boolean isActionBar() {
        return true;
    }


    @Override
    protected void init() {
        // smartRefreshLayout is assigned in initView, so initView must have run before this call.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_safety_officer;
    }

    @Override
    protected void initView() {
        tishi = (TextView) findViewById(R.id.tishi);
        tishi.setVisibility(View.GONE);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        submit = (Button) findViewById(R.id.button);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the choice here keeps a selection from the previous list from being
                // submitted against reloaded data.
                selectUserId = "";
                submit.setSelected(false);
                submit.setEnabled(false);
                // elevatorId is the value read from the launch bundle in getBundleValue.
                mPresenter.reruestSafetyOfficerList(SelectSafetyOfficerActivity.this, elevatorId);
            }
        });
    }


    @Override
    protected void onClickListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setMaintainDetails();

            }
        });
    }


    @Override
    protected void initActionBar() {
        setActionBar("选择安全员", R.color.tv_3, com.just.agentweb.R.color.white, true, false);
        Typeface tf_1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(tf_1);
    }

    @Override
    public SelectSafetyOfficer_Activity_Contract.Presenter initPresenter() {
        return new ZhongTi_SelectSafetyOfficer_Presenter();
    }

    @Override
    public void setSafetyOfficerList(GetSafetyOfficer_Bean.DataBean beanDatas) {
        tishi.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        // A new layout manager and a new adapter are set on every load; both work over the same
        // mlist instance.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mlist.clear();
        mlist.addAll(beanDatas.getSafetyList());
        SafetyOfficerListAdapter adapter = new SafetyOfficerListAdapter(SelectSafetyOfficerActivity.this, mlist, R.layout.select_workers_item);
        adapter.setOnLitemClickListener(new SafetyOfficerListAdapter.OnLitemClickListener() {
            @Override
            public void onclick(int position) {

                // The id comes from mlist at the clicked position, which matches the adapter's
                // data because both share the list.
                selectUserId = mlist.get(position).getUserId();
                submit.setSelected(true);
                submit.setEnabled(true);

            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void getBundleValue(Bundle bundle) {
        if (bundle != null) {
            // The "picture" entry is read as a serializable list of picked images and forwarded
            // unchanged under the same key.
            selImageList = (ArrayList<ImageItem>) bundle.getSerializable("picture");
            planId = bundle.getString("planId");
            elevatorId = bundle.getString("elevatorId");//电梯id
            maintainType = bundle.getString("taskType");
            resultCode = bundle.getString("resultCode");
            remarks = bundle.getString("remarks");//备注
            // Concatenating with "" turns a missing key into the text "null" instead of a null
            // reference; the same holds for longitude and latitude.
            location = bundle.getString("location")+"";//地点
            longitude = bundle.getString("longitude")+"";//经度
            latitude = bundle.getString("latitude")+"";//纬度
            projectExceptionId = bundle.getString("projectExceptionId");//需处理的特殊问题的id
            normalProjectId = bundle.getString("normalProjectId");//需要上报的常规问题的id
            noProjectExceptionId = bundle.getString("noProjectExceptionId");//不对梯件进行处理异常上报id

            // The serialized task details are carried through so the next screen gets them under
            // the same key.
            maintainDetail = bundle.getString("BUNDLE_TASK_INFO");
            Log.e("-----", "getBundleValue: 在选择安全员页面收到的：selImageList:"+selImageList.toString()+"---planId:"+planId+"----elevatorId:"+elevatorId+"---maintainType:"+maintainType+"---resultCode:"+resultCode+"---projectExceptionId:"+projectExceptionId+"---normalProjectId"+normalProjectId+"---noProjectExceptionId"+noProjectExceptionId+"---remarks:"+remarks+"---location:"+location);

        }
    }

    /**
     * Rebuilds the bundle with the keys read in getBundleValue and adds safetyOfficerId.
     * Navigating with REQ_MAINTAIN lets onActivityResult see how the next screen ends.
     */
    public void setMaintainDetails() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture", selImageList);
        bundle.putString("planId",planId);
        bundle.putString("elevatorId", elevatorId);
        bundle.putString("taskType", maintainType);
        bundle.putString("resultCode", resultCode);
        bundle.putString("location", location);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("normalProjectId", normalProjectId);//需要上报的常规问题的id
        bundle.putString("noProjectExceptionId", noProjectExceptionId);//不对梯件进行处理异常上报id
        bundle.putString("projectExceptionId", projectExceptionId);//需处理的特殊问题的id
        bundle.putString("remarks", remarks);

        bundle.putString("safetyOfficerId", selectUserId);
        bundle.putString("BUNDLE_TASK_INFO", maintainDetail);
        ARouter.getInstance().build("/ARouterHttp/zhongti/QianMingActivity")
                .with(bundle)
                .navigation(mContext, REQ_MAINTAIN);
    }


    @Override
    public void handleError(int state, String msg) {

        tishi.setVisibility(View.VISIBLE);
        tishi.setText(msg);
        smartRefreshLayout.finishRefresh();
        // State 0 makes submit usable and state 1 disables it; any other state leaves the button
        // as it was.
        if (state == 0) {
            submit.setSelected(true);
            submit.setEnabled(true);
        } else if (state == 1) {
            submit.setSelected(false);
            submit.setEnabled(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the signature screen is passed to this screen's caller and this
        // screen closes.
        if (requestCode == REQ_MAINTAIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        // Result 11 is relayed whatever the request code, so it closes this screen even when it
        // did not come from REQ_MAINTAIN.
        if (resultCode == 11) {
            setResult(11);
            finish();

        }
    }
}
