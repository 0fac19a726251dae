package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    private static File dir(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /**
     * Writes the bitmap to a new file in the cache; its path, or null.
     */
    private static String write(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try {
            File file = File.createTempFile("img", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg", dir(context));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, quality, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves a signature bitmap as a PNG file and returns its path.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        return write(context, bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Scales the picture to at most 1280 px on its long side and JPEG-compresses it to about
     * 200 KB; returns the new file's path, or null when the file is no picture.
     */
    public static String getimage(Context context, String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > 1280) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return null;
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > 200 * 1024 && quality > 30) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        return write(context, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * Draws the text (lines split at '\n') in the lower left corner of a copy of the picture;
     * returns the copy's path, or "" when it fails.
     */
    public static String addWatermark(Context context, String path, String text) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) return "";
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(bitmap.getWidth() / 25f, 12f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        String[] lines = text.split("\n");
        float lineHeight = paint.getTextSize() * 1.3f;
        float y = bitmap.getHeight() - lineHeight * lines.length;
        for (String line : lines) {
            y += lineHeight;
            canvas.drawText(line, paint.getTextSize() / 2, y - paint.getTextSize() * 0.3f, paint);
        }
        String result = write(context, bitmap, Bitmap.CompressFormat.JPEG, 90);
        return result == null ? "" : result;
    }

    /**
     * A screenshot or downloaded picture: no camera make/model in its EXIF.
     */
    public static boolean getBitmapIsCapture(String path) {
        ExifInterface exif = exif(path);
        return exif == null || (exif.getAttribute(ExifInterface.TAG_MAKE) == null
                && exif.getAttribute(ExifInterface.TAG_MODEL) == null);
    }

    /**
     * The EXIF shooting time ("yyyy:MM:dd HH:mm:ss"), or null.
     */
    public static String getBitmapTime(String path) {
        ExifInterface exif = exif(path);
        if (exif == null) return null;
        String time = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        return time != null ? time : exif.getAttribute(ExifInterface.TAG_DATETIME);
    }

    private static ExifInterface exif(String path) {
        try {
            return new ExifInterface(path);
        } catch (IOException e) {
            return null;
        }
    }
}
