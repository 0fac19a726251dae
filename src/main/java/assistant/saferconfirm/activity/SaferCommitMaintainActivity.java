/*
 * Lets a safety officer confirm one maintenance, emergency repair, or trapped-person rescue record
 * with an opinion and a signature; the intent's flag selects which kind. Pressing commit validates
 * the input and starts a refresh, and the refresh listener triggers signature submission. A
 * write-then-read permission chain then saves the signature bitmap, fetches an upload token,
 * uploads the file, and dispatches on flag to one of three confirm requests. The refresh indicator
 * stays up across these asynchronous steps, and each failure path shown closes it. planId,
 * str_option, flag and accessToken are shared fields read by the final requests.
 */
package assistant.saferconfirm.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import assistant.base.WaterPermissionActivity;
import assistant.bean.response.CommonBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.R;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import evvoria.QiNiuUploadManager;

import utils.AppUtils;
import utils.BitmapUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.SignatureView;

public class SaferCommitMaintainActivity extends WaterPermissionActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private SignatureView sign_view;//签名view
    private TextView tv_commit;
    private ImageView iv_sign_delete;//清除签名
    private EditText et_option;
    private SmartRefreshLayout smartRefreshLayout;


    private static final String TAG = "SaferCommitMaintainActivity";
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;
    /**
     * Identifier of the record being confirmed. It is sent as planId for maintenance and as
     * faultId for both fault kinds.
     */
    private long planId;
    /**
     * Opinion text, filled by the validation in isEmpty and read later by all three commit
     * methods; it must be set before the upload completes.
     */
    private String str_option;
    private int flag;//0:安全员确认保养记录  1：安全员确认应急维修记录  2:安全员确认困人救援记录
    /**
     * Path of the saved signature file, written in doSDRead and read by uploadAutograph.
     */
    private String uploadAutographPath;
    private Bitmap signBitmap;//签字图片

    @Override
    protected void initWidget() {
        //标题栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        //白色亮色
        StatusBarUtil.setLightMode(this);

        Intent intent = getIntent();
        // Both extras fall back to 0 when absent, so a missing flag is treated as a maintenance
        // confirmation.
        planId = intent.getLongExtra("planId", 0);
        flag = intent.getIntExtra("flag", 0);


        tv_title = (TextView) findViewById(cn.gd95009.zhushou.R.id.tv_title);
        rl_back = (RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_back);
        sign_view = (SignatureView) findViewById(cn.gd95009.zhushou.R.id.sign_view);
        tv_commit = (TextView) findViewById(cn.gd95009.zhushou.R.id.tv_commit);
        iv_sign_delete = (ImageView) findViewById(cn.gd95009.zhushou.R.id.iv_sign_delete);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(cn.gd95009.zhushou.R.id.smartRefreshLayout);
        et_option = (EditText) findViewById(cn.gd95009.zhushou.R.id.et_option);

        rl_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_sign_delete.setOnClickListener(this);

        // 0:安全员确认保养记录  1：安全员确认应急维修记录  2:安全员确认困人救援记录
        if (flag == 0) {
            tv_title.setText("确认保养记录");
            // Only maintenance confirmations get a prefilled default opinion; the other two start
            // blank and must be typed.
            et_option.setText("保养正常");
        } else if (flag == 1) {
            tv_title.setText("确认应急维修记录");
        } else {
            tv_title.setText("确认困人救援记录");
        }

        // Receives the bitmap produced by sign_view.submit and starts the permission chain that
        // leads to doSDRead.
        sign_view.setListenr(new SignatureView.SubImageListenr() {
            @Override
            public void doSubmit(Bitmap bitmap) {
                signBitmap = bitmap;
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        // Refresh is disabled so a pull gesture cannot start a submission; it is enabled only
        // after validation passes.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        //刷新时提交签名
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh only drives submission here: it shows a loading indicator while
                // sign_view.submit starts the upload chain.
                sign_view.submit();
            }
        });

        //初始化共享首选项
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        // Token used only by the two fault confirmations, which pass it to RequestWebInfo; the
        // maintenance path does not use it.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
    }

    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_safer_commit_maintain;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.gd95009.zhushou.R.id.rl_back:
                onBackPressed();
                break;
            case cn.gd95009.zhushou.R.id.tv_commit:
                // isEmpty returns true when the input is valid, so the refresh, and therefore the
                // submission, starts only for a non-empty opinion with a drawn signature.
                if (isEmpty()) {
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.autoRefresh();
                }
                break;
            case cn.gd95009.zhushou.R.id.iv_sign_delete://清除签名
                sign_view.clear();
                break;
        }
    }

    public void getQiNiuToken() {
        RequestParam requestParam = new RequestParam();
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, requestParam, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String reason, Object o, String result) {
                // On success the token is pulled from the JSON body and the upload begins while
                // the indicator keeps spinning.
                if (isSuccess && result != null) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String token = jsonObject.getString("token");
                    uploadAutograph(token);
                } else {
                    // Without this the refresh indicator would keep spinning after a failed token
                    // request, since no later step runs.
                    smartRefreshLayout.finishRefresh();
                    if (!NullUtil.isStringEmpty(reason)) {
                        ToastUtils.showToast(SaferCommitMaintainActivity.this, reason);
                    }
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(SaferCommitMaintainActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void uploadAutograph(String token) {
        // Upload success picks the confirm request by flag: 0 is maintenance, 1 is emergency
        // repair, 2 is trapped-person rescue. Any other value uploads but sends no confirmation.
        QiNiuUploadManager.upload(this, uploadAutographPath, token, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                if (flag == 0) {//安全员确认保养记录
                    commitConfirm(url);
                } else if (flag == 1) {//安全员确认应急维修记录 ，
                    // 须传faultType 故障维修类型(1应急维修、2困人救援)
                    commitRepairConfirm(url);
                } else if (flag == 2) {//确认困人救援记录
                    commitHelpConfirm(url);
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // Upload failure ends the chain, so the indicator is closed here and the upload
                // error message is shown.
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(SaferCommitMaintainActivity.this, info.error);
            }
        });
    }

    //确认保养记录
    public void commitConfirm(String signUrl) {
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("planId", planId);//保养计划id
        requestParam.addParameter("safetyOfficerSignUrl", signUrl);//安全员签字url
        // str_option was captured by isEmpty when commit was pressed, not re-read from the field.
        requestParam.addParameter("safetyOfficerConfirmOpinion", str_option);//安全员确认意见

        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID, requestParam, new OnResultObjectCallBack<String>(this) {

            @Override
            public void onSuccess(boolean isSuccess, int code, String reason, Object o, String result) {
                // Only success shows the server's reason and returns RESULT_OK; a failed result
                // just stops the indicator without a message.
                if (isSuccess) {
                    smartRefreshLayout.finishRefresh();

                    ToastUtils.showToast(SaferCommitMaintainActivity.this, reason);
                    SaferCommitMaintainActivity.this.setResult(RESULT_OK);
                    SaferCommitMaintainActivity.this.finish();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                smartRefreshLayout.finishRefresh();

                ToastUtils.showToast(SaferCommitMaintainActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //应急维修确认
    public void commitRepairConfirm(String signUrl) {
        // Names are matched by position to the values array in requestWeb, giving faultId =
        // planId, safetyOfficerSignUrl, safetyOfficerConfirmOpinion, and faultType = "1" for
        // emergency repair.
        List<String> params = new ArrayList<>();
        params.add("faultId");
        params.add("safetyOfficerSignUrl");
        params.add("safetyOfficerConfirmOpinion");
        params.add("faultType");
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CommonBean personAfterSaleBean = (CommonBean) responseObj;
                smartRefreshLayout.finishRefresh();
                // Result code "1" counts as success; the code checks "2" separately and otherwise
                // still finishes with RESULT_OK.
                if (personAfterSaleBean.getResultCode().equals("1")) {
                    ToastUtils.showToast(SaferCommitMaintainActivity.this, personAfterSaleBean.getReason());
                    SaferCommitMaintainActivity.this.setResult(RESULT_OK);
                    SaferCommitMaintainActivity.this.finish();
                } else if (personAfterSaleBean.getResultCode().equals("2")) {
                    // A "2" result code leaves this screen through AppUtils.toHome instead of
                    // finishing with a result.
                    AppUtils.toHome(SaferCommitMaintainActivity.this, 1);
                } else {
                    // Any other code still shows the server reason and closes with RESULT_OK, the
                    // same as success.
                    ToastUtils.showToast(SaferCommitMaintainActivity.this, personAfterSaleBean.getReason());
                    SaferCommitMaintainActivity.this.setResult(RESULT_OK);
                    SaferCommitMaintainActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant", reasonObj.toString());
                ToastUtils.showToast(SaferCommitMaintainActivity.this, "请检查您的网络");
            }
        });
        // Same endpoint serves both fault kinds; the last value "1" marks this as an emergency
        // repair.
        requestWebInfo.requestWeb(HttpUrlPath.URL_REPAIR_CONFIRM_COMMIT, accessToken,
                CommonBean.class, params, new String[]{"" + planId, signUrl, str_option, "1"});

    }

    //困人救援确认
    public void commitHelpConfirm(String signUrl) {
        // Mirrors commitRepairConfirm with the same four positional parameters; only the faultType
        // value differs.
        List<String> params = new ArrayList<>();
        params.add("faultId");
        params.add("safetyOfficerSignUrl");
        params.add("safetyOfficerConfirmOpinion");
        params.add("faultType");
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CommonBean personAfterSaleBean = (CommonBean) responseObj;
                smartRefreshLayout.finishRefresh();
                if (personAfterSaleBean.getResultCode().equals("1")) {
                    ToastUtils.showToast(SaferCommitMaintainActivity.this, personAfterSaleBean.getReason());
                    SaferCommitMaintainActivity.this.setResult(RESULT_OK);
                    SaferCommitMaintainActivity.this.finish();
                } else if (personAfterSaleBean.getResultCode().equals("2")) {
                    AppUtils.toHome(SaferCommitMaintainActivity.this, 1);
                } else {
                    ToastUtils.showToast(SaferCommitMaintainActivity.this, personAfterSaleBean.getReason());
                    SaferCommitMaintainActivity.this.setResult(RESULT_OK);

                    SaferCommitMaintainActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant", reasonObj.toString());
                ToastUtils.showToast(SaferCommitMaintainActivity.this, "请检查您的网络");
            }
        });
        // faultType "2" distinguishes a trapped-person rescue from an emergency repair on the
        // shared endpoint.
        requestWebInfo.requestWeb(HttpUrlPath.URL_REPAIR_CONFIRM_COMMIT, accessToken,
                CommonBean.class, params, new String[]{"" + planId, signUrl, str_option, "2"});

    }

    //检验是否填写确认意见
    private boolean isEmpty() {
        // Side effect: stores the trimmed opinion in str_option for the later commit methods, even
        // when validation fails afterwards.
        str_option = et_option.getText().toString().trim();
        if (NullUtil.isStringEmpty(str_option)) {
            ToastUtils.showToast(this, "请输入确认意见");
            return false;
        }
        // Checked after the opinion, so a missing opinion is reported first even when no signature
        // is drawn.
        if (!sign_view.isHasPath()) {
            ToastUtils.showToast(this, "请提交电子签名!");
            return false;
        }
        return true;
    }

    @Override
    protected void doSDWrite() {
        // Second step of the permission chain, asking for read after write.
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void doSDRead() {
        //保存签名图片，返回文件路径
        uploadAutographPath = BitmapUtils.saveImageToGallery(this, signBitmap);
        // The token request starts only after the bitmap is written to a file, because the upload
        // reads uploadAutographPath.
        getQiNiuToken();
    }

}
