/*
 * Collects a late maintenance record submission: the user picks actual start and end times and one
 * proof photo. The commit button is enabled only once all three are present. The record arrives as
 * JSON in the launching intent and initData parses it into maintainLogInfo, which the time picker
 * and photo handlers then write into directly. On commit, the times are checked against an
 * optional plan date held by the application. Signatures, the proof photo and the attachments are
 * then uploaded in a nested callback chain that shares one storage token, and the record is sent
 * only after the attachment counter reaches zero. On success, matching local database rows are
 * deleted, result code 11 is set and the activity finishes.
 */
package assistant.budan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import assistant.base.WaterBaseActivity;
import assistant.bean.app.http.MaintainLogInfo;
import assistant.http.HttpTool;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import base.BaseApplication;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.just.agentweb.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import entrty.Entrty;
import entrty.EntrtyDao;
import entrty.NoItemEntry;
import entrty.NoItemEntryDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import evvoria.GlideImageLoader;

import utils.AppUtils;
import utils.DateUtils;
import utils.ImageUtils;
import utils.QiniuTool;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.SelectDialog;

/**
 * Serves as the single click listener for the five views registered in initWidget, routing each
 * click by view id in onClick.
 */
public class BudanActivity extends WaterBaseActivity implements View.OnClickListener {

    private final static String TAG = "BudanActivity";

    /**
     * Applied to the shared picker in initImagePicker, but both dialog choices lower the limit to
     * 1 before launching, so only one photo is ever picked here.
     */
    private int maxImgCount = 9;
    /**
     * Used for both the camera and the album launch; onActivityResult accepts picker item results
     * only under this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult accepts a list under this code only when it arrives with the picker's back
     * result code.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;

    private TextView tv_title;
    private TextView rl_start_time_tx;
    private TextView rl_end_time_tx;
    private ImageView img_view_add;
    private ImageButton img_btn_del;
    private Button commit;//提交按钮

    /**
     * Holds the most recently built picker so the custom layout's dismiss and confirm buttons can
     * reach it; it is replaced on every showTimePickView call.
     */
    private TimePickerView pvCustomTime;

    /**
     * Replaced wholesale on each accepted pick result; only the first element is shown and used as
     * the proof photo.
     */
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();//上传的图片集合

    /**
     * Stays null until initData parses the intent JSON; the time picker, setPhoto and commitInfo
     * all read or write its fields.
     */
    private MaintainLogInfo maintainLogInfo = null;//保存的上传内容

    /**
     * Minute-precision display strings used only by refreshButton to gate the commit button; the
     * seconds-precision copies live in maintainLogInfo.
     */
    private String time_s;
    private String time_e;

    /**
     * Collects each attachment's uploadType, comma-separated in the order uploads complete; it is
     * reset to empty before each attachment batch starts.
     */
    private String uploadTypeList;

    @Override
    protected void initWidget() {
        super.initWidget();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");

        tv_title = (TextView) findViewById(cn.gd95009.zhushou.R.id.tv_title);
        tv_title.setText("补单提交");
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(fontFace);

        rl_start_time_tx = (TextView) findViewById(cn.gd95009.zhushou.R.id.rl_start_time_tx);
        rl_end_time_tx = (TextView) findViewById(cn.gd95009.zhushou.R.id.rl_end_time_tx);
        img_view_add = (ImageView) findViewById(cn.gd95009.zhushou.R.id.img_view_add);
        img_btn_del = (ImageButton) findViewById(cn.gd95009.zhushou.R.id.img_btn_del);
        commit = (Button) findViewById(cn.gd95009.zhushou.R.id.commit);

        rl_start_time_tx.setOnClickListener(this);
        rl_end_time_tx.setOnClickListener(this);
        img_view_add.setOnClickListener(this);
        img_btn_del.setOnClickListener(this);
        commit.setOnClickListener(this);

        initImagePicker();

    }

