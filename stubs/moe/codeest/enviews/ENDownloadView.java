// Stand-in for ENViews' moe.codeest.enviews.ENDownloadView (library not served): the loading
// indicator of the video player, drawn as a plain circle for its current state.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download/loading indicator with a state: STATE_PRE (0, an arrow in a circle) until start, then
 * STATE_DOWNLOADING (1, a ring with a quarter arc); reset goes back to STATE_PRE. The field q holds
 * the state (the app's animation listener writes it directly, then calls a(view) to redraw).
 */
public class ENDownloadView extends View {

    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    /** The current state. */
    public int q = STATE_PRE;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(stroke);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.WHITE);
    }

    /** Redraws view in its current state. */
    public static void a(ENDownloadView view) {
        view.invalidate();
    }

    public int getCurrentState() {
        return q;
    }

    /** Enters the downloading state. */
    public void start() {
        q = STATE_DOWNLOADING;
        invalidate();
    }

    /** Back to the state before start. */
    public void reset() {
        q = STATE_PRE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2 - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (q == STATE_DOWNLOADING) {
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(oval, -90, 90, false, markPaint);
        } else {
            float arm = radius / 2;
            canvas.drawLine(cx, cy - arm, cx, cy + arm, markPaint);
            canvas.drawLine(cx - arm / 2, cy + arm / 2, cx, cy + arm, markPaint);
            canvas.drawLine(cx + arm / 2, cy + arm / 2, cx, cy + arm, markPaint);
        }
    }
}
