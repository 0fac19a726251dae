/*
 * Shows a dialog-styled screen that reports the result of a review. The launching intent's
 * examineStatus picks an approved or a rejected layout, and its content extra fills the body text.
 * Each of the three buttons sends the same URL_USER_UPDATE_IF_READ request with the stored access
 * token while a loading overlay is up, then acts on the returned result code. Every response that
 * reaches onSuccess raises the task refresh flag and closes the screen. A request failure leaves
 * the screen open so the user can tap again.
 */
package assistant.statuschangedialog.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.CommonBean;
import assistant.home.fragment.TaskFragment;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.message.activity.MessageListActivity;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.hjq.window.EasyWindow;

import http.HttpUrlPath;

import java.util.ArrayList;

import utils.AppUtils;
import utils.GradientDrawableUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class StatusChangeDialogActivity extends WaterBaseActivity {


    private LinearLayout ll_root;
    private TextView tv_detail;
    private TextView tv_content;
    private TextView tv_title;
    /**
     * Read once from the launching intent. "1" means approved and any other value, empty included,
     * means rejected. The launcher must supply it, because initWidget calls equals on it.
     */
    private String examineStatus;
    private String content;
    private TextView tv_look_reason;
    private View view_line;
    private TextView tv_close;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Read from the user preferences file. It is the empty string when no token has been saved,
     * and that value is still sent with each request.
     */
    private String accessToken;

    @Override
    protected void initWidget() {
        examineStatus = getIntent().getStringExtra("examineStatus");
        content = getIntent().getStringExtra("content");
        // Colors the status bar translucent black at alpha 0x66, about 40 percent opacity, with
        // light-mode icons set next.
        StatusBarUtil.setColor(this, 0x66000000, 0);
        StatusBarUtil.setLightMode(this);
        ll_root = findViewById(R.id.ll_root);
        tv_detail = findViewById(R.id.tv_detail);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_look_reason = findViewById(R.id.tv_look_reason);
        view_line = findViewById(R.id.view_line);
        tv_close = findViewById(R.id.tv_close);

        // setBackground exists only from API 16 on, so older devices keep the layout's own
        // background. The drawable is built from the dm010 dimension and white.
        if (Build.VERSION.SDK_INT >= 16) {
            ll_root.setBackground(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), getResources().getColor(com.just.agentweb.R.color.white), 0, 0));
        }
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is removed in both callbacks. EasyWindow.cancelAll closes every open
                // EasyWindow, not only this one.
                EasyWindow.with(StatusChangeDialogActivity.this)
                        .setContentView(R.layout.zhongti_dialog_loading)
                        .show();
                new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        EasyWindow.cancelAll();
                        CommonBean commonBean = (CommonBean) object;
                        // Result code "1" needs no extra step here. Code "2" sends the user home
                        // through AppUtils.toHome with 1, and any other code shows the server's
                        // reason as a toast.
                        if (commonBean.getResultCode().equals("1")) {

                        } else if (commonBean.getResultCode().equals("2")) {
                            AppUtils.toHome(StatusChangeDialogActivity.this, 1);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        // Runs for every code that reaches onSuccess, including codes shown as an
                        // error toast, before the screen closes.
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object object) {
                        EasyWindow.cancelAll();
                        // A failed request only hides the overlay and shows a toast. The refresh
                        // flag is left alone and the dialog stays open for another tap.
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                }).requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<>(), "");
            }
        });

        // Same request and handling as the detail button, except that code "1" also opens
        // MessageListActivity before this screen finishes.
        tv_look_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasyWindow.with(StatusChangeDialogActivity.this)
                        .setContentView(R.layout.zhongti_dialog_loading)
                        .show();
                new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        EasyWindow.cancelAll();
                        CommonBean commonBean = (CommonBean) object;
                        if (commonBean.getResultCode().equals("1")) {
                            Intent intent = new Intent(StatusChangeDialogActivity.this, MessageListActivity.class);
                            startActivity(intent);
                        } else if (commonBean.getResultCode().equals("2")) {
                            AppUtils.toHome(StatusChangeDialogActivity.this, 1);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object object) {
                        EasyWindow.cancelAll();
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                }).requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<>(), "");
            }
        });

        // Repeats the detail button's request and handling exactly, so closing a rejection also
        // sends the request rather than only finishing.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasyWindow.with(StatusChangeDialogActivity.this)
                        .setContentView(R.layout.zhongti_dialog_loading)
                        .show();
                new RequestWebInfo(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        EasyWindow.cancelAll();
                        CommonBean commonBean = (CommonBean) object;
                        if (commonBean.getResultCode().equals("1")) {

                        } else if (commonBean.getResultCode().equals("2")) {
                            AppUtils.toHome(StatusChangeDialogActivity.this, 1);
                        } else {
                            ToastUtils.showToast(StatusChangeDialogActivity.this, commonBean.getReason());
                        }
                        TaskFragment.NEED_REFRESH=true;
                        finish();
                    }

                    @Override
                    public void onFailure(Object object) {
                        EasyWindow.cancelAll();
                        ToastUtils.showToast(StatusChangeDialogActivity.this, "服务器请求失败");
                    }
                }).requestWeb(HttpUrlPath.URL_USER_UPDATE_IF_READ, accessToken, CommonBean.class, new ArrayList<>(), "");
            }
        });


        tv_content.setText(content);
        // Approved shows only the detail button. Rejected hides it and shows the reason button,
        // the divider and the close button, so exactly one set of actions is visible.
        if (examineStatus.equals("1")) {
            tv_title.setText("审核通过");
            tv_detail.setVisibility(View.VISIBLE);
            tv_look_reason.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
        } else {
            tv_title.setText("审核拒绝");
            tv_detail.setVisibility(View.GONE);
            tv_look_reason.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_status_change_dialog;
    }
}
