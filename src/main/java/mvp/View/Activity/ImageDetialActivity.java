package mvp.View.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import utils.ImageUtils;

/**
 * One image (extra url) on the whole screen; a tap closes it.
 */
public class ImageDetialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        ImageUtils.loadImage(image, getIntent().getStringExtra("url"));
        image.setOnClickListener(v -> finish());
    }
}
