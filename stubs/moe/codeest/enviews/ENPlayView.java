// Stand-in for ENViews' moe.codeest.enviews.ENPlayView (library not served): the play/pause button of
// the video player, drawn for its current state.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a pause sign (two bars) while playing and a play triangle otherwise. The duration is the
 * length of the switch animation, kept for callers; the switch itself is immediate.
 */
public class ENPlayView extends View {

    private boolean playing;
    private int duration = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Shows the playing state (pause sign). */
    public void play() {
        playing = true;
        invalidate();
    }

    /** Shows the paused state (play triangle). */
    public void pause() {
        playing = false;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) / 2;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        float half = size / 2;
        if (playing) {
            float bar = half / 2;
            canvas.drawRect(cx - half, cy - half, cx - half + bar, cy + half, paint);
            canvas.drawRect(cx + half - bar, cy - half, cx + half, cy + half, paint);
        } else {
            Path triangle = new Path();
            triangle.moveTo(cx - half * 0.8f, cy - half);
            triangle.lineTo(cx - half * 0.8f, cy + half);
            triangle.lineTo(cx + half, cy);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }
}
