/*
 * Vertical index of 27 symbols, A to Z followed by #, drawn in equal-height cells. A touch or
 * slide maps the finger's y position to a cell, and the listener is notified only when the touched
 * cell changes. lastIndex holds the last reported cell so moves within it stay silent, and it
 * resets when the gesture ends.
 */
package customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z (and #) letter bar; touching or sliding over it reports each newly touched letter.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lastIndex = -1;
    private onTouchListener listener;

    public interface onTouchListener {
        void onTouchLetter(String letter);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setonTouchListener(onTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each symbol gets height divided by 27; for example, a 540 px bar gives 20 px cells.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Text is drawn from its baseline, so adding a third of the text size moves it down to
            // about the cell's vertical centre.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On a 540 px bar, y = 105 gives 105 / 540 * 27 = 5.25, which the cast cuts to 5,
                // so the letter is "F". A y past the bottom edge gives 27 or more and is skipped.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (listener != null) listener.onTouchLetter(LETTERS[index]);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture, so the next touch on the same
                // letter is reported again.
                lastIndex = -1;
        }
        // Returning true keeps the move events of this gesture coming.
        return true;
    }
}
