// Replacement of ImagePicker's ImagePicker for this build: the shared picker settings and result keys; in single mode with crop on, the picked image is cut to the centred focus rectangle and scaled to the output size (no crop screen).
package com.lzy.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    // The crop is always the rectangle itself, so these two change nothing here.
    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** In single mode with crop on, replaces the item's file by its crop in the cache folder "cropTemp". */
    public void cropIfSingle(Context context, ImageItem item) throws IOException {
        if (multiMode || !crop) return;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= outPutX && o.outHeight / (o.inSampleSize * 2) >= outPutY) o.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(item.path, o);
        if (src == null) throw new IOException("not an image: " + item.path);
        float scale = Math.min((float) src.getWidth() / focusWidth, (float) src.getHeight() / focusHeight);
        // The cut keeps the focus aspect ratio at the largest size that fits and always sits in
        // the middle, where the library's crop screen lets the user move it. For example, a
        // 1120×560 bitmap with a 280×280 focus gives scale 2, so the cut is 560×560 starting at x
        // 280, y 0.
        int w = (int) (focusWidth * scale), h = (int) (focusHeight * scale);
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(cut, outPutX, outPutY, true);
        File dir = new File(context.getCacheDir(), "cropTemp");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        item.path = file.getAbsolutePath();
        item.name = file.getName();
    }
}
