/*
 * Draws from the system clock on every draw, not from stored time, and keeps redrawing while
 * animating is set. The attach and detach callbacks switch animating. hsv, paint, arcBounds, color
 * and strokeWidth are public and must be set by the code that builds the view before its first
 * draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.Calendar;

/**
 * The seconds ring round the analog clock: an arc from 12 o'clock, clockwise, as long as the
 * seconds hand's angle, in the theme colour. It repaints once a second while attached.
 */
public final class ClockSecondsView extends RelativeLayout {
    public float[] hsv;
    public boolean animating;
    public boolean initialized;
    public String color;
    public int viewWidth;
    public int viewHeight;
    public int strokeWidth;
    public Paint paint;
    public RectF arcBounds;
    public float[] secondsAngle;

    public ClockSecondsView(Context context) {
        super(context);
    }

    /** The seconds hand's angle in degrees, clockwise from 12, in hsv[0]: 30 seconds give 180. */
    public float[] getSecondsInDegree() {
        // Writes into hsv and returns that same array, so secondsAngle aliases hsv. Only whole
        // seconds count, so 59 seconds give 354 and the ring never closes.
        hsv[0] = Calendar.getInstance().get(Calendar.SECOND) * 6;
        return hsv;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        animating = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first, so the next draw does not post another one.
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        secondsAngle = getSecondsInDegree();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#" + color));
        // Angles of drawArc start at 3 o'clock, so 12 o'clock is -90.
        canvas.drawArc(arcBounds, -90f, secondsAngle[0], false, paint);
        if (animating) {
            // The first draw after attachment restarts this once-a-second loop.
            postInvalidateDelayed(1000L);
        }
    }
}
