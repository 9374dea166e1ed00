/*
 * Draws a four-day forecast panel: a horizontal rule along the top, five vertical lines hanging
 * from it, and four day columns. Each line has a short hook at its top and a dot at its bottom,
 * and each column shows a label over a low-high range. Geometry comes from the constructor's width
 * and height and is skipped when both equal NO_SIZE. loadRanges fills the label and range strings
 * from LauncherActions and preferences; refresh and reloadLabels both call it, and attaching posts
 * a PostedTask with code 24 after 350 ms. onDraw and drawRow share one Path, so each drawing
 * resets it before use.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.geometry.Geometry;

import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import common.PostedTask;

import gesture.GestureListener;

import theme.Themeable;

import util.Calc;
import util.LauncherActions;
import util.Prefs;

public final class ForecastView extends RelativeLayout implements Themeable {
    /**
     * Sentinel 0 for width and height together; such a view keeps no paints, path or geometry.
     */
    public static final int NO_SIZE;
    public final Prefs         prefs;
    public       Typeface      typeface;
    public       int           viewWidth;
    public       int           viewHeight;
    public       int           unitSize;
    public       int           labelHalfWidth;
    public       int           columnUnit;
    public       int           labelY;
    public       Paint         strokePaint;
    public       Path          path;
    public       Paint         textPaint;

    public       float    scale;
    public       boolean  attached;
    public       String   fourthRange;
    public       String   color;
    public       String   firstDay;
    public       String   secondDay;
    public       String   thirdDay;
    public       String   fourthDay;
    public       String   unit;
    public       String   firstRange;
    public       String   secondRange;
    public       String   thirdRange;

    public ForecastView(final Context context, final int width, final int height, final String color, final Typeface typeface, final Prefs prefs) {
        super(context);
        this.attached = false;
        this.fourthRange = "";
        this.firstDay = "";
        this.secondDay = "";
        this.thirdDay = "";
        this.fourthDay = "";
        this.unit = "";
        this.firstRange = "";
        this.secondRange = "";
        this.thirdRange = "";
        this.color = color;
        this.prefs = prefs;
        this.typeface = typeface;
        this.setOnTouchListener(new GestureListener(this, context, width, height, 3));
        if (width == ForecastView.NO_SIZE && height == ForecastView.NO_SIZE) {
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        // With width 840 and height 300 the values are: unitSize 14, labelHalfWidth 70, columnUnit
        // 120 - 7 = 113, labelY 150 + 30 = 180, and a text size of 28.
        this.unitSize = width / 60;
        this.labelHalfWidth = width / 12;
        // columnUnit is the base step for the four row centers computed at the end of onDraw.
        this.columnUnit = width / 7 - this.unitSize / 2;
        final int halfHeight = height / 2;
        // Rows sit a tenth of the height below the vertical middle.
        this.labelY = height / 10 + halfHeight;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setTextSize((float) (this.unitSize * 2));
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
        // loadRanges sets these four labels again, so refresh alone also picks up new day names.
        this.firstDay = LauncherActions.dayLabel(1);
        this.secondDay = LauncherActions.dayLabel(2);
        this.thirdDay = LauncherActions.dayLabel(3);
        this.fourthDay = LauncherActions.dayLabel(4);
        this.loadRanges();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void refresh() {
        this.loadRanges();
        if (this.attached) {
            this.invalidate();
        }
    }

    // draws the day label above and the temperature range below the given center
    public final void drawRow(final Canvas canvas, final int centerX, final int y, final int halfWidth, final String label, final String range) {
        // The path is a horizontal segment 2 * halfWidth long centered on centerX; because
        // textPaint is center-aligned, each string is centered on that x.
        this.path.reset();
        this.path.moveTo((float) (centerX - halfWidth), (float) y);
        this.path.lineTo((float) (centerX + halfWidth), (float) y);
        // A negative vertical offset lifts the text above the path and a positive one drops it
        // below; halfWidth 70 gives 70 / 3 = 23 px either way, rounded toward zero.
        canvas.drawTextOnPath(label, this.path, 0.0f, (float) (-halfWidth / 3), this.textPaint);
        canvas.drawTextOnPath(range, this.path, 0.0f, (float) (halfWidth / 3), this.textPaint);
    }

    public final void loadRanges()
    {
        Prefs prefs = this.prefs;
        String unit = this.unit = prefs.getTempUnit();
        firstDay = LauncherActions.dayLabel(1);
        secondDay = LauncherActions.dayLabel(2);
        thirdDay = LauncherActions.dayLabel(3);
        fourthDay = LauncherActions.dayLabel(4);
        // Eight stored values, a low and a high for each of days 1 to 4.
        int low1 = prefs.getDay1Low();
        int high1 = prefs.getDay1High();
        int low2 = prefs.getDay2Low();
        int high2 = prefs.getDay2High();
        int low3 = prefs.getDay3Low();
        int high3 = prefs.getDay3High();
        int low4 = prefs.getDay4Low();
        int high4 = prefs.getDay4High();
        // For a unit of C in any case the values are shown as stored, so low 3 and high 9 give
        // 3-9°C; otherwise each bound goes through toFahrenheit. Bounds are joined with a plain
        // hyphen, so a negative low reads like -2-5°C.
        if ("C".equalsIgnoreCase(unit)) {
            firstRange = (new StringBuilder())
                    .append(low1)
                    .append("-")
                    .append(high1)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            secondRange = (new StringBuilder())
                    .append(low2)
                    .append("-")
                    .append(high2)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            thirdRange = (new StringBuilder())
                    .append(low3)
                    .append("-")
                    .append(high3)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            fourthRange = (new StringBuilder())
                    .append(low4)
                    .append("-")
                    .append(high4)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        } else {
            firstRange = (new StringBuilder())
                    .append(LauncherActions.toFahrenheit(low1))
                    .append("-")
                    .append(LauncherActions.toFahrenheit(high1))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            secondRange = (new StringBuilder())
                    .append(LauncherActions.toFahrenheit(low2))
                    .append("-")
                    .append(LauncherActions.toFahrenheit(high2))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            thirdRange = (new StringBuilder())
                    .append(LauncherActions.toFahrenheit(low3))
                    .append("-")
                    .append(LauncherActions.toFahrenheit(high3))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            fourthRange = (new StringBuilder())
                    .append(LauncherActions.toFahrenheit(low4))
                    .append("-")
                    .append(LauncherActions.toFahrenheit(high4))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // A Handler bound to the current thread's looper runs the code-24 task 350 ms after
        // attachment.
        final Handler handler = new Handler();
        final PostedTask task = new PostedTask(this, 24);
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
        // Grid lines are a quarter unit thick: unitSize 14 gives 3 after integer division.
        this.strokePaint.setStrokeWidth((float) (this.unitSize / 4));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), this.color, this.strokePaint);
        // The top rule runs from half a unit in from each side, at y = unitSize / 2.
        this.path.reset();
        this.path.moveTo((float) (this.unitSize / 2), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth - this.unitSize / 2), (float) (this.unitSize / 2));
        canvas.drawPath(this.path, this.strokePaint);
        // The five vertical lines run from the top rule to half a unit above the bottom. They are
        // the center line, a line at a quarter width plus half a unit, one at one and a half
        // units, and two on the right. The last line's x comes from Geometry.subtractScaled and is
        // reused for its hook and dot. With width 840 and unitSize 14 the first four x values are
        // 420, 217, 21 and 623.
        canvas.drawLine((float) (this.viewWidth / 2), (float) (this.unitSize / 2), (float) (this.viewWidth / 2), (float) (this.viewHeight - this.unitSize / 2), this.strokePaint);
        // For non-negative ints viewWidth / 2 / 2 equals viewWidth / 4, so this x matches the
        // second hook, which is written with viewWidth / 4.
        canvas.drawLine((float) (this.viewWidth / 2 / 2 + this.unitSize / 2), (float) (this.unitSize / 2), (float) (this.viewWidth / 2 / 2 + this.unitSize / 2), (float) (this.viewHeight - this.unitSize / 2), this.strokePaint);
        canvas.drawLine((float) (this.unitSize * 3 / 2), (float) (this.unitSize / 2), (float) (this.unitSize * 3 / 2), (float) (this.viewHeight - this.unitSize / 2), this.strokePaint);
        canvas.drawLine((float) (this.viewWidth - this.viewWidth / 2 / 2 - this.unitSize / 2), (float) (this.unitSize / 2), (float) (this.viewWidth - this.viewWidth / 2 / 2 - this.unitSize / 2), (float) (this.viewHeight - this.unitSize / 2), this.strokePaint);
        canvas.drawLine((float) Geometry.subtractScaled(this.unitSize, 3, 2, this.viewWidth), (float) (this.unitSize / 2), (float) Geometry.subtractScaled(this.unitSize, 3, 2, this.viewWidth), (float) (this.viewHeight - this.unitSize / 2), this.strokePaint);
        // small hooks on the top line above each column
        this.strokePaint.setStrokeWidth((float) (this.unitSize / 2));
        // Hooks use half-unit strokes, twice as thick as the grid lines. Each hook is one subpath:
        // a horizontal tick on the top rule, back to the column's x, then down to y = 2 units. The
        // three middle ticks span one unit either side of the column x; with unitSize 14 the
        // center hook runs from 406 to 434 and drops to 28.
        this.path.reset();
        this.path.moveTo((float) this.unitSize, (float) (this.unitSize / 2));
        this.path.lineTo((float) Calc.addScaled(this.unitSize, 3, 2, this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.unitSize * 3 / 2), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.unitSize * 3 / 2), (float) (this.unitSize * 2));
        this.path.moveTo((float) (this.viewWidth / 4 + this.unitSize / 2 - this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 4 + this.unitSize / 2 + this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 4 + this.unitSize / 2), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 4 + this.unitSize / 2), (float) (this.unitSize * 2));
        this.path.moveTo((float) (this.viewWidth / 2 - this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 2 + this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 2), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth / 2), (float) (this.unitSize * 2));
        // The fourth hook mirrors the second across the center by subtracting each x from the
        // width, which also reverses the tick's direction: 217 becomes 623 for width 840.
        this.path.moveTo((float) (this.viewWidth - (this.viewWidth / 4 + this.unitSize / 2 - this.unitSize)), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth - (this.viewWidth / 4 + this.unitSize / 2 + this.unitSize)), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth - (this.viewWidth / 4 + this.unitSize / 2)), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth - (this.viewWidth / 4 + this.unitSize / 2)), (float) (this.unitSize * 2));
        this.path.moveTo((float) (this.viewWidth - this.unitSize), (float) (this.unitSize / 2));
        this.path.lineTo((float) (this.viewWidth - (this.unitSize * 3 / 2 + this.unitSize)), (float) (this.unitSize / 2));
        this.path.lineTo((float) Geometry.subtractScaled(this.unitSize, 3, 2, this.viewWidth), (float) (this.unitSize / 2));
        this.path.lineTo((float) Geometry.subtractScaled(this.unitSize, 3, 2, this.viewWidth), (float) (this.unitSize * 2));
        canvas.drawPath(this.path, this.strokePaint);
        // Switching to FILL makes the remaining circles solid dots with a radius of half a unit.
        this.strokePaint.setStyle(Paint.Style.FILL);
        // Five dots sit at the bottom ends of the vertical lines, at the same x values as the
        // lines.
        canvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight - this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        canvas.drawCircle((float) (this.viewWidth / 2 / 2 + this.unitSize / 2), (float) (this.viewHeight - this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        canvas.drawCircle((float) (this.unitSize * 3 / 2), (float) (this.viewHeight - this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        canvas.drawCircle((float) (this.viewWidth - this.viewWidth / 2 / 2 - this.unitSize / 2), (float) (this.viewHeight - this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        canvas.drawCircle((float) Geometry.subtractScaled(this.unitSize, 3, 2, this.viewWidth), (float) (this.viewHeight - this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        // These two dots cap the left and right ends of the top rule.
        canvas.drawCircle((float) (this.unitSize / 2), (float) (this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        canvas.drawCircle((float) (this.viewWidth - this.unitSize / 2), (float) (this.unitSize / 2), (float) (this.unitSize / 2), this.strokePaint);
        // Row centers derive from columnUnit: the first is columnUnit itself and the last is
        // columnUnit * 7 - 5 units, 113 and 721 for width 840. That places the first between the
        // two leftmost lines and the last right of the line at 623. The middle two come from
        // Geometry.subtractScaled and Calc.addScaled.
        this.drawRow(canvas, this.columnUnit, this.labelY, this.labelHalfWidth, this.firstDay, this.firstRange);
        this.drawRow(canvas, Geometry.subtractScaled(this.unitSize, 7, 4, this.columnUnit * 3), this.labelY, this.labelHalfWidth, this.secondDay, this.secondRange);
        this.drawRow(canvas, Calc.addScaled(this.unitSize, 3, 4, this.columnUnit * 5 - this.unitSize * 4), this.labelY, this.labelHalfWidth, this.thirdDay, this.thirdRange);
        this.drawRow(canvas, this.columnUnit * 7 - this.unitSize * 5, this.labelY, this.labelHalfWidth, this.fourthDay, this.fourthRange);
    }

    static {
        NO_SIZE = 0;
    }
}
