/*
 * Lets the user pick gallery images or take a new photo, and hands the choice back to the caller
 * through setResult. Photos come from MediaStore into parallel path and name lists, each with an
 * empty entry in front, so grid position 0 is the camera tile and every later position indexes
 * both lists directly. In multiple mode, taps toggle paths in choosePathList up to max_num, the
 * adapter reads that list to number the tiles, and the top-right button returns it. In single mode
 * a single tap returns at once. Camera shots go to a timestamped file under DCIM/assistant and are
 * returned from onActivityResult.
 */
package assistant.widge.album;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import assistant.base.WaterPermissionActivity;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.PxUtils;
import utils.ToastUtils;

/*   相册  */
public class ChoosePhotoActivity extends WaterPermissionActivity implements View.OnClickListener {


    private static final int REQUEST_CODE = 1;
    private GridView photo_album;
    private ChoosePhotoAdapter choosePhotoAdapter;
    private List<String> allPhotosList;
    private List<String> pathList;
    private List<String> nameList;
    /**
     * Ends with a separator so file names can be appended directly. The directory is created with
     * mkdir, which makes only the last level.
     */
    private String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "assistant" + File.separator;
    private Uri photoUri;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private int screenWidth;
    /**
     * Edge of each square tile: three columns share the screen width minus two 3dp gaps. For
     * example, 1080px at 3x density gives (1080 - 2*9) / 3 = 354px, with integer division dropping
     * any remainder.
     */
    private int pic_width;
    /**
     * Selected paths in tap order. The adapter numbers each tile by its index here plus one. Both
     * the top-right button and a multiple-mode camera shot return this list as pathList.
     */
    private ArrayList<String> choosePathList;
    public static final String MULTIPLE = "multiple";
    public static final String CHOICE_PHOTO = "choicePhoto";
    public static final String MAX_NUM = "maxnum";
    private boolean isMultiple;
    /**
     * Kept in a field because on API 23 and later the camera result is read from this path, not
     * from the returned intent.
     */
    private String cameraFielPath;
    private int max_num;
    private String takePhotoName;

