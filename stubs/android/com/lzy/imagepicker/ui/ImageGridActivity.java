// Replacement of ImagePicker's ImageGridActivity for this build: grid of the device's images (MediaStore, else Pictures/DCIM) and a camera cell; returns the ticked ImageItems with RESULT_CODE_ITEMS; EXTRAS_TAKE_PICKERS opens the camera.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE = 2;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean direct;
    private File photo;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        direct = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        if (savedInstanceState != null && savedInstanceState.getString("photo") != null) {
            photo = new File(savedInstanceState.getString("photo"));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF393A3F);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextColor(Color.WHITE);
        done.setOnClickListener(v -> {
            if (!selected.isEmpty()) deliver(new ArrayList<>(selected));
        });
        bar.addView(done);
        root.addView(bar);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (picker.isShowCamera() ? 1 : 0);
            }

            @Override
            public ImageItem getItem(int position) {
                return images.get(picker.isShowCamera() ? position - 1 : position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                if (picker.isShowCamera() && position == 0) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(0xFF3C3C3C);
                    camera.setTextColor(Color.WHITE);
                    cell.addView(camera);
                    return cell;
                }
                ImageItem item = getItem(position);
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
                if (picker.isMultiMode()) {
                    CheckBox check = new CheckBox(ImageGridActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    check.setChecked(selected.contains(item));
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        // Unlike the library, tapping a picture in multi mode ticks or unticks it rather than
        // opening a preview; the check box only shows the state.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (picker.isShowCamera() && position == 0) {
                withPermission(Manifest.permission.CAMERA, REQUEST_CAMERA);
                return;
            }
            ImageItem item = (ImageItem) adapter.getItem(position);
            if (!picker.isMultiMode()) {
                ArrayList<ImageItem> one = new ArrayList<>();
                one.add(item);
                deliver(one);
            } else if (selected.remove(item)) {
                refreshDone();
            } else if (selected.size() < picker.getSelectLimit()) {
                selected.add(item);
                refreshDone();
            } else {
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refreshDone();
        if (direct) {
            if (savedInstanceState == null) withPermission(Manifest.permission.CAMERA, REQUEST_CAMERA);
        } else withPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) outState.putString("photo", photo.getAbsolutePath());
    }

    private void refreshDone() {
        done.setText(picker.isMultiMode() ? "完成(" + selected.size() + "/" + picker.getSelectLimit() + ")" : "");
        adapter.notifyDataSetChanged();
    }

    private void withPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) permitted(requestCode);
        else ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) permitted(requestCode);
        else if (direct) finish();
    }

    private void permitted(int requestCode) {
        if (requestCode == REQUEST_STORAGE) {
            images.clear();
            images.addAll(loadImages());
            adapter.notifyDataSetChanged();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The app must declare a FileProvider whose authority is the package name plus
        // ".fileProvider"; the library brings its own provider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (direct) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            item.name = photo.getName();
            item.addTime = System.currentTimeMillis() / 1000;
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            deliver(one);
        } else if (direct) {
            finish();
        }
    }

    private void deliver(ArrayList<ImageItem> items) {
        for (ImageItem item : items) {
            try {
                // With no crop screen here, a crop that fails leaves the item on its original
                // file, and the item is still returned.
                picker.cropIfSingle(this, item);
            } catch (IOException e) {
                Log.e("ImagePicker", "crop failed, keeping " + item.path, e);
            }
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private ArrayList<ImageItem> loadImages() {
        ArrayList<ImageItem> list = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.name = c.getString(1);
                item.addTime = c.getLong(2);
                if (item.path != null && new File(item.path).isFile()) list.add(item);
            }
        }
        // The library reads MediaStore only. Here, when that gives nothing, the public Pictures
        // and DCIM folders and the app's own Pictures folder are walked recursively for image
        // files, which are then sorted newest first.
        if (list.isEmpty()) {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), list);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), list);
            collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), list);
            Collections.sort(list, (a, b) -> Long.compare(b.addTime, a.addTime));
        }
        return list;
    }

    private static void collect(File dir, ArrayList<ImageItem> list) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, list);
            } else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp") || n.endsWith(".gif")) {
                ImageItem item = new ImageItem();
                item.path = f.getAbsolutePath();
                item.name = f.getName();
                item.addTime = f.lastModified() / 1000;
                list.add(item);
            }
        }
    }
}
