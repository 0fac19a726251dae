/*
 * Shows a task's maintenance items as presenter-built tabs. In recording mode (itemState -1) it
 * tries for an address fix and collects per-type results from tab-page EventBus events into maps
 * keyed by maintenance type, persisting three of them to the task's Entrty row on each change.
 * Submit requires every tab confirmed and at least one photo, then asks for the start time;
 * timeGetSuccess builds the id lists and opens the safety-officer screen. Photos come from the
 * camera or album with an optional watermark, or are edited in PhotographActivity. A success
 * result from the submit chain is passed back to the caller and closes this screen.
 */
package mvp.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import assistant.bean.response.GetTimeBean;

import base.BaseActivity;
import base.BaseApplication;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.tabs.TabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import entrty.Entrty;
import entrty.EntrtyDao;

import evvoria.GlideImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import mvp.Contract.Activity.ZhongTi_MaintainRecordTabActivity_Contract;
import mvp.Model.EventBusBean.IdAndRemark_EventBus;
import mvp.Model.EventBusBean.WuCiXiang_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainConfirm_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainRemark_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainResult_EventBus;
import mvp.Presenter.Activity.ZhongTi_MaintainRecordTabActivity_Presenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.SelectDialog;

/**
 * The items of a maintenance task, one tab per maintenance type up to maintainType. With no
 * "itemState" the items are recorded (kept per task in the Entrty row) and submitted through the
 * safety officer and signature screens; with itemState 0/1/2 the recorded items in that state are
 * shown.
 */
