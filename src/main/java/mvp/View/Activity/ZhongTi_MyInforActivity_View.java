/*
 * Shows the signed-in user's profile from a bean passed in the launch bundle and lets the user
 * pick a new avatar. init depends on getBundleValue having stored that bean. From it, init fills
 * the text rows, picks labels by user type, configures the image picker and sets a shared-element
 * transition on the avatar. Tapping the avatar row asks for camera and storage permission and
 * offers camera or gallery. A picked image is shown at once and triggers a token request to the
 * presenter. upLoadPhoto then uploads the file with that token and passes the returned key plus
 * the stored access token back to the presenter.
 */
package mvp.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import assistant.utils.NullUtil;

import base.BaseActivity;

import butterknife.BindView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_MyInforActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_Bean;
import mvp.Presenter.Activity.ZhongTi_MyInforActivity_Presenter;

import evvoria.GlideImageLoader;
import evvoria.QiNiuUploadManager;

import rx.Observer;

import utils.BitmapUtils;
import utils.ImageUtils;
import utils.L;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.CircularImage;
import widget.SelectDialog;

@Route(path = "/ARouterHttp/zhongti/MyInforActivity")
public class ZhongTi_MyInforActivity_View extends BaseActivity<ZhongTi_MyInforActivity_Contract.View, ZhongTi_MyInforActivity_Presenter> implements ZhongTi_MyInforActivity_Contract.View {
    /**
     * Read in init from "SharedPreferences_User", empty string if absent, and sent with each
     * uploaded image key.
     */
    private String accessToken;
    /**
     * Filled from the "userBean" bundle entry; when it is null, init stops after reading the
     * access token.
     */
    private ZhongTi_UserInfo_Bean userInfoBean;
    /**
     * These annotated views are assigned by ZhongTi_MyInforActivity_View_ViewBinding.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_workLicense)
    TextView tv_workLicense;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_image)
    CircularImage iv_image;
    @BindView(R.id.headimg_re)
    RelativeLayout headimg_re;


    private String pictureUrl = "";
    private int picIndex;


    /**
     * 初始化控件
     */
    private TextView tv_certificate;
    private TextView tv_time_title;

    @Override
    protected void initView() {
        // These two labels are not annotated, so they are looked up by id here instead.
        tv_certificate = (TextView) findViewById(R.id.tv_certificate);
        tv_time_title = (TextView) findViewById(R.id.tv_time_title);
    }

