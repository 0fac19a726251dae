// Replacement of SmartRefreshLayout 1.x's RefreshState for this build: idle, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false), Refreshing(true), Loading(true);

    public final boolean isOpening;

    RefreshState(boolean opening) {
        isOpening = opening;
    }
}
