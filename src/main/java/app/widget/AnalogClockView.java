/*
 * Draws an analog clock face whose hands follow the current time. getSecondsInDegree reads
 * seconds, minutes and hours through three SimpleDateFormat fields and turns them into angles in
 * angleBuffer. onDraw paints edge ticks, the dial, three hands each with a short opposite tail,
 * and a center cap. Sizes come from public fields and handPaint, which must be set before the
 * first draw. Attaching to a window starts a PostedTask, and onDraw invalidates itself, so the
 * face keeps redrawing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.PostedTask;
import common.Tickable;
import app.icon.camera.ArcMath;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

public final class AnalogClockView extends RelativeLayout implements Tickable {
    public Paint handPaint;
    public String colorHex;
    public int viewWidth;
    public int viewHeight;
    public int tickSize;
    public PostedTask refreshTask;
    public Handler handler;
    public int minutes;
    public int seconds;
    public float[] handAngles;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    public Date now;
    public boolean attached;
    public boolean detached;
    public double angleRadians;
    public float handStartX;
    public float handStartY;
    public float handEndX;
    public int strokeBase;
    public float[] angleBuffer;
    public int centerX;
    public int centerY;
    public float touchX;
    public int radius;

    public AnalogClockView(Context context) {
        super(context);
    }

    /**
     * Returns angleBuffer as {second, minute, hour} in degrees: 6 per second and per minute, with
     * the minute hand gaining 0.1 per second, and 30 per hour plus 0.5 per minute. At 10:15:30
     * that gives 180, 93 and 307.5. now is always refreshed, but if any format is missing the
     * buffer comes back unchanged.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        if (secondFormat == null || minuteFormat == null || hourFormat == null) {
            return angleBuffer;
        }
        // Each format must print a plain integer, or Integer.parseInt throws
        // NumberFormatException.
        seconds = Integer.parseInt(secondFormat.format(now));
        minutes = Integer.parseInt(minuteFormat.format(now));
        int hours = Integer.parseInt(hourFormat.format(now));

        angleBuffer[0] = seconds * 6;
        float minuteFraction = seconds * .1f;
        angleBuffer[1] = minutes * 6 + minuteFraction;
        float minuteToHour = minutes * .5f;
        // hours is used as printed: 22 with 0 minutes gives 660, which sin and cos treat like 300.
        float hourAngle = (float) (hours * 30 + minuteToHour);
        angleBuffer[2] = hourAngle;
        return angleBuffer;
    }

    @Override
    public final void onAttachedToWindow() {
        // detached is cleared before super runs and attached is set after it. A new Handler and
        // PostedTask are made on every attach, and run() is called directly once.
        detached = false;
        super.onAttachedToWindow();
        attached = true;
        handler = new Handler();
        refreshTask = new PostedTask(this, 17);
        refreshTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Angles are read again on every frame, so each redraw shows the current time.
        handAngles = getSecondsInDegree();
        // tickSize / 2 is integer division, so tickSize 5 gives a 2 px stroke.
        handPaint.setStrokeWidth(tickSize / 2);
        handPaint.setStyle(Paint.Style.STROKE);
        // Color comes from colorHex. The ticks that follow are pairs of lines tickSize either side
        // of each midline, each running from tickSize to 4 × tickSize in from its edge.
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, handPaint);
        // Left Top
        canvas.drawLine(tickSize, viewHeight / 2 - tickSize, tickSize * 4, viewHeight / 2 - tickSize, handPaint);
        // Left Bottom
        canvas.drawLine(tickSize, viewHeight / 2 + tickSize, tickSize * 4, viewHeight / 2 + tickSize, handPaint);
        // Right Top
        canvas.drawLine(viewWidth - tickSize, viewHeight / 2 - tickSize, viewWidth - tickSize * 4, viewHeight / 2 - tickSize, handPaint);
        // Right Bottom
        canvas.drawLine(viewWidth - tickSize, viewHeight / 2 + tickSize, viewWidth - tickSize * 4, viewHeight / 2 + tickSize, handPaint);
        // Top Left
        canvas.drawLine(viewWidth / 2 - tickSize, tickSize, viewWidth / 2 - tickSize, tickSize * 4, handPaint);
        // Top Right
        canvas.drawLine(viewWidth / 2 + tickSize, tickSize, viewWidth / 2 + tickSize, tickSize * 4, handPaint);
        // Bottom Left
        canvas.drawLine(viewWidth / 2 - tickSize, viewHeight - tickSize, viewWidth / 2 - tickSize, viewHeight - tickSize * 4, handPaint);
        // Bottom Right
        canvas.drawLine(viewWidth / 2 + tickSize, viewHeight - tickSize, viewWidth / 2 + tickSize, viewHeight - tickSize * 4, handPaint);
        // The dial is sized from viewWidth and viewHeight, while the hands use centerX, centerY
        // and radius.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - tickSize, handPaint);

        handPaint.setStrokeWidth(strokeBase * 2 + strokeBase / 2);
        handPaint.setColor(Color.WHITE);
        handPaint.setStyle(Paint.Style.FILL);
        // A white disc of radius tickSize lies under the hands; the black cap drawn last sits
        // inside it at half that radius.
        canvas.drawCircle(centerX, centerY, tickSize, handPaint);
        handPaint.setStrokeWidth(6);

        // Hour hand
        angleRadians = (180 - handAngles[2]) * Math.PI / 180;
        // The hour angle becomes radians as 180 minus its degrees; the main stroke ends radius - 6
        // × tickSize out, through the two helper calls.
        handStartX = centerX;
        handStartY = centerY;
//Set the end coordinate's
        handEndX = (float) KeyboardPaintUtils.handTipX(angleRadians, radius - tickSize * 6, centerX);
        float handEndY = (float) ArcMath.handTipY(angleRadians, (radius - tickSize * 6), centerY);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY, handPaint);

        angleRadians = (180 - handAngles[2]) * Math.PI / 180;
        handStartX = centerX;
        handStartY = centerY;
//Set the end coordinate's
        handEndX = (float) (centerX - Math.sin(angleRadians) * (radius / 5));
        float handEndY1 = (float) (centerY - Math.cos(angleRadians) * (radius / 5));
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY1, handPaint);

        handPaint.setStrokeWidth(4);

        // Minute hand
        angleRadians = (180 - handAngles[1]) * Math.PI / 180;
        handStartX = centerX;
        handStartY = centerY;
        // The minute hand reaches radius - 4 × tickSize with stroke 4, and its tail is radius / 7.
        handEndX = (float) KeyboardPaintUtils.handTipX(angleRadians, radius - tickSize * 4, centerX);
        float handEndY11 = (float) ArcMath.handTipY(angleRadians, (radius - tickSize * 4), centerY);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY11, handPaint);

        angleRadians = (180 - handAngles[1]) * Math.PI / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) (centerX - Math.sin(angleRadians) * (radius / 7));
        float handEndY2 = (float) (centerY - Math.cos(angleRadians) * (radius / 7));
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY2, handPaint);
        handPaint.setStrokeWidth(3);

        // Second hand
        angleRadians = (180 - handAngles[0]) * Math.PI / 180;
        handStartX = centerX;
        handStartY = centerY;
        // The second hand reaches radius - 3 × tickSize with stroke 3, and its tail is radius / 6.
        handEndX = (float) KeyboardPaintUtils.handTipX(angleRadians, radius - tickSize * 3, centerX);
        float handEndY12 = (float) ArcMath.handTipY(angleRadians, (radius - tickSize * 3), centerY);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY12, handPaint);

        angleRadians = (180 - handAngles[0]) * Math.PI / 180;
        handStartX = centerX;
        handStartY = centerY;
        handEndX = (float) (centerX - Math.sin(angleRadians) * (radius / 6));
        float handEndY22 = (float) (centerY - Math.cos(angleRadians) * (radius / 6));
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY22, handPaint);


        handPaint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, tickSize / 2, handPaint);

        // Asking for another draw from inside onDraw keeps the view redrawing frame after frame
        // while it is shown.
        invalidate();
    }
}
