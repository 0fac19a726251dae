/*
 * Collects two handwritten signatures on one SignatureView, first from the logged-in user and then
 * from a colleague in the same maintenance group, and saves each as a local image. Normal submit
 * asks the presenter for a Qiniu token. uploadAutograph then uploads the user's signature, then
 * the colleague's signature, then every site photo, and once all photo callbacks arrive it builds
 * a MaintainLogInfo and asks the presenter to submit the record. When the plan's wbStatus is "2",
 * the user can choose the 补单 path instead, which sends local paths and photos as JSON to
 * BudanActivity. After a successful submit, the plan's local task rows are deleted and the page
 * closes.
 */
package mvp.View.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.bean.app.http.MaintainLogInfo;
import assistant.budan.BudanActivity;

import base.BaseActivity;
import base.BaseApplication;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;

import entrty.Entrty;
import entrty.EntrtyDao;
import entrty.NoItemEntry;
import entrty.NoItemEntryDao;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.QianMingActivity_Contract;
import mvp.Presenter.Activity.QianMing_Presenter;

import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.FileUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.CircularImage;
import widget.DefineDialog;
import widget.SignatureView;

/**
 * Registered under this ARouter path so it can be opened by path rather than by class.
 */
@Route(path = "/ARouterHttp/zhongti/QianMingActivity")
public class QianMingActivity extends BaseActivity<QianMingActivity_Contract.View, QianMing_Presenter> implements QianMingActivity_Contract.View {


    /**
     * One drawing surface serves both signers in turn; signOrder says whose strokes it currently
     * holds.
     */
    private SignatureView gignatureView;
    private Button next;
    private Button clean;
    private CircularImage leftAvatar;
    private CircularImage rightAvatar;
    private TextView leftName;
    private TextView rightName;

    /**
     * Qiniu URL of the user's signature, set only after its upload succeeds and sent as
     * info.signUrl.
     */
    private String signUrl;
    /**
     * Qiniu URL of the colleague's signature; photo uploads start only after this is set.
     */
    private String groupUserSignUrl = "";
    /**
     * Token kept from uploadAutograph so uploadPic can reuse it for every photo.
     */
    private String qiniutoken;
    private String name;
    /**
     * Colleague's name and avatar, read from the common preferences in initView.
     */
    private String sameName;
    private String sameAvatar;


    //同一维保组工作人员
    private boolean sameGroupSign = false;

    /**
     * Values received from the launching bundle and copied unchanged into MaintainLogInfo.
     */
    private String planId, elevatorId, maintainType, resultCode, projectExceptionId,
            remarks, location,normalProjectId,noProjectExceptionId;
    /**
     * Default to "" when absent from the bundle; an empty value blocks the final submit.
     */
    private String longitude;
    private String latitude;

    private int picIndex = 0;
    /**
     * Comma-joined photo URLs, reset to "" before each photo batch and trimmed once the batch
     * completes.
     */
    private String picList = "";


    /**
     * Photos to upload; each item supplies its path and uploadType; getBundleValue replaces the
     * whole list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();//当前选择的所有图片
    private boolean selfSignUploadSuccess = false;

    /**
     * 0 while the user signs, 1 while the colleague signs; only the next button advances it.
     */
    private int signOrder = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The left side shows the current user and the right side shows the colleague; the left
        // label reads 正在签字... until the first signature is saved.
        leftAvatar = (CircularImage) findViewById(R.id.left_avatar);
        rightAvatar = (CircularImage) findViewById(R.id.right_avatar);
        leftName = (TextView) findViewById(R.id.left_name);
        rightName = (TextView) findViewById(R.id.right_name);
        gignatureView = (SignatureView) findViewById(R.id.sign_view);
        next = (Button) findViewById(R.id.next);
        clean = (Button) findViewById(R.id.clean);
        SharedPreferencesHelper mSPUser = new SharedPreferencesHelper(this, "SharedPreferences_User");
        name = (String) mSPUser.getSharedPreference("username", "");
        String userAvatar = (String) mSPUser.getSharedPreference("avatar", "");
        // Glide shows the default avatar when the stored URL is null (fallback) or fails to load
        // (error).
        Glide.with(this)
                .load(userAvatar)
                .apply(new RequestOptions().fallback(R.drawable.avatar).error(R.drawable.avatar))
                .into(leftAvatar);
        leftName.setText("正在签字...");