    /**
     * ImagePicker is a process-wide singleton, so these settings stay in effect for later picker
     * launches until something changes them.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
    }

    private void addPhotoDialog() {
        List<String> dialogs = new ArrayList<String>();
        dialogs.add("拍照");
        dialogs.add("相册");

        // The which index follows the order of the dialogs list: 0 opens the camera and 1 opens
        // the album.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                Intent intent;
                switch (which) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(1);
                        intent = new Intent(BudanActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        intent = new Intent(BudanActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, dialogs);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, cn.gd95009.zhushou.R.style.transparentFrameWindowStyle,
                listener, names);
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is only shown while the activity is alive.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only for the matching pairs items with select or back with preview; a
        // null or empty list leaves the current photo unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> imagesTemp = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (NullUtil.isNotEmptyList(imagesTemp)) {
                    // Clearing first makes the list hold exactly the latest pick rather than
                    // accumulating photos across picks.
                    images.clear();
                    images.addAll(imagesTemp);
                    setPhoto();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> imagesTemp = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (NullUtil.isNotEmptyList(imagesTemp)) {
                    images.clear();
                    images.addAll(imagesTemp);
                    setPhoto();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The time picker type is 1 for the start time and 2 for the end time; onTimeSelect uses
        // it to choose which fields to fill.
        switch (v.getId()) {
            case cn.gd95009.zhushou.R.id.commit:
                commitInfo();
                break;
            case cn.gd95009.zhushou.R.id.img_btn_del:
                clearPhoto();
                break;
            case cn.gd95009.zhushou.R.id.img_view_add:
                addPhotoDialog();
                break;
            case cn.gd95009.zhushou.R.id.rl_end_time_tx:
                showTimePickView(2);
                break;
            case cn.gd95009.zhushou.R.id.rl_start_time_tx:
                showTimePickView(1);
                break;
        }
    }

    /**
     * Checks run in a fixed order: start present, end present, plan window, end after start, then
     * the photo. The first failure shows a toast and returns before any upload begins.
     */
    void commitInfo() {
        if (NullUtil.isStringEmpty(maintainLogInfo.practicalMaintainStartTime)) {
            ToastUtils.showToast(this, "请选择开始保养时间");
            return;
        }
        if (NullUtil.isStringEmpty(maintainLogInfo.practicalMaintainEndTime)) {
            ToastUtils.showToast(this, "请选择结束保养时间");
            return;
        }
        // The pattern matches the seconds-precision strings that onTimeSelect stores, so parsing
        // lines up with what the picker wrote.
        Date time1 = DateUtils.parseDate(maintainLogInfo.practicalMaintainStartTime, "yyyy-MM-dd HH:mm:ss");
        Date time2 = DateUtils.parseDate(maintainLogInfo.practicalMaintainEndTime, "yyyy-MM-dd HH:mm:ss");
        // The plan date string gets a midnight suffix, so a plan date P is parsed as "P 00:00:00".
        // Without a plan bean, planTime is null and the window check is skipped.
        Date planTime = BaseApplication.getMaintainListBean() == null ? null : DateUtils.parseDate(BaseApplication.getMaintainListBean().getPlanDate() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");

        Log.v(TAG, "maintainLogInfo.practicalMaintainStartTime:" + maintainLogInfo.practicalMaintainStartTime);
        Log.v(TAG, "maintainLogInfo.practicalMaintainEndTime:" + maintainLogInfo.practicalMaintainEndTime);
        Log.v(TAG, "getPlanDate:" + (planTime == null ? null : BaseApplication.getMaintainListBean().getPlanDate() + " 00:00:00"));


        // When a plan is available, start and end must both fall between midnight of the plan day
        // and midnight 15 days later. after() is strict, so a time exactly on the later bound is
        // accepted. For example, if the plan date is day D, then D+15 at 00:00:00 passes, and D+15
        // at 00:01:00 fails.
        if (planTime == null) {
            Log.v(TAG, "no plan date");
        } else if (time1.before(planTime)) {
            ToastUtils.showToast(this, "开始保养时间不能小于计划保养时间！（计划保养时间：" + BaseApplication.getMaintainListBean().getPlanDate() + "）");
            return;
        } else {
            Date planTimeAdd = DateUtils.add(planTime, Calendar.DATE, 15);
            if (time1.after(planTimeAdd)) {
                ToastUtils.showToast(this, "开始保养时间与计划保养时间间隔不能大于15天!（计划保养时间：" + BaseApplication.getMaintainListBean().getPlanDate() + "）");
                return;
            }
            if (time2.before(planTime)) {
                ToastUtils.showToast(this, "结束保养时间不能小于计划保养时间!（计划保养时间：" + BaseApplication.getMaintainListBean().getPlanDate() + "）");
                return;
            } else if (time2.after(planTimeAdd)) {
                ToastUtils.showToast(this, "结束保养时间与计划保养时间间隔不能大于15天!（计划保养时间：" + BaseApplication.getMaintainListBean().getPlanDate() + "）");
                return;
            }

        }

        // before() alone would accept identical times, so the string equality check also rejects a
        // zero-length interval; for example, start and end both at 10:00:00 fail here.
        if (time2.before(time1) || maintainLogInfo.practicalMaintainStartTime.equals(maintainLogInfo.practicalMaintainEndTime)) {
            ToastUtils.showToast(this, "结束保养时间不能小于或等于开始保养时间");
            return;
        }
        if (NullUtil.isListEmpty(images)) {
            ToastUtils.showToast(this, "请选择补单凭证");
            return;
        }
        // Guards against a list that holds a null entry, which the empty check above does not
        // catch.
        if (images.get(0) == null) {
            ToastUtils.showToast(this, "请重新选择补单凭证");
            return;
        }

        BudanActivity activity = this;
        // One token serves every upload. Each step starts only inside the previous step's success
        // callback, so the order is always first signature, second signature, proof photo, then
        // the attachments.
        QiniuTool.getToken(activity, token -> QiniuTool.uploadImageWithToken(activity, activity.maintainLogInfo.firPSignPath, token, firPUrl -> {
            activity.maintainLogInfo.signUrl = firPUrl;
            Log.v(TAG, "上传第一个人签名成功：" + activity.maintainLogInfo.signUrl);

            QiniuTool.uploadImageWithToken(activity, activity.maintainLogInfo.secPSignPath, token, secPUrl -> {
                activity.maintainLogInfo.groupUserSignUrl = secPUrl;
                Log.v(TAG, "上传第二个人签名成功：" + activity.maintainLogInfo.groupUserSignUrl);

                QiniuTool.uploadImageWithToken(activity, activity.maintainLogInfo.imgUrlPath, token, pingzhengUrl -> {
                    activity.maintainLogInfo.imgUrl = pingzhengUrl;
                    Log.v(TAG, "上传凭证成功：" + activity.maintainLogInfo.imgUrl);
                    // The counter starts at the attachment count and each finished upload
                    // decrements it; the upload that brings it to zero builds the fields and
                    // submits the record. Atomic holders give the lambdas effectively final,
                    // mutable state.
                    AtomicInteger count = new AtomicInteger(activity.maintainLogInfo.attachFilePath.size());
                    AtomicReference<String> attachFilePath = new AtomicReference<>("");
                    activity.uploadTypeList = "";
                    for (ImageItem imageItem : activity.maintainLogInfo.attachFilePath) {
                        QiniuTool.uploadImageWithToken(activity, imageItem.path, token, uploadUrl -> {
                            // Concatenating the AtomicReference uses its toString, which is the
                            // current value; each URL gets a trailing comma, so uploads "a" then
                            // "b" give "a,b,".
                            attachFilePath.set(attachFilePath + uploadUrl + ",");
                            activity.uploadTypeList = activity.uploadTypeList + imageItem.uploadType + ",";
                            count.getAndDecrement();
                            Log.v(TAG, "count == " + count.get());
                            if (count.get() == 0) {
                                Log.e(TAG, "上传附件全部完成");
                                activity.maintainLogInfo.picList = attachFilePath.get();
                                Log.v(TAG, "上传附件成功：" + attachFilePath.get());
                                // Only the type list loses its final comma, for example "1,2,"
                                // becomes "1,2"; picList keeps its trailing comma.
                                activity.uploadTypeList = activity.uploadTypeList.substring(0, activity.uploadTypeList.length() - 1);
                                activity.maintainLogInfo.uploadType = activity.uploadTypeList;
                                Log.v(TAG, new Gson().toJson(activity.maintainLogInfo));
                                // On success the local rows are removed and the activity closes
                                // with result 11; the failure handler only logs, so the user stays
                                // here, and a new commit reruns every upload.
                                HttpTool.saveMaintainLog(activity, maintainLogInfo, (success, code, message, body, extra) -> {
                                    Log.v(TAG, "提交信息成功");
                                    activity.deleteInDb();
                                    activity.setResult(11);
                                    activity.finish();
                                }, (body, e) -> {
                                    Log.v(TAG, "提交信息失败");
                                }, () -> {
                                    Log.v(TAG, "提交信息完成");
                                });
                            } else {
                                Log.e(TAG, "上传附件未全部完成");
                            }
                        });
                    }
                });
            });
        }));
    }

    /**
     * Deletes only the first Entrty whose TaskId equals planId, but every matching NoItemEntry.
     */
    void deleteInDb() {
        List<Entrty> entrty = BaseApplication.getDaoSession().getEntrtyDao().queryBuilder()
                .where(EntrtyDao.Properties.TaskId.eq(maintainLogInfo.planId))
                .orderAsc(EntrtyDao.Properties.TaskId).list();
        if (entrty != null && entrty.size() > 0) {
            Log.e("TAG", "submitSuccess: 删除一条数据:" + entrty.get(0));
            BaseApplication.getDaoSession().getEntrtyDao().delete(entrty.get(0));
        }
        List<NoItemEntry> list = BaseApplication.getDaoSession().getNoItemEntryDao().queryBuilder().
                where(NoItemEntryDao.Properties.TaskId.eq(maintainLogInfo.planId)).list();

        if (list != null && list.size() > 0) {
            for (NoItemEntry e : list) {
                BaseApplication.getDaoSession().delete(e);
            }
        }
    }


    void clearPhoto() {
        images.clear();
        setPhoto();
    }

    /**
     * Keeps imgUrlPath in step with the first image. An empty list restores the add icon, hides
     * the delete button and clears the path, and every path ends by re-evaluating the commit
     * button.
     */
    void setPhoto() {
        if (images == null || images.isEmpty()) {
            Glide.with(this).load(cn.gd95009.zhushou.R.mipmap.icon_add).into(img_view_add);
            maintainLogInfo.imgUrlPath = null;
            img_btn_del.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(img_view_add, images.get(0).path);
            img_btn_del.setVisibility(View.VISIBLE);
            maintainLogInfo.imgUrlPath = images.get(0).path;
        }
        refreshButton();
    }

    /**
     * Enables commit once an image and both time strings exist; the ordering and plan-window rules
     * are enforced later in commitInfo.
     */
    void refreshButton() {
        boolean isHasImage = !(images == null || images.isEmpty());
        boolean isHasStartTime = !NullUtil.isStringEmpty(time_s);
        boolean isHasEndTime = !NullUtil.isStringEmpty(time_e);
        boolean result = isHasImage && isHasStartTime && isHasEndTime;
        commit.setEnabled(result);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        if (intent == null) return;
        String temp = intent.getStringExtra("BUNDLE_INFO");
        String taskIfo = intent.getStringExtra("BUNDLE_TASK_INFO");
        Log.v(TAG, "taskIfo:" + taskIfo);
        if (NullUtil.isStringEmpty(temp)) return;
        Log.v(TAG, temp);
        maintainLogInfo = new Gson().fromJson(temp, MaintainLogInfo.class);
        if (maintainLogInfo == null) {
            Log.e(TAG, "maintainLogInfo is null");
            // finish() does not stop this method; it simply reaches its end afterwards.
            BudanActivity.this.finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_budan;
    }

    /**
     * Builds a fresh picker on each call. It opens at midnight of the plan date when a plan bean
     * exists, otherwise at the current time.
     */
    public void showTimePickView(final int time_type) {
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        if (BaseApplication.getMaintainListBean() != null) {
            selectedDate = AppUtils.string2Calendar(BaseApplication.getMaintainListBean().getPlanDate() + " 00:00");
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Two formats come from one pick: the minute string is displayed and gates the
                // button, while the seconds string is stored for the server and parsed again in
                // commitInfo.
                String time_str = sdf.format(date);
                if (time_type == 1) {
                    time_s = time_str;
                    rl_start_time_tx.setText(time_s);
                    maintainLogInfo.practicalMaintainStartTime = mSimpleDateFormat.format(date);

                } else if (time_type == 2) {
                    time_e = time_str;
                    rl_end_time_tx.setText(time_e);
                    maintainLogInfo.practicalMaintainEndTime = mSimpleDateFormat.format(date);
                }
                // Runs after either field changes, so picking the last missing time can enable
                // commit straight away.
                refreshButton();
            }
        }).setDate(selectedDate).setLayoutRes(cn.gd95009.zhushou.R.layout.layout_pick_view, v -> {
            ImageView dismiss = v.findViewById(cn.gd95009.zhushou.R.id.dismiss);
            Button confirm = v.findViewById(cn.gd95009.zhushou.R.id.confirm);
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvCustomTime.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData delivers the wheel selection to onTimeSelect; the dismiss button
                    // closes the picker without calling it, so nothing is stored.
                    pvCustomTime.returnData();
                    pvCustomTime.dismiss();
                }
            });
        }).setItemVisibleCount(3)
                .setDividerColor(getResources().getColor(R.color.white))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTextColorOut(getResources().getColor(cn.gd95009.zhushou.R.color.pick_view_out_text_color))
                .setContentTextSize(18)
                .setRangDate(AppUtils.string2Calendar("2019-01-01 00:00"), endDate)
                .setLineSpacingMultiplier(2.5f);
        pvCustomTime = pvTime.build();
        pvCustomTime.show();
    }


}