    @Override
    protected void initWidget() {
        tv_title = findViewById(R.id.tv_title);
        photo_album = findViewById(R.id.photo_album);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        Intent intent = getIntent();
        isMultiple = intent.getBooleanExtra(MULTIPLE, false);
        if (isMultiple) {
            // Defaults to 0 when absent, and then every add and every camera tap only shows the
            // limit toast.
            max_num = intent.getIntExtra(MAX_NUM, 0);
            // Paths from an earlier selection arrive preselected. A null or empty list is replaced
            // by a fresh one.
            choosePathList = intent.getStringArrayListExtra(CHOICE_PHOTO);
            if (NullUtil.isListEmpty(choosePathList)) {
                choosePathList = new ArrayList<>();
            }
        } else {
            choosePathList = new ArrayList<>();
        }
        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        tv_title.setText("选择图片");
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(type);
        screenWidth = PxUtils.getScreenWidth(this);
        pic_width = (screenWidth - PxUtils.dp2px(this, 3.0F) * 2) / 3;
        allPhotosList = new ArrayList<>();
        pathList = new ArrayList<>();
        nameList = new ArrayList<>();
        choosePhotoAdapter = new ChoosePhotoAdapter(this, allPhotosList);
        photo_album.setAdapter(choosePhotoAdapter);
        // Starts the permission chain: doSDRead asks for the write permission, and only doSDWrite
        // loads the photos.
        requestPermission("android.permission.READ_EXTERNAL_STORAGE");
        photo_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMultiple) {
                    // In multiple mode the camera tile honours the limit: with max_num 3 and three
                    // paths chosen, it only shows the toast.
                    if (position == 0) {
                        if (choosePathList.size() < max_num) {
                            startCamera();
                        } else {
                            ToastUtils.showToast(ChoosePhotoActivity.this, "最多只能选" + max_num + "张图片");
                        }
                    } else {
                        // Tapping a chosen photo deselects it, which shifts the numbers on photos
                        // chosen after it. For example, removing the first of A, B, C renumbers B
                        // to 1 and C to 2.
                        if (hasPic(allPhotosList.get(position))) {
                            choosePathList.remove(allPhotosList.get(position));
                            choosePhotoAdapter.notifyDataSetChanged();
                        } else {
                            if (choosePathList.size() < max_num) {
                                choosePathList.add(allPhotosList.get(position));
                                choosePhotoAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(ChoosePhotoActivity.this, "最多只能选" + max_num + "张图片");
                            }
                        }
                    }

                } else {
                    if (position == 0) {
                        startCamera();
                    } else {
                        // Single mode returns the path and display name at the same position,
                        // which relies on both lists carrying the leading blank.
                        Intent intent = new Intent();
                        intent.putExtra("path", allPhotosList.get(position));
                        intent.putExtra("name", nameList.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }
        });
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

    }

    /**
     * Lookup uses string equality, so a path matches only if it is spelled identically.
     */
    private boolean hasPic(String pic) {
        return choosePathList.contains(pic);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_right) {
            //点击右上角
            Intent intent = new Intent();
            // In single mode this list is empty, so the caller gets an empty pathList.
            intent.putStringArrayListExtra("pathList", choosePathList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_photo;
    }

    public int getPic_width() {
        return pic_width;
    }


    // 获取所有照片
    private void getAllPhotos() {
        // Queries every image row with no projection or filter, in the provider's default order.
        Cursor c1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (c1.moveToNext()) {
            byte[] data = c1.getBlob(c1.getColumnIndex(MediaStore.Images.Media.DATA));
            String name = c1.getString(c1.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // The last byte of each DATA blob is left out before the bytes are turned into a
            // String with the default charset.
            pathList.add(new String(data, 0, data.length - 1));
            nameList.add(name);
        }
        c1.close();
        allPhotosList.clear();
        // The blank entry at index 0 stands for the camera tile, and nameList gets the same blank
        // below so the indexes match. For example, photos A and B give ["", A, B] and ["", nameA,
        // nameB].
        allPhotosList.add("");
        allPhotosList.addAll(pathList);

        List<String> list = new ArrayList<>();
        list.addAll(nameList);
        nameList.clear();
        nameList.add("");
        nameList.addAll(list);

        choosePhotoAdapter.notifyDataSetChanged();
    }

    private void startCamera() {
        // Only requests the permission; the camera is opened from doCamera.
        requestPermission("android.permission.CAMERA");
    }

    @Override
    protected void doCamera() {

        File dir = new File(path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is also kept in the field, because the pre-23 result returns it as "name".
        takePhotoName = getPhotoFileName() + ".jpg";
        String takePhotoName = this.takePhotoName;
        // API 23 and later give the camera a FileProvider content URI under the given authority,
        // plus read access to it. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            cameraFielPath = path + takePhotoName;
            Uri uri = FileProvider.getUriForFile(this, "cn.gd95009.zhushou.fileProvider", new File(cameraFielPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // REQUEST_CODE is the value onActivityResult checks.
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            // Without mounted storage nothing is launched, and the tap has no visible effect.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (!dir.exists()) {
                    dir.mkdir();
                }
                photoUri = Uri.fromFile(new File(path + takePhotoName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

    }

    @Override
    protected void doSDRead() {
        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    protected void doSDWrite() {
        getAllPhotos();
    }

    @Override
    protected void dontGot() {
        ToastUtils.showToast(this, "您未获取相应权限，不能使用该功能");
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Timestamp to the second in the default locale: IMG_, then eight date digits, an
        // underscore and six time digits, with ".jpg" added by the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "IMG_" + dateFormat.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the picker open with the selection unchanged.
        if (resultCode != RESULT_OK) {
            /* 这里是当拍照，或者获取相册没有选择返回的状态 */
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // On API 23 and later the file at cameraFielPath is taken as the shot, whatever the
            // returned intent holds. Only the path is returned, without a name.
            if (Build.VERSION.SDK_INT >= 23) {
                if (data != null) {
                    if (data.getData() != null) {
                        Uri.fromFile(new File(cameraFielPath));
                        BitmapFactory.decodeFile(cameraFielPath);
                    }
                }
                Intent intent = new Intent();
                if (isMultiple) {
                    // The limit was checked before the camera started, so this append cannot
                    // exceed max_num.
                    choosePathList.add(cameraFielPath);
                    intent.putStringArrayListExtra("pathList", choosePathList);
                } else {
                    intent.putExtra("path", cameraFielPath);
                }
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Older versions prefer a URI in the returned intent and fall back to the photoUri
                // set in doCamera. With neither, nothing is returned and the picker stays open.
                Uri url = null;
                if (data != null) {
                    if (data.getData() != null) {
                        url = data.getData();
                    }
                }
                if (url == null && photoUri != null) {
                    url = photoUri;
                }
                if (url == null) {
                    return;
                }
                try {

                    // File(URI) accepts only file: URIs, so a content: URI throws
                    // IllegalArgumentException. That exception is caught and leaves the picker
                    // open.
                    File file = new File(new URI(url.toString()));
                    String path = file.getPath();

                    Intent intent = new Intent();
                    if (isMultiple) {
                        choosePathList.add(path);
                        intent.putStringArrayListExtra("pathList", choosePathList);
                    } else {
                        intent.putExtra("path", path);
                    }
                    // Unlike the API 23 branch, this one also returns "name".
                    intent.putExtra("name", takePhotoName);

                    setResult(RESULT_OK, intent);
                    finish();
                } catch (URISyntaxException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Returns the live list, not a copy, so the adapter always sees the current selection.
     */
    public List<String> getChoosePathList() {
        return choosePathList;
    }

}
