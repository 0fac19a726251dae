// Replacement of SmartRefreshLayout 1.x's ClassicsFooter for this build: a text line below the content ("上拉加载更多" / "正在加载...").
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        onStateChanged(RefreshState.None);
    }

    // Translate is the only style here: the footer always moves up with the content.
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    // As in the library, a translating footer keeps its own colours.
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshState state) {
        setText(state == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
    }
}