    @Override
    protected void init() {
        //实现状态栏图标和文字颜色为暗色
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-status-bar flag exists from API 23 and darkens status bar icons; the
                // fullscreen layout flag lets content draw behind the status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User").getSharedPreference("accessToken", "");

        // Without a bean none of the following runs: the rows keep their layout text, the picker
        // is not configured and no transitions are set.
        if (userInfoBean == null) return;

        tv_name.setText(userInfoBean.getName());
        tv_phone.setText(userInfoBean.getUserAccount());
        tv_company.setText(userInfoBean.getCompany());
        // Type "1" shows the work license and a range joined by 至, e.g. start and end both present
        // give "start至end"; if either is empty the time row is cleared.
        if (userInfoBean.getUserType().equals("1")) {

            tv_workLicense.setText(userInfoBean.getWorkLicense());
            if (!TextUtils.isEmpty(userInfoBean.getStartTime()) && !TextUtils.isEmpty(userInfoBean.getEndTime()))
                tv_time.setText(userInfoBean.getStartTime() + "至" + userInfoBean.getEndTime());
            else
                tv_time.setText("");
        } else {
            // Other types show the safety officer number only when it is non-empty, and the end
            // date alone.
            if (!NullUtil.isStringEmpty(userInfoBean.getSafetyOfficerNumber()))
                tv_workLicense.setText(userInfoBean.getSafetyOfficerNumber());
            if (!TextUtils.isEmpty(userInfoBean.getEndTime()))
                tv_time.setText(userInfoBean.getEndTime());
            else
                tv_time.setText("");
        }

        // A non-empty portrait URL is loaded as a circle; otherwise the default profile image is
        // shown.
        if (!TextUtils.isEmpty(userInfoBean.getPortrait())) ImageUtils.loadImageCircle(iv_image, userInfoBean.getPortrait());
        else iv_image.setImageResource(R.mipmap.profile);

        // ImagePicker is a shared singleton, so these settings apply to every picker launch that
        // follows.
        initImagePicker();


        //跳转动画
        try {
            // Window transitions need API 21; the name "headImg" pairs the avatar with any shared
            // element of the same name in the screen that starts or returns from this one.
            if (Build.VERSION.SDK_INT >= 21) {
                ViewCompat.setTransitionName(iv_image, "headImg");
                getWindow().setEnterTransition(new Fade());
                getWindow().setExitTransition(new Fade());
                TransitionSet set = new TransitionSet();
                ChangeBounds changeBounds = new ChangeBounds();
                set.addTransition(changeBounds);
                set.addTransition(new ChangeTransform());
                set.addTarget(iv_image);
                getWindow().setSharedElementEnterTransition(set);
                getWindow().setSharedElementExitTransition(set);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type "2" relabels the license row as the safety management certificate number and the
        // time row as its expiry date.
        if(userInfoBean.getUserType().equals("2")){
            tv_certificate.setText("安全管理人员证书编号");
            tv_time_title.setText("证书到期日期");
        }


    }

    @Override
    protected void onClickListener() {
        //头像
        headimg_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPhotoDialog();
            }
        });
    }

    /**
     * 一些配置
     */
    private void initImagePicker() {
        // Example of the sizes below: the crop frame is 800×800 pixels on screen and the saved
        // file is scaled to 1000×1000.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);   //是否多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 弹窗进行权限校验，打开图库或者拍照
     */
    private void addPhotoDialog() {
        // The request emits a single true only when both permissions are granted.
        new RxPermissions(mContext).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {//允许权限
                    List<String> strings = new ArrayList<>();
                    strings.add("拍照");
                    strings.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Camera (position 0) and gallery (position 1) both use request code
                            // REQUEST_CODE_SELECT.
                            switch (position) {
                                case 0://拍照
                                    // The limit is set to 1 again before each launch because the
                                    // picker is a shared singleton.
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                                    // This extra makes the picker open the camera at once instead
                                    // of the image grid.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1://相册
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    intent = new Intent(mContext, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                default://点击图片进行预览
                                    // Positions past 1 open a preview of selImageList and come
                                    // back through REQUEST_CODE_PREVIEW.
                                    Intent intent1 = new Intent(ZhongTi_MyInforActivity_View.this, ImagePreviewDelActivity.class);
                                    intent1.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                                    intent1.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                                    intent1.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                                    startActivityForResult(intent1, REQUEST_CODE_PREVIEW);  //如果是预览，回传的全部图片数据
                                    break;
                            }
                        }
                    }, strings);
                } else {//禁止权限
                    // Denying either permission closes the whole profile screen.
                    finish();
                }
            }
        });
    }

    /**
     * Request codes tell a fresh pick apart from a preview return in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Index 0 is the image shown in the avatar and later uploaded by upLoadPhoto.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick returns RESULT_CODE_ITEMS and asks for an upload token; a preview returns
        // RESULT_CODE_BACK and only updates the displayed avatar.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    ImageUtils.loadImage(iv_image, selImageList.get(0).path);
                    // The token comes back later in upLoadPhoto, which reads selImageList.get(0),
                    // so the list must be filled before this call.
                    mPresenter.requestImgToken();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    ImageUtils.loadImage(iv_image, selImageList.get(0).path);
                }
            }
        }
    }

    /**
     * Holds the last list returned by the picker or preview before it is copied into selImageList.
     */
    ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * 以列表形式展示
     *
     * @param listener
     * @param strings
     * @return
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> strings) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener,
                strings);
        // Showing a dialog on an activity that is finishing would fail, so the dialog is only
        // built in that case and returned unshown.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_myinfor;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        setActionBar("个人信息", R.color.tv_3, R.color.white, true, false);

        Typeface mtf = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(mtf);
    }

    @Override
    public ZhongTi_MyInforActivity_Presenter initPresenter() {
        return new ZhongTi_MyInforActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        // All clicks go to the base class; the avatar row has its own listener.
        super.onClick(v);
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // Stores the bean that init reads; the key "userBean" must match the one used by the
        // launching screen.
        userInfoBean = (ZhongTi_UserInfo_Bean) bundle.getSerializable("userBean");
    }

    @Override
    public void upLoadPhoto(String Token) {
        // The file actually uploaded is the path returned by BitmapUtils.getimage for the first
        // selected image.
        String path = BitmapUtils.getimage(this, selImageList.get(0).path);
        L.e("aaaaaaaaaaaaaa", "path:" + path);
        QiNiuUploadManager.upload(mContext, path, Token, 0, true, new QiNiuUploadManager.UploadCallBack() {

            @Override
            public void success(String key) {
                // An empty key is treated as a failure: a retry-later toast is shown and the
                // server is not told of a new avatar.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToast(mContext, "请稍后再试");
                    return;
                }
                // The presenter receives the stored access token together with the uploaded key.
                mPresenter.uploadImg(accessToken, key);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // On failure the upload library's error text is shown as a toast.
                ToastUtils.showToast(mContext, info.error);
            }
        });
    }

    @Override
    public void upSuccess() {

    }

}
