package assistant.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL or local path with Glide, showing errorResId while loading and on failure.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, int errorResId, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(errorResId).error(errorResId))
                .into(imageView);
    }
}
