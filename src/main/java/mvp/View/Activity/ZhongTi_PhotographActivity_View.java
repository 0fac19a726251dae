/*
 * Lets the user collect up to nine on-site photos in a three-column grid, add them by camera or
 * album through the ImagePicker screens, preview or delete them, and hand the list back to the
 * caller. The incoming bundle seeds selImageList and a location string. The grid adapter never
 * sees selImageList directly: getSelImageAdapterList builds its list, with an "添加" placeholder
 * tile in front while under nine photos. Picker and preview results arrive in onActivityResult,
 * which tags, screens, optionally watermarks and merges items, then calls setPhotoGridView. Both
 * the left arrow and the back key go through back(), which returns selImageList in the result
 * intent.
 */
package mvp.View.Activity;

import adapter.ZhongTi_PhotographGrid_Adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_PhotographActivity_Contract;
import mvp.Presenter.Activity.ZhongTi_PhotographActivity_Presenter;

import evvoria.GlideImageLoader;

import utils.BitmapUtils;
import utils.DateUtils;
import utils.FileUtils;
import utils.SharedPreferencesHelper;
import utils.WindowUtils;

import widget.DefineDialog;
import widget.SelectDialog;

@Route(path = "/ARouterHttp/zhongti/PhotographActivity",extras = 1)
public class ZhongTi_PhotographActivity_View extends BaseActivity<ZhongTi_PhotographActivity_Contract.View, ZhongTi_PhotographActivity_Presenter>
        implements ZhongTi_PhotographActivity_Contract.View, ZhongTi_PhotographGrid_Adapter.PhotoGridListener{

    /**
     * Request codes for the camera and album launches; onActivityResult maps them to uploadType 1
     * and 2. back() also reuses REQUEST_CODE_SELECT_1 as its result code.
     */
    public static final int REQUEST_CODE_SELECT_1 = 201;
    public static final int REQUEST_CODE_SELECT_2 = 202;
    /**
     * Only a RESULT_CODE_BACK arriving with this request code replaces the selected list.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    private RecyclerView recycler_view;
    /**
     * Holds only real photos, never the placeholder, so its indexes are one lower than grid
     * positions whenever the placeholder is shown.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();

    private ZhongTi_PhotographGrid_Adapter photographGridAdapter;
    /**
     * The picker limit is derived from this value, while the grid and delete/preview code compare
     * against a literal 9, so both must change together.
     */
    private int maxImgCount = 9;
    /**
     * Holds the last list returned by the picker or the preview screen.
     */
    ArrayList<ImageItem> images = null;

    private RelativeLayout top_layout;
    private ImageView leftImg;
    private TextView customizetitle_text;
    /**
     * Becomes the second line of every watermark.
     */
    private String address;


    @Override
    protected void initView() {
        recycler_view=findViewById(R.id.recycler_view);
        top_layout=findViewById(R.id.top_layout);
        leftImg=findViewById(R.id.leftImg);
        customizetitle_text=findViewById(R.id.customizetitle_text);
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // Cleared first so a repeated bundle delivery does not duplicate photos.
        selImageList.clear();
        // When the caller sends no list this is null and the screen starts empty.
        ArrayList<ImageItem> Images = bundle.getParcelableArrayList("selImageList");
        // A missing value becomes an empty string, which is later used as watermark text.
        this.address=bundle.getString("location", "");
        if (Images !=null){
            selImageList.addAll(Images);
        }
    }

    @Override
    protected void init() {
        customizetitle_text.setText("现场照片");
        customizetitle_text.setTextColor(getResources().getColor(R.color.text_typeface_1));
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/type1.TTF");
        customizetitle_text.setTypeface(typeFace);

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_down_arrow, getTheme());
        leftImg.setImageDrawable(vectorDrawableCompat);


        // The spacing decoration's column count (3, spacing 30, edges included) must match the
        // span count of the layout manager below.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 30, true)); //每个Item的间隔
        recycler_view.setLayoutManager(new GridLayoutManager(mContext,3));
        // The activity acts as the PhotoGridListener, so the adapter's add, delete and preview
        // taps come back to OnAddPhoto, OnDeletePhoto and OnPreviewPhoto.
        photographGridAdapter=new ZhongTi_PhotographGrid_Adapter(mContext,getSelImageAdapterList(selImageList),R.layout.zhongti_item_photo_layout,this);
        recycler_view.setAdapter(photographGridAdapter);


        // Configures the shared ImagePicker singleton; the select limit set here is overwritten
        // before each launch in addPhotoDialog.
        initImagePicker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initImmersionBar(R.color.white, true);
        // Pads the header by the status bar height so it sits below the immersive status bar;
        // doing this in onStart reapplies it each time the screen becomes visible.
        top_layout.setPadding(0,WindowUtils.getStateBar(mContext),0,0);
    }

    /**
     * Example: 4 photos give 5 entries, with the placeholder at 0 and the photos at 1..4; 9 photos
     * give 9 entries and no placeholder.
     */
    private ArrayList<ImageItem> getSelImageAdapterList(ArrayList<ImageItem> list) {
        ArrayList<ImageItem> arrayList = new ArrayList<ImageItem>();
        if (list.size() < 9) { //照片的上限
            //未达上限时在最前面放一个"添加"项
            final ImageItem bean = new ImageItem();
            bean.name = "添加";
            arrayList.add(0,bean);
        }
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }
        return arrayList;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setCrop(false); // 裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
    }


    private void addPhotoDialog() {
        List<String> mItemList = new ArrayList<>();
        mItemList.add("拍照");
        mItemList.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:

                        // Limits the picker to the free slots, e.g. 9 − 6 = 3, so the total can't
                        // pass nine; the same is done for the album case.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        //跳转到相机
                        Intent intentPhoto = new Intent(mContext, ImageGridActivity.class);
                        intentPhoto.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        // The request code, not the picker result, later decides whether items
                        // count as camera shots or album picks.
                        startActivityForResult(intentPhoto, REQUEST_CODE_SELECT_1);
                        break;
                    case 1:

                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        //跳转到相册
                        Intent intentAlbum = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intentAlbum, REQUEST_CODE_SELECT_2);
                        break;
                }
            }

        }, mItemList);
    }

    /**
     * Shows the dialog only while the activity is not finishing, so it is never attached to a
     * closing window; addPhotoDialog ignores the returned dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> strs) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, strs);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onClickListener() {
        // Only the left arrow is registered here; onClick dispatches it by view id.
        leftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImg:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();// 返回并回传已选图片
        }
        // Returns false for every key, including after back() has already called finish().
        return false;
    }

    private void back() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the whole current list, reflecting every addition and deletion made on this
        // screen.
        bundle.putParcelableArrayList("selImageList", selImageList);
        intent.putExtras(bundle);
        // The result code is 201 rather than RESULT_OK, so the caller has to check for
        // REQUEST_CODE_SELECT_1.
        setResult(REQUEST_CODE_SELECT_1, intent);
        finish();
    }

    @Override
    protected void initActionBar() {
        setActionBar("现场照片", R.color.text_typeface_1,R.color.white,true,true);
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/type1.TTF");
        toolbar_title.setTypeface(typeFace);

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_ic_down_arrow, getTheme());
        toolbar_img_left.setImageDrawable(vectorDrawableCompat);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_photograph_layout;
    }

    @Override
    protected boolean isActionBar() {
        // Returning false leaves the screen to its own top_layout header, which initView and init
        // set up.
        return false;
    }

    @Override
    public ZhongTi_PhotographActivity_Presenter initPresenter() {
        return new ZhongTi_PhotographActivity_Presenter();
    }

    @Override
    public void OnAddPhoto() {
        addPhotoDialog();
    }

    @Override
    public void OnDeletePhoto(int position) {
        // Grid position 0 is the placeholder while fewer than nine photos exist. Example: with 5
        // photos, tapping grid position 3 deletes selImageList index 2; with 9 photos the position
        // is used as is.
        if (selImageList.size() < 9) position--;
        // Camera shots and watermarked copies are removed from storage as well as from the list. An
        // album pick kept as it is stays in the user's gallery.
        if (selImageList.get(position).uploadType == 1
                || (int) new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("isSwitch", 1) == 1)
            FileUtils.deleteFile(selImageList.get(position).path);
        // Removed only after the file deletion above, because that step reads the path from the
        // item.
        selImageList.remove(position);
        // Dropping from nine to eight photos brings the placeholder tile back.
        setPhotoGridView();
    }

    @Override
    public void OnPreviewPhoto(int position) {
        int positionData = position;
        // The same one-step shift as in OnDeletePhoto turns the grid position into a list index.
        if (selImageList.size() < 9) positionData--;
        //查看大图页面
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // Sends the list without the placeholder, so positionData indexes it directly.
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, positionData);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        // Allows deleting in the preview; the surviving list comes back as RESULT_CODE_BACK and
        // replaces selImageList.
        intent.putExtra("extra_preview_delete",true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns RESULT_CODE_ITEMS for both camera and album launches, so requestCode
        // is what tells them apart.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if( images != null){

                    for (ImageItem imageItem: images){
                        if (requestCode == REQUEST_CODE_SELECT_1){
                            imageItem.uploadType=1;
                        }else if (requestCode == REQUEST_CODE_SELECT_2){
                            imageItem.uploadType=2;

                            // A single screenshot or outdated album image rejects the whole batch:
                            // the return skips watermarking and merging, so none of the picked
                            // items are added.
                            if (BitmapUtils.getBitmapIsCapture(imageItem.path)
                                    ||DateUtils.getIsTimeOut(BitmapUtils.getBitmapTime(imageItem.path))){
                                tipMsgDialog("您选择的图片中包含截图或下载的图片或拍摄时间超过24小时的图片，请重新选择");
                                return;
                            }else continue;
                        }
                    }
                    //给图片添加水印
                   if((int)new SharedPreferencesHelper(this, "SharedPreferences_User").getSharedPreference("isSwitch",1)==1){
                       for (ImageItem imageItem: images){
                           // An addTime of 0 means the picker supplied no time, so the current
                           // timestamp is stamped instead.
                           String addTime=DateUtils.getFormatDate(imageItem.addTime==0?DateUtils.getCurrentTimeStamp():imageItem.addTime,null);

                           // The text has two lines, time then location; with an empty address the
                           // second line is blank.
                           String  text=addTime+"\n"+address;

                           String watermarkPath=BitmapUtils.addWatermark(this,imageItem.path,text);
                           // An empty result means no watermarked file was produced, so the item
                           // keeps its original path.
                           if(!watermarkPath.isEmpty())
                               imageItem.path=watermarkPath;
                       }
                   }

                    // New photos are appended after the existing ones, keeping the picker's order.
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if(data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full surviving list, so it replaces selImageList instead
                // of being merged into it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    setPhotoGridView();
                }
            }
        }
    }

    /**
     * Shows a message with a single dismiss button; here it reports rejected album picks.
     */
    public void tipMsgDialog(String msg) {
        new DefineDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    private void setPhotoGridView() {
        // The adapter list is rebuilt from scratch each time, so whether the placeholder appears
        // always matches the current photo count.
        photographGridAdapter.setData(getSelImageAdapterList(selImageList));
        photographGridAdapter.notifyDataSetChanged();
    }
}
