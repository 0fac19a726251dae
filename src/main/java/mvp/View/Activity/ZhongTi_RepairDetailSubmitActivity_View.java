/*
 * Collects a fault report for the fault id passed in the launch bundle: a fault type and a
 * location from two radio groups, the fault part and an opinion from two text fields, and up to
 * nine photos. Photos come back from the image picker, are optionally stamped with a time
 * watermark, and are shown in a grid whose adapter calls back here to add, delete or preview. On
 * confirm the presenter checks the photos and fault part, then the photos are uploaded one at a
 * time to Qiniu, tracked by the shared picIndex and pictureUrl. Only after the last upload are the
 * form values read and the report sent, and a successful dispatch closes the screen.
 */
package mvp.View.Activity;

import adapter.ZhongTi_PhotoGrid_Adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.http.ResponseInfo;

import customView.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_RepairDetailSubmitActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_RepairDetailSubmitActivity_Presenter;

import evvoria.GlideImageLoader;
import evvoria.QiNiuUploadManager;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.GradientDrawableUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.MyGridView;
import widget.SelectDialog;

/**
 * 功    能：故障提交界面
 */
@Route(path = "/ARouterHttp/zhongti/RepairDetailSubmitActivity")
public class ZhongTi_RepairDetailSubmitActivity_View extends BaseActivity<ZhongTi_RepairDetailSubmitActivity_Contract.View, ZhongTi_RepairDetailSubmitActivity_Presenter> implements ZhongTi_RepairDetailSubmitActivity_Contract.View, ZhongTi_PhotoGrid_Adapter.PhotoGridListener {

    /**
     * Clicking this layout closes the screen, as handled in onClick.
     */
    private LinearLayout ll_sangang;

    private RadioGroup fault_type_group;
    private RadioButton jixie_radio, dianlu_radio;

    private RadioGroup fault_position_group;
    private RadioButton jifang_radio, jiaoding_radio, jiaoxiang_radio;//机房、轿顶、轿厢
    private RadioButton dikeng_radio, jingdao_radio;//地坑、井道

    /**
     * Their trimmed text is read only after the last photo upload succeeds, so edits made while
     * uploading are still included.
     */
    private ClearEditText et_faultParts, et_resultOpinion;

    /**
     * Request codes that tell onActivityResult whether a result came from the picker or from the
     * preview screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private Button btnMuilt;
    private MyGridView gridView;

    private Button btn_confirm;

    private ZhongTi_PhotoGrid_Adapter photoGridAdapter;
    /**
     * Single list behind the photo grid; picker results append to it, preview results replace it,
     * and uploads walk through it by picIndex.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Cap on the total across all picks; each picker launch is limited to the free slots, so with
     * 3 photos chosen the next launch allows 6.
     */
    private int maxImgCount = 9;               //允许选择图片最大数

