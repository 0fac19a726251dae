// Replacement of SmartRefreshLayout 1.x's DefaultRefreshFooterCreator for this build: builds the footer of each layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
