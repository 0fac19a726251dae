/*
 * initWidget reads the faultReason, faultId and type extras and wires four clickable views.
 * Submitting checks the form, then starts a callback chain: each photo uploads only after the one
 * before it returns a URL, then the signature bitmap is saved and uploaded, and only then does
 * submit post the report. photos and pictureUrl are state shared across that chain. The outcome
 * depends on resultCode: "1" finishes, "2" goes home, and any other code shows the reason.
 */
package assistant.help.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.CommonBean;
import assistant.help.adapter.HelpPicAdapter;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.repair.activity.RepairActivity;

import cn.gd95009.zhushou.R;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.Arrays;

import utils.AppUtils;
import utils.BitmapUtils;
import utils.QiniuTool;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.SignatureView;

/**
 * 处置报告 of a repair (type 0) or a rescue (type 1): opinion, whether the elevator needs repair
 * (rescue), site photos and the worker's signature, sent with the chosen fault reason codes. Then
 * the task screen is shown again with the submitted record.
 */
public class HandleReportActivity extends WaterBaseActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult so that only results from the image picker are read.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private EditText et_opinion;
    private RadioGroup rg_repair;
    private SignatureView sign_view;
    private HelpPicAdapter adapter;
    /**
     * Local paths shown by the grid adapter, which was built on this same list, so adding to it
     * and calling notifyDataSetChanged updates the grid.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Comma-joined upload URLs in photo order, rebuilt from empty each time the user submits.
     */
    private final StringBuilder pictureUrl = new StringBuilder();
    private String faultReason;
    /**
     * Must hold a decimal number, because a successful submit parses it with Long.parseLong.
     */
    private String faultId;
    /**
     * 0 when the extra is missing. It selects the endpoint, whether ifNeedRepaired is sent, the
     * extra key and the screen opened after success.
     */
    private int type;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_handle_report;
    }

    @Override
    protected void initWidget() {
        faultReason = getIntent().getStringExtra("faultReason");
        faultId = getIntent().getStringExtra("faultId");
        type = getIntent().getIntExtra("type", 0);
        et_opinion = findViewById(R.id.et_opinion);
        rg_repair = findViewById(R.id.rg_repair);
        // Only rescue reports (type 1) ask whether the elevator needs repair.
        rg_repair.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        sign_view = findViewById(R.id.sign_view);
        adapter = new HelpPicAdapter(this, photos);
        ((GridView) findViewById(R.id.gridView)).setAdapter(adapter);
        // One listener serves all four views; onClick dispatches on the view id.
        for (int id : new int[]{R.id.rl_back, R.id.tv_add_photo, R.id.tv_clear, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_add_photo) {
            // Keeps the total at nine: with 3 already picked, the picker allows 6 more.
            ImagePicker.getInstance().setSelectLimit(9 - photos.size());
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
        } else if (id == R.id.tv_clear) {
            sign_view.clear();
        } else if (id == R.id.tv_submit) {
            // The opinion is checked before the signature. Photos are optional; with none,
            // upload(0) goes straight to the signature.
            if (et_opinion.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast(this, "请输入处置意见");
            } else if (!sign_view.isHasPath()) {
                ToastUtils.showToast(this, "请签名");
            } else {
                // Cleared so a retry after a failed request does not append to URLs from the
                // earlier attempt.
                pictureUrl.setLength(0);
                upload(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result only when the code, the request and the data all match, so a
        // cancelled pick adds nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT && data != null) {
            // New picks are appended, so earlier picks are kept.
            for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                photos.add(item.path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Uploads the photos one after the other, then the signature, then sends the report. */
    private void upload(final int index) {
        // Recursion through the upload callback keeps the uploads sequential and the URLs in photo
        // order. For example, two photos give "u0,u1" before the signature step runs.
        if (index < photos.size()) {
            QiniuTool.uploadImage(this, photos.get(index), url -> {
                // A comma goes only before entries after the first.
                pictureUrl.append(index == 0 ? "" : ",").append(url);
                upload(index + 1);
            });
        } else {
            // The listener is set before sign_view.submit(), so the bitmap it delivers is saved,
            // uploaded, and its URL handed to submit.
            sign_view.setListenr(bitmap -> QiniuTool.uploadImage(this, BitmapUtils.saveImageToGallery(this, bitmap), this::submit));
            sign_view.submit();
        }
    }

    private void submit(String signUrl) {
        // Empty string when no token was stored.
        String accessToken = (String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", "");
        // Null for repairs. For rescues it is "1" only when rb_need is checked; an unanswered
        // group sends "0".
        String needRepair = type != 1 ? null : rg_repair.getCheckedRadioButtonId() == R.id.rb_need ? "1" : "0";
        // requestWeb pairs the six names with the six values by position, so both must keep the
        // same order.
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object object) {
                CommonBean bean = (CommonBean) object;
                if ("1".equals(bean.getResultCode())) {
                    ToastUtils.showToast(HandleReportActivity.this, bean.getReason());
                    // CLEAR_TOP with SINGLE_TOP brings back an existing task screen in the stack
                    // rather than stacking a new one. Rescues use the "breakdownId" key and
                    // repairs use "faultId".
                    startActivity(new Intent(HandleReportActivity.this, type == 1 ? HelpActivity.class : RepairActivity.class)
                            .putExtra(type == 1 ? "breakdownId" : "faultId", Long.parseLong(faultId))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else if ("2".equals(bean.getResultCode())) {
                    // Code "2" leaves this screen through AppUtils.toHome with argument 1.
                    AppUtils.toHome(HandleReportActivity.this, 1);
                } else {
                    ToastUtils.showToast(HandleReportActivity.this, bean.getReason());
                }
            }

            @Override
            public void onFailure(Object object) {
                // Photos already uploaded are not reused; the next submit uploads everything
                // again.
                ToastUtils.showToast(HandleReportActivity.this, "服务器请求失败");
            }
        }).requestWeb(type == 1 ? HttpUrlPath.URL_ADD_TRAP_TASK_LOG_BY_USER_ID : HttpUrlPath.URL_ADD_URGENT_REPAIR_LOG_BY_USERID,
                accessToken, CommonBean.class,
                Arrays.asList("faultId", "faultReason", "resultOpinion", "pictureUrl", "signUrl", "ifNeedRepaired"),
                faultId, faultReason, et_opinion.getText().toString().trim(), pictureUrl.toString(), signUrl, needRepair);
    }
}
