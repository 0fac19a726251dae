/*
 * Collects an approval opinion for each of several elevator maintenance records and one drawn
 * signature, then submits them together in one request. initWidget loads the records into the
 * adapter, where the opinions are presumably entered. The complete button checks every record's
 * opinion and the signature, then calls signatureView.submit. The listener receives the bitmap,
 * and a chain of permission requests ends in doSDRead. doSDRead saves the bitmap to a file and
 * fetches an upload token. The file is then uploaded, and the returned URL is sent with all
 * opinions. signBitmap and uploadAutographPath carry state between these asynchronous steps.
 */
package assistant.saferconfirm.activity;

import adapter.DuoTiAdapter;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assistant.base.WaterPermissionActivity;
import assistant.bean.response.DuoTiBen;
import assistant.utils.StatusBarUtil;

import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.LogUtils;
import com.just.agentweb.R;
import com.qiniu.android.http.ResponseInfo;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.ToastUtils;

import widget.SignatureView;

public class DuoTiQueRenSubmitActivity extends WaterPermissionActivity implements View.OnClickListener{
    private RelativeLayout back;

    private RecyclerView recyclerView;

    private ImageView delete;

    private SignatureView signatureView;

    private Button wancheng;
    
    private DuoTiAdapter tuotiAdapter;

    /**
     * Records passed in by the caller. The adapter shows this list and the validation loop reads
     * it, and submit serializes the same list, so each opinion is read from the same objects at
     * submit time.
     */
    private List<DuoTiBen> list;

    private Bitmap signBitmap;//签字图片

    /**
     * Local file path of the saved signature image, set in doSDRead and read by uploadAutograph.
     */
    private String uploadAutographPath;


    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_duo_ti_que_ren_submit;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        // Read from the "bean" extra as parcelables; the activity relies on the caller to supply
        // it, since every later loop iterates it.
        list = getIntent().getParcelableArrayListExtra("bean");
        TextView tv_title = (TextView) findViewById(cn.gd95009.zhushou.R.id.tv_title);
        tv_title.setText("确认保养记录(多梯)");
        back = (RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(cn.gd95009.zhushou.R.id.recycler);
        delete = (ImageView) findViewById(cn.gd95009.zhushou.R.id.iv_sign_delete);
        delete.setOnClickListener(this);
        signatureView = (SignatureView) findViewById(cn.gd95009.zhushou.R.id.sign_view);
        wancheng = (Button) findViewById(cn.gd95009.zhushou.R.id.wanChengQueRen);
        wancheng.setOnClickListener(this);
        // signatureView.submit hands the drawn bitmap to this listener; storing it here lets
        // doSDRead save it once permissions are handled.
        signatureView.setListenr(new SignatureView.SubImageListenr() {
            @Override
            public void doSubmit(Bitmap bitmap) {
                signBitmap = bitmap;
                // Starts the permission chain: write permission first, then doSDWrite asks for
                // read, and doSDRead does the actual work.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuotiAdapter = new DuoTiAdapter(this, list);
        recyclerView.setAdapter(tuotiAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.gd95009.zhushou.R.id.rl_back:
                finish();
                break;
            case cn.gd95009.zhushou.R.id.wanChengQueRen:
                // Scans all records without stopping early; one blank or whitespace-free empty
                // opinion is enough to block submission.
                boolean isempty = false;
                for (DuoTiBen e : list) {
                    if (TextUtils.isEmpty(e.getYijian())) {
                        isempty = true;
                    }
                }
                if (isempty) {
                    ToastUtils.showToast(this, "审批意见不能为空");
                }else {
                    // A signature is required only after all opinions are filled, so the opinion
                    // toast takes priority over the signature toast.
                    if (signatureView.isHasPath()) {
                        signatureView.submit();
                    }else {
                        ToastUtils.showToast(this, "请签字后提交");
                    }
                }
                break;
            case cn.gd95009.zhushou.R.id.iv_sign_delete:
                signatureView.clear();
                break;
        }
    }

    /**
     * Second link of the permission chain, moving from write to read permission.
     */
    @Override
    protected void doSDWrite() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Last link of the chain: the signature exists only as a bitmap until it is saved here, and
     * the upload needs a file path.
     */
    @Override
    protected void doSDRead() {
        //保存签名图片，返回文件路径
        uploadAutographPath = BitmapUtils.saveImageToGallery(this, signBitmap);
        getQiNiuToken();
    }

    public void getQiNiuToken() {
        RequestParam requestParam = new RequestParam();
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.URL_GET_QINIU_TOKEN, requestParam, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String reason, Object o, String result) {
                // A null body is treated like a failed request, so the token is only parsed from a
                // non-null JSON result.
                if (isSuccess && result != null) {
                    JSONObject jsonObject = JSONObject.parseObject(result );
                    String token = jsonObject.getString("token");
                    uploadAutograph(token);
                } else {
                    ToastUtils.showToast(DuoTiQueRenSubmitActivity.this, "提交失败！！！！");
                }
            }
            @Override
            public void onFailure(Object o, Exception e) {
                ToastUtils.showToast(DuoTiQueRenSubmitActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void uploadAutograph(String token) {
        // Uploads the saved signature file with the fetched token; only a successful upload yields
        // the URL that submit sends.
        QiNiuUploadManager.upload(this,uploadAutographPath,token,0,true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                submit(url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.showToast(DuoTiQueRenSubmitActivity.this,info.error);
            }
        });
    }

    public void submit(String signurl) {
        // Packs every record as id, "¢¢", opinion, "§§"; e.g. ids 5 and 7 with opinions "ok" and
        // "fine" give "5¢¢ok§§7¢¢fine§§", trailing separator included.
        StringBuffer sb = new StringBuffer();
        for (DuoTiBen e : list) {
            sb.append(e.getPlaneId());
            sb.append("¢¢");
            sb.append(e.getYijian());
            sb.append("§§");
        }
        // The whole batch travels as this single string in safetyOfficerConfirmOpinion, alongside
        // the one shared signature URL.
        String param = sb.toString();
        LogUtils.e("TAG","提交的字符串:" + param);
        RequestParam requestParam = new RequestParam();
        requestParam.addParameter("safetyOfficerSignUrl",signurl);
        requestParam.addParameter("safetyOfficerConfirmOpinion", param);
        HttpUtils.getInstance(this).getRequest(HttpUrlPath.DUO_TI_QUR_REN, requestParam, new OnResultObjectCallBack<String>(this) {
            @Override
            public void onSuccess(boolean isSuccess, int code, String reason, Object o, String result) {
                if (isSuccess) {
                    ToastUtils.showToast(DuoTiQueRenSubmitActivity.this, "提交成功");
                    // RESULT_OK tells the launching screen the batch was confirmed so it can react
                    // after this screen closes.
                    DuoTiQueRenSubmitActivity.this.setResult(RESULT_OK);
                    DuoTiQueRenSubmitActivity.this.finish();
                }else {
                    ToastUtils.showToast(DuoTiQueRenSubmitActivity.this,"提交失败！！！！");
                }
            }

            @Override
            public void onFailure(Object o, Exception e) {
                ToastUtils.showToast(DuoTiQueRenSubmitActivity.this, "请检查您的网络");
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
