// Replacement of SmartRefreshLayout 1.x's SpinnerStyle for this build: the footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
