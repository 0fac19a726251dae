/*
 * Shows a pull-to-refresh list of the elevators for the estate whose id arrives in the launching
 * intent, with the estate name as the toolbar title. onCreate wires the views and an initially
 * empty adapter, then starts a refresh whose listener calls requestLifts. The network callback
 * always stops the spinner first. It then either swaps in the returned list and toggles the empty
 * view, or shows the server's reason in a toast.
 */
package mvp.View.Activity;

import adapter.ZhongTi_MyLift_Adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MyLift_Bean;

import utils.AppUtils;
import utils.ToastUtils;

/**
 * The user's elevators of one estate (extras houseId, houseName); a row opens the elevator's file.
 */
@Route(path = "/ARouterHttp/zhongti/MyLiftActivity")
public class ZhongTi_MyLiftActivity_View extends AppCompatActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;
    /**
     * Becomes visible only after a successful response with an empty list; a failed request leaves
     * it as it was.
     */
    private View ll_notask;
    private ZhongTi_MyLift_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongti_act_mylift);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("houseName"));
        findViewById(R.id.toolbar_img_left).setOnClickListener(v -> finish());
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycler_view = findViewById(R.id.recycler_view);
        ll_notask = findViewById(R.id.ll_notask);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Starting from an empty list lets the RecyclerView attach before any data arrives;
        // requestLifts later replaces the adapter's data.
        adapter = new ZhongTi_MyLift_Adapter(this, new ArrayList<>(), R.layout.mylift_item);
        recycler_view.setAdapter(adapter);
        // Pull-down only: the whole list comes back in one request, with no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> requestLifts());
        // The first load goes through the refresh listener above, so the spinner and the request
        // start together.
        smartRefreshLayout.autoRefresh();
    }

    private void requestLifts() {
        RequestParam params = new RequestParam();
        // The estate id is sent to the server under the key housingId.
        params.addParameter("housingId", getIntent().getStringExtra("houseId"));
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_LIFT_LIST, params, new OnResultObjectCallBack<List<ZhongTi_MyLift_Bean>>(this) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, List<ZhongTi_MyLift_Bean> list) {
                smartRefreshLayout.finishRefresh();
                if (b) {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // On success the list is shown and the empty view is hidden, unless the list
                    // is empty, in which case the empty view is shown.
                    ll_notask.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(ZhongTi_MyLiftActivity_View.this, reason);
                    // Code 2 shows the toast and then returns to MainActivity with no flag extra.
                    if (resultCode == 2) AppUtils.toHome(ZhongTi_MyLiftActivity_View.this, null);
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                smartRefreshLayout.finishRefresh();
                // The list and the empty view are left showing their previous state.
                ToastUtils.showToast(ZhongTi_MyLiftActivity_View.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
