/*
 * Applies the bundled fonts/type1.TTF typeface to the title and role text of the fragment_red
 * layout and holds no other state.
 */
package assistant.splash.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseFragment;

import cn.gd95009.zhushou.R;

public class RedFragment extends WaterBaseFragment {

    private TextView tv_title_one;
    private TextView tv_role;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_red;
    }
    @Override
    protected void initWidget(View root) {
        tv_title_one = root.findViewById(R.id.tv_title_one);
        tv_role = root.findViewById(R.id.tv_role);
        // Each fragment creates its own Typeface from the asset rather than sharing a single
        // instance.
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/type1.TTF");
        tv_title_one.setTypeface(typeFace);
        tv_role.setTypeface(typeFace);
    }
}
