/*
 * Lets a maintenance worker tick fault-reason codes in a grouped, fully expanded list, attach
 * photos, and move on to a handling report. The presenter loads the reason groups in init, and
 * setBreakdownReasonList builds the adapter from them. Photo picks flow through onActivityResult
 * into selImageList, then to a photograph-record screen and back again. A draft saved under
 * SharedPreferences_Repair is restored only when its cached faultId matches this screen's faultId.
 * uploadPicture and the presenter loop over selImageList one image per token, keeping position in
 * picIndex and collecting URLs in pictureUrl, before sending the repair log.
 */
package mvp.View.Activity;

import adapter.FaultReasonExpandableListAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.help.activity.HandleReportActivity;
import assistant.utils.NullUtil;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_FaultReasonActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_FaultReasonTerm_Bean;
import mvp.Model.ResponseBean.ZhongTi_FaultReason_Bean;
import mvp.Presenter.Activity.ZhongTi_FaultReasonActivity_Presenter;

import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.GradientDrawableUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.DefineDialog;
import widget.OutcomeOpinionDialog;
import widget.SelectDialog;

/**
 * 维保故障原因
 */
@Route(path = "/ARouterHttp/zhongti/FaultReasonActivity",extras = 1)
public class ZhongTi_FaultReasonActivity_View extends BaseActivity<ZhongTi_FaultReasonActivity_Contract.View, ZhongTi_FaultReasonActivity_Presenter> implements ZhongTi_FaultReasonActivity_Contract.View {

