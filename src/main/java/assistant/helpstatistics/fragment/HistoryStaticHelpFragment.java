/*
 * Loads the rescue counts for a date range and shows them with the completion rate. The range
 * starts at DateUtils' default dates. Tapping the date field opens StatiscDateSelectActivity,
 * whose result replaces both bounds, redraws them and starts a refresh. Each refresh, from the
 * pull gesture or from autoRefresh, calls request(), whose callback ends the refresh and fills the
 * four count views.
 */
package assistant.helpstatistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.gd95009.zhushou.R;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import mvp.View.Activity.StatiscDateSelectActivity;

import utils.AppUtils;
import utils.DateUtils;
import utils.ToastUtils;

/**
 * Rescue statistics (first page of the history statistics): the user's rescues in a date range,
 * not done and done, with the completion rate.
 */
public class HistoryStaticHelpFragment extends Fragment {
    private View root;
    private SmartRefreshLayout smartRefreshLayout;
    private String startTime = DateUtils.getStartDate();
    private String endTime = DateUtils.getEndDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.zhongti_frag_staticrepairplan, container, false);
        text(R.id.tv_title1, "救援统计");
        text(R.id.tv_jixiuText, "困人救援");
        // The layout's list is hidden; this screen fills only the summary counts.
        root.findViewById(R.id.stati_recy).setVisibility(View.GONE);
        root.findViewById(R.id.back_img).setOnClickListener(v -> getActivity().finish());
        root.findViewById(R.id.tv_selectdate).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), StatiscDateSelectActivity.class), 3));
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> request());
        showRange();
        // autoRefresh runs the refresh listener, so the first request is sent from here.
        smartRefreshLayout.autoRefresh();
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 1 carries a new range; any other result keeps the
        // current one.
        if (requestCode == 3 && resultCode == 1) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            showRange();
            smartRefreshLayout.autoRefresh();
        }
    }

    private void showRange() {
        // Expects strings that start yyyy-MM-dd: characters 0-4, 5-7 and 8-10 become year, month
        // and day, so yyyy-MM-dd... is shown as yyyy年MM月dd日. A shorter string throws.
        text(R.id.tv_start, startTime.substring(0, 4) + "年" + startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日");
        text(R.id.tv_end, endTime.substring(0, 4) + "年" + endTime.substring(5, 7) + "月" + endTime.substring(8, 10) + "日");
    }

    private void text(int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    private void request() {
        RequestParam params = new RequestParam();
        params.addParameter("startTime", startTime);
        params.addParameter("endTime", endTime);
        HttpUtils.getInstance(getActivity()).getRequest(HttpUrlPath.URL_FIND_TRAP_TASK_LIST, params, new OnResultObjectCallBack<String>(getActivity()) {
            @Override
            public void onSuccess(boolean b, int resultCode, String reason, Object o, String data) {
                // The refresh indicator is stopped before the outcome is checked, so an error
                // reply also stops it.
                smartRefreshLayout.finishRefresh();
                if (!b) {
                    ToastUtils.showToast(getActivity(), reason);
                    // Result code 2 also sends the user to the home screen after the toast.
                    if (resultCode == 2) AppUtils.toHome(getActivity(), null);
                    return;
                }
                JSONObject d = JSONObject.parseObject(data);
                // trapNum is counted as not done and trapLogNum as done; the total shown is their
                // sum.
                int undone = d.getIntValue("trapNum"), done = d.getIntValue("trapLogNum");
                text(R.id.tv_maintainSum, String.valueOf(undone + done));
                text(R.id.tv_undone, String.valueOf(undone));
                text(R.id.tv_done, String.valueOf(done));
                // Integer percent, rounded down, and 0 when there are no rescues: 3 done of 7
                // gives 300 / 7 = 42.
                text(R.id.tv_percent, String.valueOf(undone + done == 0 ? 0 : done * 100 / (undone + done)));
            }

            @Override
            public void onFailure(Object o, Exception e) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
