/*
 * Shows a maintenance confirmation list screen with a blue action bar, a white back icon, a title
 * drawn in a font file from assets, and a view pager with an underline indicator. After the first
 * layout pass the underline is centred in the left half of the screen.
 */
package mvp.View.Activity;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.utils.ScreenUtil;

import mvp.Contract.Activity.ZhongTi_SaferMaintainConfirm_Contract;
import mvp.Presenter.Activity.ZhongTi_SaferMaintainConfirm_Presenter;

@Deprecated
@Route(path = "/ARouterHttp/zhongti/SaferMaintainConfirm")
public class ZhongTi_SaferMaintainConfirm_View extends BaseActivity<ZhongTi_SaferMaintainConfirm_Contract.View, ZhongTi_SaferMaintainConfirm_Presenter> implements ZhongTi_SaferMaintainConfirm_Contract.View {

    private View view_bottom_line;
    private ViewPager viewpager;

    @Override
    protected void initActionBar() {
        // Loads the title font from the assets folder each time the action bar is set up.
        setActionBar("保养确认列表", com.just.agentweb.R.color.white, R.color.blue1, true, false);

        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(fontFace);
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    public ZhongTi_SaferMaintainConfirm_Presenter initPresenter() {
        return new ZhongTi_SaferMaintainConfirm_Presenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matain_confirm;
    }

    @Override
    protected void initView() {
        initImmersionBar(R.color.blue1, false);

        view_bottom_line = (View) findViewById(R.id.view_bottom_line);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void init() {
        VectorDrawableCompat vectorbBackground = VectorDrawableCompat.create(this.getResources(), R.drawable.svg_ic_back_white, this.getTheme());
        toolbar_img_left.setImageDrawable(vectorbBackground);

        // Waits for layout, because the line's measured width is not known until then.
        view_bottom_line.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) view_bottom_line.getLayoutParams();
                // Centres the line in the left half of the screen: with a 1080 px screen and a 140
                // px line, the margin is (540 - 140) / 2 = 200.
                llp.leftMargin = (ScreenUtil.getScreenWidth(mContext) / 2 - view_bottom_line.getMeasuredWidth()) / 2;
                view_bottom_line.setLayoutParams(llp);

                // Removes the listener after its first run; removeOnGlobalLayoutListener exists
                // only from API 16, so older devices keep the listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view_bottom_line.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onClickListener() {

    }

}