        SharedPreferencesHelper mSPCommon = new SharedPreferencesHelper(this, "SharedPreferences_Common");
        sameName = (String) mSPCommon.getSharedPreference("SAME_GROUP_NAME", "");
        sameAvatar = (String) mSPCommon.getSharedPreference("SAME_GROUP_AVATAR2", "");
        // With no stored colleague name, placeholders are shown; the colleague can still sign.
        if (TextUtils.isEmpty(sameName)) {
            rightName.setText("--");
            rightAvatar.setImageResource(R.drawable.avatar);
        } else {
            rightName.setText(sameName);
            Glide.with(this)
                    .load(sameAvatar)
                    .apply(new RequestOptions().fallback(R.drawable.avatar).error(R.drawable.avatar))
                    .into(rightAvatar);
        }
    }

    @Override
    protected void onClickListener() {
        // Two-stage button: the first tap saves the user's signature, the second tap opens the
        // submit dialog.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both stages refuse to proceed when no strokes have been drawn.
                if (!gignatureView.isHasPath()) {
                    ToastUtils.showToast(QianMingActivity.this, "请输入签名");
                    return;
                }
                // Stage 0 saves the user's signature, hands the pad over to the colleague and
                // relabels the button 确认提交.
                if (signOrder == 0) {
                    leftName.setText(name);
                    saveSign();
                    rightName.setText("正在签字...");
                    next.setText("确认提交");
                    signOrder = 1;
                } else if (signOrder == 1) {
                    // Without the current maintenance bean nothing happens and the page stays in
                    // stage 1.
                    if (BaseApplication.getMaintainListBean() == null) {
                        return;
                    }
                    // wbStatus "2" gets the dialog that also offers 补单; any other status gets the
                    // plain submit dialog.
                    if ("2".equals(BaseApplication.getMaintainListBean().getWbStatus())) {
                        showConformDialog(2);
                    } else {
                        showConformDialog(0);
                    }
                }
            }
        });
        // Clearing also forgets the saved local path of whichever signer is active, so that signer
        // must sign again.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gignatureView.clear();
                if (signOrder == 0) {
                    userLocalSignPath = "";
                } else {
                    sameGroupWorkSignLocalPath = "";
                }
            }
        });

    }


    /**
     * The listener is set before submit() so the bitmap the view delivers is written to a file and
     * stored as userLocalSignPath.
     */
    private void saveSign() {
        gignatureView.setListenr(new SignatureView.SubImageListenr() {
            @Override
            public void doSubmit(Bitmap bitmap) {
                userLocalSignPath = BitmapUtils.saveImageToGallery(mContext, bitmap);
            }
        });
        gignatureView.submit();
    }

    /**
     * Same as saveSign, but the file path goes to sameGroupWorkSignLocalPath; it is called only
     * when a submit option is chosen.
     */
    private void saveSameGroupWorkerSign() {
        gignatureView.setListenr(new SignatureView.SubImageListenr() {
            @Override
            public void doSubmit(Bitmap bitmap) {
                sameGroupWorkSignLocalPath = BitmapUtils.saveImageToGallery(mContext, bitmap);
            }
        });
        gignatureView.submit();
    }

    /*
     *  初始化actionBar
     * */
    @Override
    protected void initActionBar() {
        // Title 签字 with a custom font loaded from the app's assets.
        setActionBar("签字", R.color.tv_3, R.color.white, true, false);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    /**
     * Local signature image paths; each is deleted after its upload succeeds and passed as-is to
     * BudanActivity on the 补单 path.
     */
    private String userLocalSignPath;
    private String sameGroupWorkSignLocalPath;

    @Override
    protected void init() {
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qian_ming;
    }

    @Override
    public QianMing_Presenter initPresenter() {
        return new QianMing_Presenter();
    }


    /**
     * Receives the upload token and starts the chain user signature → colleague signature →
     * photos; any failed step shows the error and stops, so no record is submitted.
     */
    @Override
    public void uploadAutograph(final String token) {
        qiniutoken = token;
        QiNiuUploadManager.upload(mContext, userLocalSignPath, token, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(final String url) {
                signUrl = url;
                L.e("aaaaaaaaaaaaaa" + "111", "上传签名图片完成：" + signUrl);
                FileUtils.deleteFile(userLocalSignPath);

                //上传同组人员签名,未签名则提醒
                if (TextUtils.isEmpty(sameGroupWorkSignLocalPath)) {
                    ToastUtils.showToast(QianMingActivity.this, "同组人签名为空");
                    return;
                }
                uploadSameGroupSign(token);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.showToast(mContext, info.error);
            }
        });
    }


