/*
 * Supplies a fixed three-page ViewPager whose pages are plain ImageViews. Each page is created on
 * demand with one of three guide backgrounds stretched to fill it, and is removed from the
 * container when the pager discards it.
 */
package assistant.splash.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.gd95009.zhushou.R;

/**
 * Class: GuideViewPagerAdapter，引导ViewPager的适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private Context context;

    public GuideViewPagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough to match a view to its page.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // getCount limits positions to 0 to 2, so every page gets one of the three images.
        switch (position){
            case 0:
                view.setImageResource(R.mipmap.guide_background_1);
                break;
            case 1:
                view.setImageResource(R.mipmap.guide_background_2);
                break;
            case 2:
                view.setImageResource(R.mipmap.guide_background_3);
                break;
        }
        // FIT_XY stretches the image to the page's width and height without keeping its aspect
        // ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
