/*
 * Styles the title and role text with the bundled font and measures the header spacer once layout
 * has run. It hands that height to GuideActivity, so BlueFragment can size its own spacer to
 * match.
 */
package assistant.splash.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;
import assistant.splash.activity.GuideActivity;

import cn.gd95009.zhushou.R;

public class GreenFragment extends WaterBaseFragment {
    private TextView tv_title_one;
    private TextView tv_role;
    private View view_head;
    private GuideActivity guideActivity;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_green;
    }
    @Override
    protected void initWidget(View root) {
        guideActivity = (GuideActivity) activity;
        tv_title_one = root.findViewById(R.id.tv_title_one);
        tv_role = root.findViewById(R.id.tv_role);
        view_head = root.findViewById(R.id.view_head);
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/type1.TTF");
        tv_title_one.setTypeface(typeFace);
        tv_role.setTypeface(typeFace);
        //界面发生变化时异步动态获取属性
        ViewTreeObserver vto = view_head.getViewTreeObserver();
        // The measured height is only known after layout, so it is read in a global-layout
        // callback; read in initWidget it would still be 0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewHeight = view_head.getMeasuredHeight();
                if (guideActivity != null){
                    guideActivity.setViewHeadHeight(viewHeight);
                }
                // From API 16 on, the listener removes itself after its first call; on older
                // versions it stays and reports the height on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view_head.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
