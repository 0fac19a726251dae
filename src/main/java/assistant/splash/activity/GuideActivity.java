/*
 * Runs the first-start guide, unless an area_code is already stored in the "assistant"
 * preferences; then it goes home and finishes. The pager shows three fixed pages. Selecting the
 * third asks for fine location, and once it is granted doAccessFineLocation starts one Baidu
 * location fix whose city name and code go to that page. viewHeadHeight is only held here for the
 * pages to set and read.
 */
package assistant.splash.activity;

import android.Manifest;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import assistant.base.WaterPermissionActivity;
import assistant.splash.fragment.BlueFragment;
import assistant.splash.fragment.GreenFragment;
import assistant.splash.fragment.RedFragment;

import cn.gd95009.zhushou.R;

import utils.AppUtils;

/**
 * First-run guide: the Red, Green and Blue pages in that order. Green measures the header height
 * that Blue reads; Blue gets the located city once it is shown. A chosen area skips the guide.
 */
public class GuideActivity extends WaterPermissionActivity {
    private int viewHeadHeight;
    private BlueFragment blueFragment;
    private LocationClient locationClient;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initWidget() {
        // Only the presence of area_code matters, not its value.
        if (getSharedPreferences("assistant", Context.MODE_PRIVATE).contains("area_code")) {
            AppUtils.toHome(this, null);
            // finish plus return keeps the pager from being set up in a closing activity.
            finish();
            return;
        }
        blueFragment = new BlueFragment();
        // The array fixes the page order; index 2 is the BlueFragment the location result goes to.
        final Fragment[] pages = {new RedFragment(), new GreenFragment(), blueFragment};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 2) {
                    // After recreation the pager may restore an existing fragment instead of
                    // calling getItem, so the field is pointed at the instance actually shown.
                    blueFragment = (BlueFragment) item;
                }
                return item;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // locationClient is created only once permission is granted, so until then each
                // visit to page 2 asks again; after that this check stops it.
                if (position == 2 && locationClient == null) {
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });
    }

    @Override
    protected void doAccessFineLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback limits this to one fix.
                locationClient.stop();
                // The page may be gone by the time the fix arrives; its text is only set while it
                // is attached.
                if (blueFragment.isAdded()) {
                    blueFragment.setButtonText(location.getCity(), location.getCityCode());
                }
            }
        });
        locationClient.start();
    }

    public int getViewHeadHeight() {
        return viewHeadHeight;
    }

    public void setViewHeadHeight(int viewHeadHeight) {
        this.viewHeadHeight = viewHeadHeight;
    }
}
