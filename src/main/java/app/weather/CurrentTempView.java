/*
 * Draws a round current-temperature widget: two thin rings, two thick arcs facing each other
 * across the center, and the temperature text. All sizes derive from the width given to the
 * constructor, which skips that setup when both width and height equal NO_SIZE. loadTemperature
 * builds the text from preferences, and refresh rebuilds it. Attaching to a window posts a
 * PostedTask with code 22 after 350 ms. The setters and refresh only invalidate while attached is
 * true.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.R;
import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import common.PostedTask;

import gesture.GestureListener;

import theme.Themeable;

import util.Calc;
import util.LauncherActions;
import util.Prefs;

public final class CurrentTempView extends RelativeLayout implements Themeable {
    /**
     * Sentinel 0: a view built with width and height both equal to it gets no paints, rect or
     * sizes.
     */
    public static final int NO_SIZE;
    public final     Prefs     prefs;
    public           Paint     textPaint;
    public           Paint     strokePaint;
    public           int       viewWidth;
    public           int       viewHeight;
    public           int       unitSize;
    public           int       arcRadius;
    public           RectF     arcRect;
    public           float     scale;
    public           String    unit;
    public           String    tempText;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; it guards every invalidate
     * call.
     */
    public           boolean   attached;
    public           String    color;
    public           Typeface  typeface;

    public CurrentTempView(final Context context, final int width, final int height, final String color, final Typeface typeface, final Prefs prefs) {
        super(context);
        this.unit = "";
        this.tempText = "";
        this.attached = false;
        this.color = color;
        this.typeface = typeface;
        this.prefs = prefs;
        this.setOnTouchListener(new GestureListener(this, context, width, height, 1));
        if (width == CurrentTempView.NO_SIZE && height == CurrentTempView.NO_SIZE) {
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        // One unit is a sixtieth of the width, so a 600 px view has unitSize 10; stroke widths and
        // ring radii are multiples of it.
        final int unitSize = width / 60;
        this.unitSize = unitSize;
        this.arcRadius = Calc.addScaled(unitSize, 2, 3, width / 2 - this.unitSize * 5);
        this.arcRect = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setTextSize((float) (width / 4));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);
    }

    @Override
    public final void setColor(final String color) {
        this.color = color;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        this.loadTemperature();
        if (this.attached) {
            this.invalidate();
        }
    }

    public final void loadTemperature()
    {
        Prefs prefs = this.prefs;
        String unit = this.unit = prefs.getTempUnit();
        // The stored value falls back to 7. A unit of C in any case shows it unchanged, for
        // example 7°C; any other unit string passes it through toFahrenheit first.
        int temp = prefs.getInt(R.string.pref_key__temp_current, 7);
        if ("C".equalsIgnoreCase(unit)) {
            tempText = (new StringBuilder())
                    .append(temp)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        } else {
            tempText = (new StringBuilder())
                    .append(LauncherActions.toFahrenheit(temp))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        final Handler handler = new Handler();
        final PostedTask task = new PostedTask(this, 22);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // Ring stroke is one and a half units in integer math: unitSize 10 gives 15, unitSize 7
        // gives 10.
        this.strokePaint.setStrokeWidth((float) (this.unitSize * 3 / 2));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), this.color, this.strokePaint);
        // The outer ring's radius is half the width less one unit and the inner ring's is half the
        // width less seven units, 290 and 230 for a 600 px view.
        canvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight / 2), (float) (this.viewWidth / 2 - this.unitSize), this.strokePaint);
        canvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight / 2), (float) (this.viewWidth / 2 - this.unitSize * 7), this.strokePaint);
        this.strokePaint.setStrokeWidth((float) (this.unitSize * 6));
        this.arcRect.set((float) (this.viewWidth / 2 - this.arcRadius), (float) (this.viewHeight / 2 - this.arcRadius), (float) (this.viewWidth / 2 + this.arcRadius), (float) (this.viewHeight / 2 + this.arcRadius));
        // Angles run clockwise from the positive x axis, so 80 to 140 degrees lies around the
        // bottom and 260 to 320, exactly opposite, around the top.
        canvas.drawArc(this.arcRect, 80.0f, 60.0f, false, this.strokePaint);
        canvas.drawArc(this.arcRect, 260.0f, 60.0f, false, this.strokePaint);
        // The baseline sits at 62 percent of the height, computed as an int first: height 600
        // gives 372.
        canvas.drawText(this.tempText, (float) (this.viewWidth / 2), this.viewHeight * 62 / 100, this.textPaint);
    }

    static {
        NO_SIZE = 0;
    }
}
