/*
 * Draws one indicator dot as a circle at (centerX, centerY) for the item at currentPosition. The
 * radius, colour and paint all come from the IndicatorStyle held by bulletStyle. Callers set
 * currentPosition, centerX and centerY before each draw call, and the reverse flag decides which
 * scale animation enlarges the dot.
 */
package app.draw;

import app.animation.AnimationType;
import app.draw.data.IndicatorStyle;
import app.draw.drawer.BulletDrawer;
import app.draw.drawer.CellDrawer;
import app.draw.drawer.ColorDrawer;
import app.draw.drawer.FadeDrawer;
import app.draw.drawer.LayoutDrawer;
import app.draw.drawer.PaintHolder;
import app.draw.drawer.RangeDrawer;
import app.draw.drawer.ScaleDrawer;
import app.draw.drawer.SizeDrawer;
import app.draw.drawer.StyleSetDrawer;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class IndicatorDrawer {

    public PaintHolder bulletStyle;
    public RangeDrawer rangeStyle;
    public SizeDrawer sizeStyle;
    public ColorDrawer colorStyle;
    public StyleSetDrawer styleSet;
    public ScaleDrawer scaleStyle;
    public BulletDrawer bulletStyleDefault;
    public CellDrawer cellStyle;
    public LayoutDrawer layoutStyle;
    public FadeDrawer fadeStyle;

    public int currentPosition;
    public int centerX;
    public int centerY;


    /**
     * Draws nothing while bulletStyleDefault is null. Otherwise bulletStyle and its style must be
     * set, because style is cast to IndicatorStyle without a check.
     */
    public final void draw(Canvas canvas, boolean reverse) {
        if (bulletStyleDefault != null) {
            int position = currentPosition;
            int cx = centerX;
            int cy = centerY;
            PaintHolder paintHolder = bulletStyle;
            IndicatorStyle style = (IndicatorStyle) paintHolder.style;
            float radius = style.radius;
            int strokeWidth = style.strokeWidth;
            float scaleFactor = style.scaleFactor;
            int checkColor = style.selectedColor;
            int unCheckColor = style.unselectedColor;
            int selectPosition = style.selectedPosition;
            AnimationType animation = style.getAnimationType();

            // The radius is multiplied only for SCALE going forward or SCALE_DOWN going in
            // reverse. For example, radius 6 with scaleFactor 0.7 draws a circle of radius 4.2.
            if ((animation == AnimationType.SCALE && !reverse) || (animation == AnimationType.SCALE_DOWN && reverse)) {
                radius *= scaleFactor;
            }

            int color = selectPosition == position ? checkColor : unCheckColor;
            Paint paint;
            // Under FILL, a dot that is not selected uses the stroke paint, so it shows as an
            // outline strokeWidth wide. The selected dot, and every dot under other animations,
            // uses the fill paint.
            if (animation == AnimationType.FILL && selectPosition != position) {
                paint = paintHolder.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = (Paint) paintHolder.paint;
            }
            // The same paint objects are reused on every call, so the colour is set just before
            // drawing and replaces whatever the previous dot left.
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);

        }
    }
}
