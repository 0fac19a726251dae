/*
 * Blurs images inside Glide's transformation pipeline using RenderScript's built-in Gaussian blur.
 * transform passes each decoded bitmap to blurBitmap, which scales it to the requested output
 * size, blurs it into a second bitmap and returns that bitmap. The blur radius is instance state
 * that blurBitmap may rewrite on first use.
 */
package evvoria;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide高斯模糊
 */
public class BlurTransformation extends BitmapTransformation {

    private Context context;

    /**
     * Stays 20 unless the two-argument constructor sets it; a value of 0, a negative value or one
     * above 25 is replaced with 20 on the first blur, and the field keeps that value.
     */
    private int blurRadius = 20; //模糊半径

    public BlurTransformation(Context context) {
        super();
        this.context = context;
    }

    public BlurTransformation(Context context, int blurRadius) {
        super();
        this.context = context;
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(context, toTransform, outWidth, outHeight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Bitmap blurBitmap(Context context, Bitmap bitmap, int outWidth, int outHeight) {
        // Blurring runs at output size, so a 1000x800 source requested at 200x160 is blurred as
        // 200x160 pixels.
        final Bitmap out = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);

        Bitmap copy = Bitmap.createBitmap(out);

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation blurInput = Allocation.createFromBitmap(rs, out);

        Allocation blurOutput = Allocation.createFromBitmap(rs, copy);

        // 半径超出 0~25 时回退到默认值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (blurRadius <= 0 || blurRadius > 25) {
                blurRadius = 20;
            }
            blur.setRadius(blurRadius);
        }
        blur.setInput(blurInput);

        blur.forEach(blurOutput);

        // Moves the blurred pixels from the output allocation into copy, which is the bitmap
        // returned.
        blurOutput.copyTo(copy);

        // Native objects are freed on every call, since a new RenderScript context is made for
        // each bitmap.
        blurInput.destroy();
        blurOutput.destroy();
        blur.destroy();
        rs.destroy();

        return copy;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
