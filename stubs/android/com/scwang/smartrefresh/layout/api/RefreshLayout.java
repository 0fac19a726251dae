// Replacement of SmartRefreshLayout 1.x's RefreshLayout for this build: the calls listeners and creators make on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setPrimaryColorsId(int... colorIds);
}
