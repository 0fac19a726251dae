// Replacement of SmartRefreshLayout 1.x's RefreshHeader for this build: the view shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