@Route(path = "/ARouterHttp/zhongti/MaintainRecordTabActivity")
public class ZhongTi_MaintainRecordTabActivity_View extends BaseActivity<ZhongTi_MaintainRecordTabActivity_Contract.View, ZhongTi_MaintainRecordTabActivity_Presenter>
        implements ZhongTi_MaintainRecordTabActivity_Contract.View {

    /**
     * REQ_CAMERA also serves as the result code PhotographActivity returns with an edited list.
     */
    private static final int REQ_PHOTOS = 200, REQ_CAMERA = 201, REQ_ALBUM = 202, REQ_SUBMIT = 2001;

    private String maintainType, planId, elevatorId, elevatorType, registerCode, useCompany, reportContent, taskInfo;
    /**
     * itemState is -1 when absent, which means recording mode.
     */
    private int isConfirmReport, itemState;
    /**
     * These stay "" unless a fix with an address arrives, and are submitted as they are.
     */
    private String location = "", longitude = "", latitude = "";
    /**
     * Capped at nine photos in total by the picker limit in addPhotoDialog.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    // Per maintenance type: abnormal ids, ids with a remark, no-such-item ids ("a§§b§§"), "id¢¢remark§§" pairs.
    private final Map<String, String> results = new TreeMap<>(), remarkIds = new TreeMap<>(), noItems = new TreeMap<>(), idRemarks = new TreeMap<>();
    /**
     * Types whose tab is currently confirmed; submit compares its size with the tab count.
     */
    private final Set<String> confirmed = new HashSet<>();
    private TabLayout tablayout;
    private ViewPager viewpager;
    private TextView tv_photo, submit_btn;

    @Override
    protected void getBundleValue(Bundle bundle) {
        maintainType = bundle.getString("maintainType");
        planId = bundle.getString("planId");
        elevatorId = bundle.getString("elevatorId");
        elevatorType = bundle.getString("elevatorType");
        registerCode = bundle.getString("registerCode");
        useCompany = bundle.getString("useCompany");
        isConfirmReport = bundle.getInt("isConfirmReport");
        reportContent = bundle.getString("reportContent");
        itemState = bundle.getInt("itemState", -1);
        taskInfo = bundle.getString("BUNDLE_TASK_INFO");
    }

    @Override
    protected void initView() {
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        tv_photo = findViewById(R.id.tv_photo);
        submit_btn = findViewById(R.id.submit_btn);
    }

    @Override
    protected void init() {
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(mPresenter.getTabFragmentAdapter(getSupportFragmentManager(), maintainType, elevatorType, planId, isConfirmReport, reportContent));
        tablayout.setupWithViewPager(viewpager);
        // Viewing mode hides the photo and submit bar and skips locating.
        if (itemState != -1) {
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
            return;
        }
        // Locates only if fine location is already granted; no permission is requested here, so
        // the address can stay "".
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationClient client = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    client.stop();
                    // A fix without an address leaves the address and both coordinates at "".
                    if (bdLocation.getAddrStr() == null) return;
                    location = bdLocation.getAddrStr();
                    longitude = String.valueOf(bdLocation.getLongitude());
                    latitude = String.valueOf(bdLocation.getLatitude());
                }
            });
            client.start();
        }
    }

    @Override
    protected void onClickListener() {
        tv_photo.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_photo) {
            // The first tap with no photos opens the picker; later taps open PhotographActivity
            // with the current list and address.
            if (selImageList.isEmpty()) {
                addPhotoDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selImageList", selImageList);
                bundle.putString("location", location);
                ARouter.getInstance().build("/ARouterHttp/zhongti/PhotographActivity").with(bundle).navigation(this, REQ_PHOTOS);
            }
        } else if (v.getId() == R.id.submit_btn) {
            // For example, with three tabs all three types must be confirmed; unconfirming a tab
            // removes it from the set again.
            if (confirmed.size() < viewpager.getAdapter().getCount()) {
                ToastUtils.showToast(this, "请确认全部保养项");
            } else if (selImageList.isEmpty()) {
                ToastUtils.showToast(this, "请添加现场照片");
            } else {
                submit_btn.setEnabled(false);
                // Disabled while the start time is fetched; submitCompleted re-enables it. The
                // token defaults to "" when none is stored.
                mPresenter.getStartTime((String) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("accessToken", ""), planId);
            }
        }
    }

    @Override
    protected void initActionBar() {
        setActionBar("保养记录", R.color.tv_3, R.color.white, true, false);
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_maintain_record_tab_layout;
    }

    @Override
    public ZhongTi_MaintainRecordTabActivity_Presenter initPresenter() {
        return new ZhongTi_MaintainRecordTabActivity_Presenter();
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public int getItemState() {
        return itemState;
    }

    /** Whether the items are being recorded, so the kept Entrty row is restored. */
    public boolean getBYStatus() {
        return itemState == -1;
    }

    public String getUseCompany() {
        return useCompany;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public ArrayList<ImageItem> getSelImageList() {
        return selImageList;
    }

    public void addPhotoDialog() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());
        picker.setShowCamera(true);
        picker.setCrop(false);
        // For example, with 3 photos already chosen, at most 6 more can be picked.
        picker.setSelectLimit(9 - selImageList.size());
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                // Position 0 (拍照) opens the camera directly, and the request code later decides
                // the photos' uploadType.
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, position == 0);
                startActivityForResult(intent, position == 0 ? REQ_CAMERA : REQ_ALBUM);
            }
        }, Arrays.asList("拍照", "相册"));
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ZhongTi_MaintainResult_EventBus event) {
        // Each event replaces that type's whole value, so the latest event per type wins, and
        // save() rewrites the row.
        results.put(event.getMaintainType(), event.getResult());
        save();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemark(ZhongTi_MaintainRemark_EventBus event) {
        remarkIds.put(event.getMaintainType(), event.getRemark());
        save();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoItem(WuCiXiang_EventBus event) {
        noItems.put(event.getMaintainType(), event.getNoItem());
        save();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdAndRemark(IdAndRemark_EventBus event) {
        // Kept in memory only; save() does not store these pairs, and they are read only at
        // submit.
        idRemarks.put(event.getMaintainType(), event.getIdAndRemark());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirm(ZhongTi_MaintainConfirm_EventBus event) {
        if (event.isConfirm()) confirmed.add(event.getMaintainType());
        else confirmed.remove(event.getMaintainType());
    }

    /** Keeps the recorded state of all types in the task's Entrty row, which the term pages restore. */
    private void save() {
        EntrtyDao dao = BaseApplication.getDaoSession().getEntrtyDao();
        // One row per planId: the first match is updated, otherwise a new row is made, and
        // insertOrReplace writes it either way.
        List<Entrty> list = dao.queryBuilder().where(EntrtyDao.Properties.TaskId.eq(planId)).list();
        Entrty entrty = list.isEmpty() ? new Entrty() : list.get(0);
        entrty.setTaskId(planId);
        entrty.setSelectOption(join(results, "§§"));
        entrty.setAllRemark(join(remarkIds, "§§"));
        entrty.setNoItem(join(noItems, "§§"));
        dao.insertOrReplace(entrty);
    }

    /** The values of all types, e.g. "1§§2§§" and "5§§" give "1§§2§§5§§", or their ids joined by ",". */
    private static String join(Map<String, String> map, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String v : map.values()) {
            // Empty pieces are skipped. Values come in TreeMap key order, so types appear in
            // ascending key order.
            for (String id : v.split("§§")) {
                if (!id.isEmpty()) sb.append(id).append(separator);
            }
        }
        return sb.toString();
    }

    @Override
    public void timeGetSuccess(String result) {
        // Submission goes on only when the server's canSubmit is 1.
        if (JSON.parseObject(result, GetTimeBean.class).getCanSubmit() != 1) {
            ToastUtils.showToast(this, "请先开始保养");
            return;
        }
        // Both lists end with a comma, for example "3,7," and "9,".
        String abnormal = join(results, ","), none = join(noItems, ",");
        StringBuilder normal = new StringBuilder(), remarks = new StringBuilder();
        for (String pairs : idRemarks.values()) {
            remarks.append(pairs);
            for (String pair : pairs.split("§§")) {
                String id = pair.split("¢¢")[0];
                // The leading comma makes the match whole-id. With ",3,7,9,", id "7" is excluded
                // while "1" is added to normal, even though "1" is a substring of nothing there.
                if (!id.isEmpty() && !("," + abnormal + none).contains("," + id + ",")) normal.append(id).append(",");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture", selImageList);
        bundle.putString("planId", planId);
        bundle.putString("elevatorId", elevatorId);
        bundle.putString("taskType", maintainType);
        // "1" when no abnormal ids were recorded, otherwise "0".
        bundle.putString("resultCode", abnormal.isEmpty() ? "1" : "0");
        // The raw "id¢¢remark§§" pair strings of all types are concatenated unchanged.
        bundle.putString("remarks", remarks.toString());
        bundle.putString("location", location);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("projectExceptionId", abnormal);
        bundle.putString("normalProjectId", normal.toString());
        bundle.putString("noProjectExceptionId", none);
        bundle.putString("BUNDLE_TASK_INFO", taskInfo);
        ARouter.getInstance().build("/ARouterHttp/zhongti/SelectSafetyOfficerActivity").with(bundle).navigation(this, REQ_SUBMIT);
    }

    @Override
    public void submitCompleted() {
        submit_btn.setEnabled(true);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void submitSuccess(String msg) {
    }

    @Override
    public void uploadAutograph(String token) {
    }

    @Override
    public void uploadPicture(String token) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // By operator precedence this reads (REQ_SUBMIT and RESULT_OK) or resultCode 11, so a
        // result of 11 from any request also closes the screen.
        if (requestCode == REQ_SUBMIT && resultCode == RESULT_OK || resultCode == 11) {
            setResult(resultCode);
            finish();
        } else if (requestCode == REQ_PHOTOS && resultCode == REQ_CAMERA && data != null) {
            selImageList = data.getParcelableArrayListExtra("selImageList");
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // isSwitch defaults to 1, so the watermark is on unless the setting is stored
            // otherwise.
            boolean watermark = (int) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("isSwitch", 1) == 1;
            for (ImageItem item : images) {
                // uploadType 1 marks camera photos and 2 marks album photos.
                item.uploadType = requestCode == REQ_CAMERA ? 1 : 2;
                if (watermark) {
                    // The watermark text is the photo's time (the current time when addTime is 0),
                    // a newline, then the address; the original path is kept if addWatermark
                    // returns empty.
                    String path = BitmapUtils.addWatermark(this, item.path, DateUtils.getFormatDate(item.addTime == 0 ? DateUtils.getCurrentTimeStamp() : item.addTime, null) + "\n" + location);
                    if (!TextUtils.isEmpty(path)) item.path = path;
                }
            }
            selImageList.addAll(images);
        }
    }
}
