// Replacement of SmartRefreshLayout 1.x's RefreshInternal for this build: what the layout needs of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