//---------------------------------------------------------------------------------------------------------

    private void uploadPic(String imageurl, int type) {
        // A missing photo returns without counting a callback, so callBackNumber never reaches the
        // list size and this batch submits nothing.
        if (!FileUtils.fileIsExists(imageurl)) {
            ToastUtils.showToast(this, "现场图片不存在，请重新添加图片后重新提交");
            return;
        }
        final String localPath = imageurl;
        // filePath is the file actually uploaded, produced from the original by
        // BitmapUtils.getimage; both files are deleted once the upload succeeds.
        final String filePath = BitmapUtils.getimage(this, imageurl);
        QiNiuUploadManager.upload(mContext, filePath, qiniutoken, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(final String url) {

                FileUtils.deleteFile(localPath);
                FileUtils.deleteFile(filePath);



                // Callbacks can arrive in any order, but each URL and its type are appended
                // together, so positions in picList and uploadTypeList stay paired. With 3 photos,
                // the third success gives "u1,u2,u3," and "1,1,2," before trimming.
                callBackNumber++;
                picList += url + ",";
                uploadTypeList += type + ",";

                if (callBackNumber == selImageList.size()) {
                    // Removes the trailing comma; at least one entry has been appended by the time
                    // the count matches.
                    picList = picList.substring(0, picList.length() - 1);
                    uploadTypeList = uploadTypeList.substring(0, uploadTypeList.length() - 1);
                    Log.e("YYYYYYY", "上传维保图集完成: " + picList + " " + uploadTypeList);


                    Log.e("YYYYYYY", "success: 提交的参数:" +
                            "planId:" + planId + "--uploadType:" + uploadTypeList + "--" +
                            "elevatorId:" + elevatorId + "--" +
                            "maintainType:" + maintainType + "--" +
                            "resultCode:" + resultCode + "--" +
                            "projectExceptionId:" + projectExceptionId + "---" +
                            "remarks:" + remarks + "---" +
                            "" +
                            "location:" + location + "--" +
                            "signUrl:" + signUrl + "---" +
                            "" +
                            "picList:" + picList + "----" +
                            "longitude:" + longitude + "----" +
                            "latitude:" + latitude + "---" +
                            "groupUserSignUrl:" + groupUserSignUrl);

                    // Without location or coordinates, the photos are already uploaded and their
                    // local files deleted, but no record is sent.
                    if (TextUtils.isEmpty(location) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                        ToastUtils.showToast(QianMingActivity.this, "请确保已授权定位并在GPS覆盖范围重新提交");
                    } else {
                        // Carries the remote URLs, unlike the 补单 path, which carries local file
                        // paths.
                        MaintainLogInfo info=new MaintainLogInfo();
                        info.planId= planId;
                        info.elevatorId=  elevatorId;
                        info.maintainType= maintainType;
                        info.resultCode= resultCode;
                        info.projectExceptionId= projectExceptionId;
                        info.remarks= remarks;
                        info.location= location;
                        info.signUrl= signUrl;
                        info.picList= picList;
                        info.longitude= longitude;
                        info.latitude= latitude;
                        info.groupUserSignUrl= groupUserSignUrl;
                        info.normalProjectId=normalProjectId;
                        info.noProjectExceptionId=noProjectExceptionId;
                        info.safetyOfficerId=safetyOfficerId;
                        info.uploadType=uploadTypeList;


                        mPresenter.requestSubmitMaintainRecord(info);
                    }

                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.showToast(mContext,info.error);
            }
        });
    }


    /**
     * Runs only after the user's signature is uploaded; on success it resets the photo counters so
     * a repeated submit starts from zero, then starts one upload per photo.
     */
    public void uploadSameGroupSign(final String token) {
        QiNiuUploadManager.upload(mContext, sameGroupWorkSignLocalPath, token, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(final String url) {
                groupUserSignUrl = url;
                L.e("aaaaaaaaaaaaaa", "上传同组人签名图片完成：" + groupUserSignUrl);
                FileUtils.deleteFile(sameGroupWorkSignLocalPath);
                callBackNumber = 0;
                picList = "";
                uploadTypeList = "";
                // With an empty photo list no upload starts, and the record is sent only from
                // inside a photo callback.
                for (ImageItem item : selImageList) {
                    Log.e("TAG", "222222222222: " + item.path);
                    uploadPic(item.path, item.uploadType);
                }
            }


            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.showToast(mContext, info.error);
            }
        });
    }


    @Override
    public void uploadPicture(String picName) {

    }


    @Override
    public void submitCompleted() {
    }

    /**
     * Closes with RESULT_OK so the caller can refresh.
     */
    @Override
    public void closePage() {
        setResult(RESULT_OK);
        finish();
    }

    //关闭上一页
    @Override
    public void closePageSuccess() {
        // Closes with REQ_BUDAN_CODE (11) instead of RESULT_OK, telling the caller that 补单
        // finished.
        closePageWithCode(REQ_BUDAN_CODE);
    }

    /**
     * The given code becomes this activity's result before it finishes.
     */
    public void closePageWithCode(int setResult) {
        setResult(setResult);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When BudanActivity, started with request 11, answers with 11, this page closes with 11
        // as well, passing the 补单 outcome back one more level.
        if (requestCode == REQ_BUDAN_CODE && resultCode == REQ_BUDAN_CODE)
            closePageWithCode(REQ_BUDAN_CODE);

    }

    /**
     * Deletes at most one Entrty row for the plan and every NoItemEntry row for it, then reports
     * the server message and closes with RESULT_OK.
     */
    @Override
    public void submitSuccess(String message) {

        //查询任务表
        List<Entrty> taskList = BaseApplication.getDaoSession().getEntrtyDao().queryBuilder().where(EntrtyDao.Properties.TaskId.eq(planId)).orderAsc(EntrtyDao.Properties.TaskId).list();
        // All matched rows share TaskId = planId, so ordering by TaskId does not decide which row
        // is removed.
        if (taskList != null && taskList.size() > 0) {
            Log.e("TAG", "submitSuccess: 删除一条数据:" + taskList.get(0));
            BaseApplication.getDaoSession().getEntrtyDao().delete(taskList.get(0));
        }

        List<NoItemEntry> noItemEntries = BaseApplication.getDaoSession().getNoItemEntryDao().queryBuilder().where(NoItemEntryDao.Properties.TaskId.eq(planId)).list();
        if (noItemEntries != null && noItemEntries.size() > 0) {
            for (NoItemEntry noItemEntry : noItemEntries
            ) {
                BaseApplication.getDaoSession().delete(noItemEntry);
            }

        }
        ToastUtils.showToast(mContext, message);
        setResult(RESULT_OK);
        finish();

    }


    /**
     * Request code for BudanActivity, also reused as a result code.
     */
    public static final int REQ_BUDAN_CODE = 11;
    public static final String BUNDLE_INFO = "BUNDLE_INFO";
    public static final String BUNDLE_TASK = "BUNDLE_TASK";

    /**
     * Count of successful photo upload callbacks in the current batch; it is compared to
     * selImageList.size().
     */
    private int callBackNumber = 0;

    private String pictureToken;
    private String accessToken;


    /**
     * Comma-joined uploadType values, kept in the same order as picList.
     */
    private String uploadTypeList = "";
    /**
     * Starts as "" but is replaced by the bundle value, which may be null.
     */
    private String safetyOfficerId = "";


    @Override
    protected void getBundleValue(Bundle bundle) {
        // location, longitude and latitude default to "" so the later emptiness check catches
        // missing values; the photo list comes from the "picture" Serializable.
        if (bundle != null) {
            selImageList.clear();
            selImageList = (ArrayList<ImageItem>) bundle.getSerializable("picture");
            planId = bundle.getString("planId");
            elevatorId = bundle.getString("elevatorId");
            maintainType = bundle.getString("taskType");
            resultCode = bundle.getString("resultCode");
            remarks = bundle.getString("remarks");
            location = bundle.getString("location", "");
            longitude = bundle.getString("longitude", "");
            latitude = bundle.getString("latitude", "");
            projectExceptionId = bundle.getString("projectExceptionId");
            normalProjectId=bundle.getString("normalProjectId");
            noProjectExceptionId=bundle.getString("noProjectExceptionId");
            safetyOfficerId=bundle.getString("safetyOfficerId");
            Log.e("-----", "getBundleValue: 在签名页面收到的：selImageList:" + selImageList.toString() + "---planId:" + planId
                    + "----elevatorId:" + elevatorId + "---maintainType:" + maintainType + "---resultCode:" + resultCode
                    + "---projectExceptionId:" + projectExceptionId + "---remarks:" + remarks + "---location:" + location+"---safetyOfficerId:"+safetyOfficerId);
        }
    }


    /**
     * Type 2 asks whether this is a normal submit and offers 补单提交 and 正常提交; any other value offers
     * only 提交. The message text contains HTML font tags.
     */
    void showConformDialog(int type) {
        String conformMsg = "<font color=\"#FF0000\">*</font>" +
                " 市级监管平台将对同一维保人员在不同维保单位进行维保的情况，进行大数据预警分析。";
        // 判断补单情景，产生对话框提示信息
        if (type == 2) {
            conformMsg =
                    "当前提交是否为正常提交？如果涉及补单，请点击补单提交，完成补单操作。<br><br>"
                            + "<font color=\"#FF0000\">*</font>" +
                            " 市级监管平台将对同一维保人员在不同维保单位进行维保的情况，进行大数据预警分析。";

        }

        if (type == 2)
            new DefineDialog.Builder(this)
                    .setTitle("提交提醒")
                    .setMessage(conformMsg)
                    .setGravity(0)
                    .setCancelColor(0xff417ce2)
                    .setNegativeButton("补单提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The colleague's signature is saved before BudanActivity is opened,
                            // so its local path can be passed along.
                            saveSameGroupWorkerSign();
                            toBudan();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("正常提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitNormal();
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        else
            new DefineDialog.Builder(this)
                    .setTitle("提交提醒")
                    .setMessage(conformMsg)
                    .setGravity(0)
                    .setCancelColor(0xff417ce2)
                    .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitNormal();
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
    }

    /**
     * The colleague's signature is saved first; the token request uses the "autograph" key, and
     * uploadAutograph, the View method that takes a token, starts the upload chain.
     */
    void commitNormal() {
        saveSameGroupWorkerSign();
        mPresenter.getQiNiuToken("autograph");
    }


    /**
     * Packs the same plan data as a normal submit, but with local signature paths and photo items
     * instead of uploaded URLs, serialized to JSON under BUNDLE_INFO.
     */
    void toBudan() {// 补单操作

        Intent intent = new Intent(this, BudanActivity.class);

        MaintainLogInfo info=new MaintainLogInfo();
        info.planId= planId;
        info.elevatorId=  elevatorId;
        info.maintainType= maintainType;
        info.resultCode= resultCode;
        info.projectExceptionId= projectExceptionId;
        info.remarks= remarks;
        info.location= location;
        info.firPSignPath= userLocalSignPath;
        info.secPSignPath= sameGroupWorkSignLocalPath;
        // Cleared before addAll so the list holds exactly the current photos.
        info.attachFilePath.clear();
        info.attachFilePath.addAll(selImageList);
        info.longitude= longitude;
        info.latitude= latitude;
        info.normalProjectId=normalProjectId;
        info.noProjectExceptionId=noProjectExceptionId;
        info.safetyOfficerId=safetyOfficerId;

        intent.putExtra(BUNDLE_INFO, new Gson().toJson(info));

        // Started for result with code 11 so onActivityResult can close this page when 补单
        // completes.
        startActivityForResult(intent, REQ_BUDAN_CODE);
    }


}
