// Replacement of SmartRefreshLayout 1.x's MaterialHeader for this build: a spinning progress circle above the content, tinted with the first primary colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    @Override
    public void onStateChanged(RefreshState state) {
    }
}
