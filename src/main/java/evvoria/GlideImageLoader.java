/*
 * Supplies the image picker library's ImageLoader by delegating to Glide. Thumbnails are loaded as
 * local files and previews from the raw path string, and neither request uses Glide's memory
 * cache.
 */
package evvoria;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.gd95009.zhushou.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 此处使用的是Glide图片加载框架，如需更换其他图片加载框架，修改这里即可
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a local file path; the default image
        // shows while loading and on error.
        Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .skipMemoryCache(true)
                        .fallback(new ColorDrawable(Color.RED)))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Passing the raw string lets Glide resolve it as it would any string model; no
        // placeholder is set.
        Glide.with(activity)                             //配置上下文
                .load(path)      //设置图片路径
                .apply(new RequestOptions()
                        .skipMemoryCache(true))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
