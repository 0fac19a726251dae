/*
 * Full-screen picture viewer. It reads the string list "listPic" and the start index "site" from
 * the launching Intent. A ViewPager then pages through the pictures, and its adapter builds one
 * ImageView per page, loaded by Glide. The pager adds and removes these page views itself through
 * instantiateItem and destroyItem. A tap on any picture finishes the activity.
 */
package assistant.widge.bigpic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import assistant.base.WaterBaseActivity;
import cn.gd95009.zhushou.R;

/**
 * Shows the pictures of "listPic" (paths or URLs) full size, starting at "site"; a tap closes it.
 */
public class BigPicActivity extends WaterBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initWidget() {
        @SuppressWarnings("unchecked")
        final List<String> listPic = (List<String>) getIntent().getSerializableExtra("listPic");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "listPic" extra gives an empty pager instead of a crash.
                // instantiateItem only runs for positions below this count, so it can index the
                // list directly.
                return listPic == null ? 0 : listPic.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, so an identity check matches a page
                // to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigPicActivity.this);
                Glide.with(BigPicActivity.this).load(listPic.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so the index refers to real pages. The default 0 shows the
        // first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("site", 0));
    }
}
