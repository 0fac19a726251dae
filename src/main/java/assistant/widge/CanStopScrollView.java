package assistant.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose touch scrolling is switched off while needStop is set; scrolling from code
 * (fullScroll) still works.
 */
public class CanStopScrollView extends ScrollView {
    private boolean needStop;

    public CanStopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedStop(boolean needStop) {
        this.needStop = needStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !needStop && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !needStop && super.onTouchEvent(ev);
    }
}