    /**
     * Id of the fault being reported, sent with the report; it stays null when no bundle was
     * given.
     */
    private String faultId;
    /**
     * Index in selImageList of the photo now uploading; set back to 0 on each confirm.
     */
    private int picIndex;
    /**
     * Comma-joined URIs of the uploaded photos, built up across the upload callbacks.
     */
    private String pictureUrl = "";
    private String faultType;//故障类型
    private String faultLocation;//故障位置
    private String faultParts;//故障部件
    private String resultOpinion;//结论意见

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle != null) {
            faultId = bundle.getString("faultId");
        }
    }

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent, true);
    }

    @Override
    public ZhongTi_RepairDetailSubmitActivity_Presenter initPresenter() {
        return new ZhongTi_RepairDetailSubmitActivity_Presenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_repair_submit_layout;
    }

    @Override
    protected void initView() {
        ll_sangang = (LinearLayout) findViewById(R.id.ll_sangang);

        fault_type_group = (RadioGroup) findViewById(R.id.fault_type_group);
        jixie_radio = (RadioButton) findViewById(R.id.jixie_radio);
        dianlu_radio = (RadioButton) findViewById(R.id.dianlu_radio);

        fault_position_group = (RadioGroup) findViewById(R.id.fault_position_group);
        jifang_radio = (RadioButton) findViewById(R.id.jifang_radio);
        jiaoding_radio = (RadioButton) findViewById(R.id.jiaoding_radio);
        jiaoxiang_radio = (RadioButton) findViewById(R.id.jiaoxiang_radio);
        dikeng_radio = (RadioButton) findViewById(R.id.dikeng_radio);
        jingdao_radio = (RadioButton) findViewById(R.id.jingdao_radio);

        et_faultParts = (ClearEditText) findViewById(R.id.et_faultParts);
        et_resultOpinion = (ClearEditText) findViewById(R.id.et_resultOpinion);

        btnMuilt = (Button) findViewById(R.id.btnMuilt);
        gridView = (MyGridView) findViewById(R.id.gridView);

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void init() {
        Resources resources = this.getResources();
        // Draws the confirm button's rounded background in code using the app colour.
        btn_confirm.setBackgroundDrawable(GradientDrawableUtils.getBackGround(resources.getDimension(R.dimen.dm040), resources.getColor(R.color.app_color), 0.0f, 0));

        initImagePicker();
    }

    /**
     * 初始化ImagePicker图片选择框架参数
     */
    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every picker launch;
        // addPhotoDialog later narrows the select limit to the free slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        //设置图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //设置最大选中数量
        imagePicker.setSelectLimit(maxImgCount);
        //设置是否裁剪
        imagePicker.setCrop(false);
        //设置是否按矩形区域保存裁剪图片
        imagePicker.setSaveRectangle(false);
    }

    @Override
    protected void onClickListener() {
        ll_sangang.setOnClickListener(this);
        btnMuilt.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // Each radio button turns its text white when checked and gray when unchecked, so the
        // chosen option stands out; all seven listeners differ only in the button they recolor.
        jixie_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    jixie_radio.setTextColor(Color.parseColor("#ffffff"));

                } else {
                    jixie_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        dianlu_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    dianlu_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    dianlu_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        jifang_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    jifang_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    jifang_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        jiaoding_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    jiaoding_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    jiaoding_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        jiaoxiang_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    jiaoxiang_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    jiaoxiang_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        dikeng_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    dikeng_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    dikeng_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        jingdao_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean State) {
                if (State) {
                    jingdao_radio.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    jingdao_radio.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_sangang) {
            finish();
        } else if (v.getId() == R.id.btnMuilt) {//添加照片
            addPhotoDialog();
        } else if (v.getId() == R.id.btn_confirm) {
            // Clears the URLs and index left by an earlier attempt, so a second confirm does not
            // append to old results, before the presenter checks the photos and fault part.
            pictureUrl = "";
            picIndex = 0;
            mPresenter.checkSubmitData(selImageList, et_faultParts);
        }
    }

    private void addPhotoDialog() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍照
                        // Limits this pick to the free slots so the total never passes
                        // maxImgCount.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Makes the picker open the camera directly instead of the gallery grid.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1://相册
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, items);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> strings) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, strings);

        // Skips showing the dialog while the activity is finishing, because a finishing window
        // cannot host a new dialog.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the last list returned by the picker or the preview screen; it is only used inside
     * onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results add to the current selection. Preview results replace it, because the
        // preview screen returns the full list after any deletions.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "SharedPreferences_User");
                    // Watermarking runs only when the stored isSwitch flag is 1, and the default
                    // when the flag is unset is 1.
                    int isSwitch = (int) sp.getSharedPreference("isSwitch", 1);
                    if (isSwitch == 1) {
                        //添加水印
                        for (ImageItem image : images) {
                            long currentTime1 = 0;
                            // Uses the photo's own add time when the picker set one and the
                            // current time otherwise; that time, formatted, is drawn onto the
                            // image.
                            if (image.addTime == 0) {
                                currentTime1 = DateUtils.getCurrentTimeStamp();
                            } else {
                                currentTime1 = image.addTime;
                            }

                            String time = DateUtils.getFormatDate(currentTime1, null);
                            String newPath = BitmapUtils.addWatermark(ZhongTi_RepairDetailSubmitActivity_View.this, image.path, time);
                            // Keeps the original path when watermarking returns an empty path.
                            if (!newPath.isEmpty()) {
                                image.path = newPath;
                            }
                        }
                    }

                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        }
    }

    private void setPhotoGridView() {
        // Shows the add button only while no photo is chosen and the grid otherwise; the adapter
        // is rebuilt over the same list on every change.
        if (selImageList.size() > 0) {
            btnMuilt.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            btnMuilt.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        photoGridAdapter = new ZhongTi_PhotoGrid_Adapter(mContext, selImageList, this);
        gridView.setAdapter(photoGridAdapter);
    }

    @Override
    public void OnAddPhoto() {
        addPhotoDialog();
    }

    @Override
    public void OnDeletePhoto(int position) {
        // Removes by position from the shared list, then rebuilds the grid so the adapter
        // positions match the list again.
        selImageList.remove(position);
        setPhotoGridView();
    }

    @Override
    public void OnPreviewPhoto(int position) {
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // Passes the whole list so the preview screen can delete items; its result arrives under
        // REQUEST_CODE_PREVIEW and replaces selImageList.
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Uploads the photo at picIndex with the given token. Each success appends the URI and a
     * comma; while photos remain it advances picIndex and asks the presenter for a new token for
     * the next photo. With URIs a, b and c, pictureUrl goes a, then a,b, then a,b,c, and the
     * trailing comma is cut before the report is sent.
     */
    @Override
    public void uploadPicture(String uptoken) {
        String path = selImageList.get(picIndex).path;
        QiNiuUploadManager.upload(mContext, path, uptoken, 0, true, new QiNiuUploadManager.UploadCallBack() {
            @Override
            public void success(String imgUri) {
                pictureUrl = pictureUrl + imgUri + ",";
                if (picIndex < selImageList.size() - 1) {
                    picIndex++;
                    mPresenter.getQiNiuToken();
                } else {
                    // Reached after the last photo: the trailing comma is removed, then the
                    // checked radio buttons and text fields are read to build the report.
                    pictureUrl = pictureUrl.substring(0, pictureUrl.length() - 1);
                    L.e("aaaaaaaaaaaa", "上传维保图集完成：" + pictureUrl);

                    // The label text of the checked button, not its id, is sent as the fault type;
                    // the location below works the same way.
                    RadioButton rb_faultType = (RadioButton) findViewById(fault_type_group.getCheckedRadioButtonId());
                    faultType = rb_faultType.getText().toString();

                    RadioButton rb_faultLocation = (RadioButton) findViewById(fault_position_group.getCheckedRadioButtonId());
                    faultLocation = rb_faultLocation.getText().toString();

                    faultParts = et_faultParts.getText().toString().trim();
                    resultOpinion = et_resultOpinion.getText().toString().trim();
                    L.e("aaaa", "faultType:" + faultType +
                            "faultLocation:" + faultLocation +
                            "faultParts:" + faultParts +
                            "resultOpinion:" + resultOpinion
                    );

                    //发送提交数据
                    mPresenter.requestUrgentRepairLogByUserId(faultId, faultType, faultLocation, faultParts, resultOpinion, pictureUrl.toString());
                }
            }

            // A failed upload shows the error and ends the chain; picIndex and pictureUrl keep
            // their values until the next confirm resets them.
            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.showToast(mContext, info.error);
            }
        });
    }

    /**
     * Called once the report has been sent, and closes the screen.
     */
    @Override
    public void dispatchSuccess() {
        finish();
    }
}
