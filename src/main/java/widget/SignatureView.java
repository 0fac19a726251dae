/*
 * Collects finger strokes into one Path, draws them live, and on submit() renders them black on
 * white into a new bitmap the size of the view before clearing the pad. Touch events feed the
 * shared path: DOWN starts a new subpath, MOVE extends it and records that something was drawn,
 * and each change invalidates so onDraw repaints the same path with the same paint. Before the
 * first layout, submit() falls back to a 1×1 bitmap.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the user signs on with a finger. submit() hands the signature, black on white at the
 * view's size, to the listener and clears the pad for the next signature.
 */
public class SignatureView extends View {
    /**
     * Holds every stroke since the last clear as separate subpaths; onDraw and submit both draw it
     * with the same paint, so the screen and the exported bitmap match.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only once a MOVE adds a segment, so a bare tap (DOWN, then UP) leaves it false.
     */
    private boolean hasPath;
    private SubImageListenr listenr;

    public interface SubImageListenr {
        void doSubmit(Bitmap bitmap);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is 4 dp in pixels, e.g. 12 px at density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setListenr(SubImageListenr listenr) {
        this.listenr = listenr;
    }

    public boolean isHasPath() {
        return hasPath;
    }

    public void clear() {
        path.reset();
        hasPath = false;
        invalidate();
    }

    public void submit() {
        // Math.max keeps each side at least 1, because createBitmap throws on a zero dimension, as
        // the view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent, so it is filled white before the strokes go on.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // The strokes are already in the bitmap, so clearing first is safe; the listener then runs
        // with an empty pad and hasPath false.
        clear();
        if (listenr != null) listenr.doSubmit(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll containers from taking over the rest of the
                // gesture, so vertical strokes are not read as scrolls.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                hasPath = true;
                break;
            default:
                // UP, CANCEL and other actions change nothing, so they are consumed without a
                // repaint.
                return true;
        }
        invalidate();
        // Returning true for DOWN is what makes the view receive the MOVE events that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
