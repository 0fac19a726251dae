// Replacement of SmartRefreshLayout 1.x's RefreshFooter for this build: the view shown below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
