// Replacement of SmartRefreshLayout 1.x's SmartRefreshLayout for this build: wraps its content; a drag down at the top (or autoRefresh) / up at the bottom calls onRefresh / onLoadMore until finishRefresh / finishLoadMore (srl* XML attributes are not read).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean footerTranslationContent = true;
    private RefreshState state = RefreshState.None;
    private float spinner;
    private float downY;
    private int dragDir;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RefreshHeader) header = (RefreshHeader) v;
            else if (v instanceof RefreshFooter) footer = (RefreshFooter) v;
            else content = v;
        }
        if (header == null) {
            header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new MaterialHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getPaddingLeft() + getPaddingRight(), h = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            w += content.getMeasuredWidth();
            h += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
        int edgeWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.getView().measure(edgeWidth, edgeHeight);
        if (footer != null) footer.getView().measure(edgeWidth, edgeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(0, -v.getMeasuredHeight(), r - l, 0);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(0, b - t, r - l, b - t + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0 && isEnabled() && state == RefreshState.None && content != null) {
                    float dy = y - downY;
                    if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) dragDir = 1;
                    else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) dragDir = -1;
                    if (dragDir != 0) {
                        downY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDir != 0) {
                    float offset = (y - downY) / 2;
                    moveSpinner(dragDir > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDir != 0) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == VISIBLE && canScroll(c, direction)) return true;
            }
        }
        return false;
    }

    private void release() {
        int dir = dragDir;
        dragDir = 0;
        if (dir > 0 && spinner >= extent(header.getView())) {
            refresh();
        } else if (dir < 0 && -spinner >= extent(footer.getView())) {
            setState(RefreshState.Loading);
            animateSpinner(-extent(footer.getView()));
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else {
            animateSpinner(0);
        }
    }

    private void refresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(extent(header.getView()));
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private static int extent(View v) {
        return Math.max(v.getMeasuredHeight(), v.getMinimumHeight());
    }

    private void setState(RefreshState s) {
        state = s;
        header.onStateChanged(s);
        footer.onStateChanged(s);
    }

    private void moveSpinner(float value) {
        spinner = value;
        header.getView().setTranslationY(Math.max(value, 0));
        footer.getView().setTranslationY(Math.min(value, 0));
        if (content != null) content.setTranslationY(value > 0 || footerTranslationContent ? value : 0);
    }

    private void animateSpinner(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, to).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Opens the header and calls onRefresh once the layout is on screen. */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh || header == null) return false;
        setState(RefreshState.Refreshing);
        post(this::refresh);
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** As in the library, a load-more listener turns loading more on unless setEnableLoadMore was called. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
        return this;
    }
}