    private FaultReasonExpandableListAdapter faultReasonExpandableListAdapter;
    private ExpandableListView fault_list;
    /**
     * Reason groups from the presenter; stays null until setBreakdownReasonList runs, and
     * submitting returns early while it is null.
     */
    private List<ZhongTi_FaultReason_Bean> faultReasonBeanList;
    private TextView submit_report;
    /**
     * Read from the bundle with a default of 0 and passed unchanged to HandleReportActivity.
     */
    private int type;
    private ArrayList<ImageItem> selImageList = new ArrayList<ImageItem>(); //当前已选中的图片文件路径
    public static final int REQUEST_CODE_SELECT = 100;
    private int maxImgCount = 9; //允许选择图片最大数
    /**
     * Index of the image uploadPicture sends next; it only advances after a successful upload.
     */
    private int picIndex;
    /**
     * Upload URLs joined with commas across uploadPicture calls; the trailing comma is cut once
     * the last image succeeds.
     */
    private String pictureUrl = "";
    private String faultId;
    private String resultOpinion = "";
    /**
     * Breakdown codes joined with commas; restored from cache in init, rebuilt on submit and
     * written by saveData.
     */
    private String faultReason = "";
    private OutcomeOpinionDialog opinionDialog;
    /**
     * Cached codes split on commas in init, or null when none were cached; handed to the adapter.
     */
    private String[] faultReasonList;

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle!=null){
            // getLong yields 0 when the key is absent, so faultId becomes "0" in that case; it
            // stays null only when there is no bundle.
            faultId = bundle.getLong("faultId") + "";
            type = bundle.getInt("type",0);
        }
    }

    @Override
    protected void initView() {
        submit_report = findViewById(R.id.submit_report);
        fault_list = findViewById(R.id.fault_list);
    }

    @Override
    protected void init() {
        submit_report.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), getResources().getColor(R.color.app_color),0, 0));
        // The request goes out first; the list is drawn later, when the presenter calls
        // setBreakdownReasonList.
        mPresenter.requestBreakdownReason();
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_Repair");
        String faultId_cache = (String) spHelper.getSharedPreference("faultId", "");
        // The cached draft is used only when the stored faultId string equals this screen's; a
        // null faultId never matches.
        if (faultId_cache.equals(faultId)){
            String pictureJson = (String) spHelper.getSharedPreference("disposeImg", "");
            if (!pictureJson.isEmpty()){
                L.e("aaaaaaaaaaa","pictureJson:" + pictureJson);
                // Reads back the images saveData stored as a JSON array of ImageItem.
                List<ImageItem> pictureList = JSONArray.parseArray(pictureJson, ImageItem.class);
                selImageList.addAll(pictureList);
            }
            resultOpinion = (String) spHelper.getSharedPreference("resultOpinion","");
            faultReason = (String) spHelper.getSharedPreference("breakdownCode","");
            if (!faultReason.isEmpty()){
                // For example "A1,B2" becomes {"A1","B2"}, which is later given to the adapter.
                faultReasonList = faultReason.split(",");
            }
        }
    }

    @Override
    protected void onClickListener() {
        toolbar_img_right_parent.setOnClickListener(this);
        submit_report.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        //进入拍照记录
        if (view.getId() == R.id.toolbar_img_right_parent){
            // With photos already chosen, opens the photograph-record screen under request code
            // 200 so onActivityResult can take back the edited list; otherwise offers camera or
            // album.
            if (selImageList != null && selImageList .size()>0){
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selImageList", selImageList);
                ARouter.getInstance().build("/ARouterHttp/zhongti/PhotographActivity").with(bundle).navigation(mContext, 200);
            }else{
                addPhotoDialog();
            }
        //提交报告
        }else if (view.getId() == R.id.submit_report){
            // Rebuilt from scratch on every tap from the items flagged selected across all groups.
            faultReason = "";
            if (faultReasonBeanList == null){
                return;
            }
            for (ZhongTi_FaultReason_Bean faultReason_bean : faultReasonBeanList) {
                List<ZhongTi_FaultReasonTerm_Bean> reasonVOList = faultReason_bean.getReasonVOList();
                for (ZhongTi_FaultReasonTerm_Bean faultReasonTerm_bean : reasonVOList) {
                    if (faultReasonTerm_bean.isSelected()){
                        // Each selected code is followed by a comma, so codes A1 and B2 give
                        // "A1,B2,".
                        faultReason = faultReason + faultReasonTerm_bean.getBreakdownCode() + ",";
                    }
                }
            }
            if (NullUtil.isStringEmpty(faultReason)){
                ToastUtils.showToast(this, "请选择故障原因");
            }else{
                // Drops the trailing comma ("A1,B2," → "A1,B2"); cutting one character always
                // removes a comma here, because every append ends with one.
                faultReason = faultReason.substring(0,faultReason.length()-1);
                Intent intent = new Intent(this, HandleReportActivity.class);
                intent.putExtra("faultReason", faultReason);
                intent.putExtra("faultId", faultId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }

    /**
     * Offers to keep the current draft on the device; confirming calls saveData, and cancelling
     * only closes the dialog.
     */
    public void netAbnormalDialog(){
        DefineDialog normal_dialog = new DefineDialog.Builder(this)
                .setTitle("网络异常")
                .setMessage("信息将存储本地，请在网络正常时进行提交")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        normal_dialog.show();
    }

    /**
     * Writes the same keys that init reads back under SharedPreferences_Repair, with selImageList
     * stored as a JSON string; faultId is saved too, so the draft is restored only for this fault.
     */
    private void saveData() {
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_Repair");
        spHelper.put("breakdownCode",faultReason);
        spHelper.put("disposeImg", JSONObject.toJSONString(selImageList));
        spHelper.put("resultOpinion",resultOpinion);
        spHelper.put("faultId",faultId);
        ToastUtils.showToast(mContext,"数据已保存");
    }

    /**
     * 显示底部弹出框
     */
    private void addPhotoDialog() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 拍照
                        // The limit shrinks with the photos already picked: with 9 allowed and 3
                        // chosen, 6 more may be selected.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount-selImageList.size());   //选中数量限制
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1: // 相册选择
                        ImagePicker.getInstance().setSelectLimit(maxImgCount-selImageList.size());   //选中数量限制
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, items);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // Skips showing the dialog while the activity is finishing, but returns it either way.
        if (!this.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }



    @Override
    protected void initActionBar() {
        setActionBar("故障原因", R.color.text_typeface_1, com.just.agentweb.R.color.white, true, true);
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeFace);
        // The right toolbar button starts out hidden here.
        toolbar_img_right_parent.setVisibility(View.GONE);
    }

    @Override
    public ZhongTi_FaultReasonActivity_Presenter initPresenter() {
        return new ZhongTi_FaultReasonActivity_Presenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_fault_reason_layout;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    /** 处理选图结果（按设置加水印后进入拍照记录）和拍照记录页返回的图片列表 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 together with REQUEST_CODE_SELECT carries the images picked in
        // ImageGridActivity.
        if (resultCode==1004){
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images !=null){
                    SharedPreferencesHelper mPreferencesHelper = new SharedPreferencesHelper(ZhongTi_FaultReasonActivity_View.this, "SharedPreferences_User");
                    // Watermarking runs only when the stored isSwitch value is 1, which is also
                    // the default when nothing is stored.
                    int isSwitch = (int) mPreferencesHelper.getSharedPreference("isSwitch", 1);
                    if (isSwitch == 1){
                        for (ImageItem imageItem : images) {
                            // Stamps each image with its add time, or with the current time when
                            // addTime is 0; an empty returned path keeps the original path.
                            String addTime = DateUtils.getFormatDate(imageItem.addTime == 0?DateUtils.getCurrentTimeStamp():imageItem.addTime, null);
                            String pathWatermark = BitmapUtils.addWatermark(this, imageItem.path,addTime);
                            if (!pathWatermark.isEmpty()){
                                imageItem.path = pathWatermark;
                            }
                        }
                    }
                    // Appends the new picks, then opens the photograph-record screen with the
                    // whole list under request code 200.
                    selImageList.addAll(images);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("selImageList", selImageList);
                    ARouter.getInstance().build("/ARouterHttp/zhongti/PhotographActivity").with(bundle).navigation(mContext, 200);
                }
            }
        }else if (requestCode == 200 && resultCode == 201){
            if(data != null){
                ArrayList<ImageItem> parcelableArrayList = data.getExtras().getParcelableArrayList("selImageList");
                selImageList.clear();
                if (parcelableArrayList != null){
                    selImageList.addAll(parcelableArrayList);
                }
            }
        }
    }

    /**
     * Holds the last batch returned by the image picker.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void setBreakdownReasonList(List<ZhongTi_FaultReason_Bean> breakdownReasonList) {
        // Stored before the null check, so a null result also clears the list that submit reads.
        faultReasonBeanList = breakdownReasonList;
        if (breakdownReasonList == null){
            return;
        }
        // Passes the cached codes (null when none) along with the groups.
        faultReasonExpandableListAdapter = new FaultReasonExpandableListAdapter(mContext,breakdownReasonList,faultReasonList);
        fault_list.setAdapter(faultReasonExpandableListAdapter);
        fault_list.setGroupIndicator(null);
        // Expands every group so all reasons show at once.
        for (int i = 0; i<faultReasonExpandableListAdapter.getGroupCount();i++){
            fault_list.expandGroup(i);
        }
    }

    @Override
    public void uploadPicture(String  qiNiuToken) {
        // Takes the path of the image at picIndex through BitmapUtils.getimage and uploads the
        // result with the given token.
        String pic = selImageList.get(picIndex).path;
        String picturePath = BitmapUtils.getimage(this, pic);
        L.e("aaaaaaaaaaaaaa","path:" + picturePath);
        QiNiuUploadManager.upload(mContext, picturePath, qiNiuToken, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String url) {
                pictureUrl = pictureUrl + url + ",";
                // After each success, either move to the next image and ask the presenter for a
                // new token, or on the last image cut the trailing comma ("u1,u2," → "u1,u2") and
                // send the log with codes, opinion and URLs.
                if (picIndex < selImageList.size()-1){
                    picIndex++;
                    mPresenter.getQiNiuToken();
                }else{
                    pictureUrl = pictureUrl.substring(0,pictureUrl.length() - 1);
                    L.e("aaaaaaaaaaaa","上传维保图集完成：" + pictureUrl);
                    mPresenter.requestUrgentRepairLogByUserId(faultId,faultReason,resultOpinion,pictureUrl);
                }
            }

            @Override
            public void fail(String s, ResponseInfo responseInfo) {
                // A failure shows the error and ends the loop; picIndex and pictureUrl keep their
                // current values.
                ToastUtils.showToast(mContext,responseInfo.error);
            }
        });
    }

    @Override
    public void dispatchSuccess() {
        // Sets the shared flag on the repair detail screen before closing.
        ZhongTi_RepairDetailActivity_View.hasChange = 1;
        finish();
    }

    @Override
    public void dispatchCompleted() {
        // Makes the submit button clickable again once the presenter reports the request has
        // finished.
        submit_report.setClickable(true);
    }

}
