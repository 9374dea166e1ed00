/*
 * Fixes its size, colour and unit when built, and recomputes the whole picture from the current
 * clock on each draw. It then schedules its own next draw a minute later, so the sun moves without
 * any other code invalidating it.
 */
package app.solunar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.Calendar;

/**
 * The sun's path over the day, in the theme colour: a horizon line, the arc of the sky above it
 * and the sun on the circle at the time of day, rising at 6:00 on the left, highest at noon and
 * setting at 18:00 on the right; at night it is below the horizon. Needs no network.
 */
public final class SunTimeWidget extends RelativeLayout {
    public final int viewWidth;
    public final int viewHeight;
    public final int unit;
    public final String color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF sky = new RectF();

    public SunTimeWidget(Context context, int width, int height, String color) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        this.color = color;
        // One 60th of the width, for example 10 on a 600 wide view. It is the stroke width, and
        // three units make the sun's radius and the arc's inset.
        unit = width / 60;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = viewWidth / 2f;
        float horizon = viewHeight * 3 / 4f;
        // The arc must fit both beside and above the horizon: 600 by 400 gives centerX 300,
        // horizon 300 and, with unit 10, radius 270.
        float radius = Math.min(centerX, horizon) - unit * 3;
        paint.setColor(Color.parseColor("#" + color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        canvas.drawLine(unit, horizon, viewWidth - unit, horizon, paint);
        sky.set(centerX - radius, horizon - radius, centerX + radius, horizon + radius);
        canvas.drawArc(sky, 180f, 180f, false, paint);
        // Midnight is straight down (90 degrees from 3 o'clock), and the sun turns once a day.
        Calendar now = Calendar.getInstance();
        double minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Screen y grows downward. Noon (minute 720) gives 90 + 180 = 270 degrees, where sin is
        // -1, straight up. 6:00 gives 180, the left end of the horizon, and 18:00 gives 360, the
        // right end.
        double angle = Math.toRadians(90 + minutes * 360 / 1440);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (centerX + radius * Math.cos(angle)), (float) (horizon + radius * Math.sin(angle)), unit * 3, paint);
        postInvalidateDelayed(60000L);
    }
}
