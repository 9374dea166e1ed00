/*
 * Draws a weather summary: the condition and the location on two lines at the top, then two
 * outlined bands with rounded corners, one carrying the min text and one the max text. The
 * constructor sets sizes, paints and the localized min and max labels only when width or height is
 * nonzero, and always installs the gesture listener with code 2. loadMinMax builds all four
 * strings from preferences. refresh calls it, and reloadLabels re-reads the labels first so the
 * rebuilt texts use them. Attaching posts a PostedTask with code 23 after 350 ms.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.R;
import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import common.PostedTask;

import gesture.GestureListener;

import theme.Themeable;

import util.LauncherActions;
import util.Prefs;

public final class MinMaxView extends RelativeLayout implements Themeable {
    public final Context   context;
    public final Prefs     prefs;
    public       int       unitSize;
    public       String    color;
    public       Typeface  typeface;
    public       Paint     strokePaint;
    public       Paint     textPaint;
    public       String    condition;
    public       String    location;
    public       boolean   attached;
    public       String    minText;
    public       String    minLabel;
    public       String    maxLabel;
    public       String    maxText;
    public       Path      path;
    public       int       cornerRadius;
    public       int       bandBottom;
    public       int       textInset;
    public       int       bandWidth;
    public       int       textBaseline;
    public       float     scale;
    public       int       bandTop;
    public       int       rowSpacing;
    public       int       bandExtension;
    public       int       minTemp;
    public       int       maxTemp;

    public MinMaxView(final Context context, final int width, final int height, final String color, final Typeface typeface, final Prefs prefs) {
        super(context);
        this.condition = "";
        this.location = "";
        this.attached = false;
        this.minText = "";
        this.maxText = "";
        this.context = context;
        this.prefs = prefs;
        if (width != 0 || height != 0) {
            // With width 400 and height 390 the values are: unitSize 10, textInset 3, cornerRadius
            // 30, bandWidth 266, bandBottom 130, textBaseline 97, bandTop 39, rowSpacing 30 + 97 =
            // 127 and bandExtension 40.
            this.unitSize = width / 40;
            this.color = color;
            this.typeface = typeface;
            this.textInset = this.unitSize / 3;
            this.cornerRadius = this.unitSize * 3;
            this.bandWidth = width * 2 / 3;
            this.bandBottom = height / 3;
            this.textBaseline = height / 4;
            this.bandTop = height / 10;
            // rowSpacing is the vertical step from the condition block to the min band and from
            // the min band to the max band.
            this.rowSpacing = height / 13 + this.textBaseline;
            this.bandExtension = this.unitSize * 4;
            this.path = new Path();
            (this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth((float) (this.unitSize / 2));
            this.strokePaint.setDither(true);
            this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            // CornerPathEffect rounds every corner of the band paths by cornerRadius, including
            // the pointed right tip.
            this.strokePaint.setPathEffect(new CornerPathEffect((float) this.cornerRadius));
            (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.LEFT);
            this.textPaint.setColor(Color.WHITE);
            // This initial text size is 27 in the example above; onDraw replaces it before each
            // text it draws.
            this.textPaint.setTextSize((float) (this.cornerRadius - this.textInset));
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.minLabel = this.context.getResources().getString(R.string.min);
            this.maxLabel = this.context.getResources().getString(R.string.max);
        }
        this.setOnTouchListener(new GestureListener(this, context, width, height, 2));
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
        // The labels must be refreshed before loadMinMax, which copies them into minText and
        // maxText.
        this.minLabel = this.context.getResources().getString(R.string.min);
        this.maxLabel = this.context.getResources().getString(R.string.max);
        this.loadMinMax();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void refresh() {
        this.loadMinMax();
        if (this.attached) {
            this.invalidate();
        }
    }

    public final void loadMinMax()
    {
        Prefs prefs = this.prefs;
        String unit = prefs.getTempUnit();
        location = prefs.getLocation();
        // Defaults apply when nothing is stored: condition Clear, min 5, max 10.
        condition = prefs.getString(R.string.pref_key__temp_condition, "Clear");
        minTemp = prefs.getInt(R.string.pref_key__temp_min, 5);
        maxTemp = prefs.getInt(R.string.pref_key__temp_max, 10);
        // A unit of C in any case shows the stored values unchanged, so the min text reads the
        // label, then " : ", then 5°C; any other unit converts each value with toFahrenheit.
        if ("C".equalsIgnoreCase(unit)) {
            minText = (new StringBuilder())
                    .append(minLabel)
                    .append(" : ")
                    .append(minTemp)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            maxText = (new StringBuilder())
                    .append(maxLabel)
                    .append(" : ")
                    .append(maxTemp)
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        } else {
            minText = (new StringBuilder())
                    .append(minLabel)
                    .append(" : ")
                    .append(LauncherActions.toFahrenheit(minTemp))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
            maxText = (new StringBuilder())
                    .append(maxLabel)
                    .append(" : ")
                    .append(LauncherActions.toFahrenheit(maxTemp))
                    .append("\u00B0")
                    .append(unit)
                    .toString();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // A Handler bound to the current thread's looper runs the code-23 task 350 ms later.
        final Handler handler = new Handler();
        final PostedTask task = new PostedTask(this, 23);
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
        // Only strokePaint takes the theme color; the text stays white.
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), this.color, this.strokePaint);
        // first band, behind the min text
        this.path.reset();
        // Each band is a closed five-sided outline that starts at x = -cornerRadius, so its left
        // end and that end's rounding fall outside the view. Its right side points out to a tip
        // cornerRadius past bandWidth + bandExtension. In the example the first band's top is at
        // 166, its tip at (336, 208) and its bottom at 257.
        this.path.moveTo((float) (-this.cornerRadius), (float) (this.bandTop + this.rowSpacing));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension), (float) (this.bandTop + this.rowSpacing));
        this.path.lineTo((float) (this.bandWidth + this.cornerRadius + this.bandExtension), (float) (this.bandBottom - this.bandTop - this.unitSize + this.rowSpacing));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension), (float) (this.bandBottom + this.rowSpacing));
        this.path.lineTo((float) (-this.cornerRadius), (float) (this.bandBottom + this.rowSpacing));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        // second band, behind the max text
        this.path.reset();
        // The second band is the first shifted down by another rowSpacing, with its top at 293 and
        // bottom at 384 in the example, just inside a 390 px height.
        this.path.moveTo((float) (-this.cornerRadius), (float) (this.bandTop + this.rowSpacing * 2));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension), (float) (this.bandTop + this.rowSpacing * 2));
        this.path.lineTo((float) (this.bandWidth + this.cornerRadius + this.bandExtension), (float) (this.bandBottom - this.bandTop - this.unitSize + this.rowSpacing * 2));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension), (float) (this.bandBottom + this.rowSpacing * 2));
        this.path.lineTo((float) (-this.cornerRadius), (float) (this.bandBottom + this.rowSpacing * 2));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        // Condition and location share one path along textBaseline, 97 in the example, at a text
        // size of 4 units. Offsets of -bandTop * 3 / 4 and +bandTop put the condition baseline at
        // 68 and the location baseline at 136.
        this.textPaint.setTextSize((float) (this.unitSize * 4));
        this.path.moveTo((float) this.unitSize, (float) this.textBaseline);
        this.path.lineTo((float) this.bandWidth, (float) this.textBaseline);
        canvas.drawTextOnPath(this.condition, this.path, 0.0f, (float) (-this.bandTop * 3 / 4), this.textPaint);
        canvas.drawTextOnPath(this.location, this.path, 0.0f, (float) this.bandTop, this.textPaint);
        this.textPaint.setTextSize((float) (this.unitSize * 7 / 2));
        this.path.reset();
        // The min text size is 3.5 units, 35 in the example, and its baseline at textBaseline +
        // rowSpacing, 224, falls inside the first band between 166 and 257.
        this.path.moveTo((float) this.unitSize, (float) (this.textBaseline + this.rowSpacing));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension), (float) (this.textBaseline + this.rowSpacing));
        canvas.drawTextOnPath(this.minText, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        // The max text uses the same layout one rowSpacing lower, at 351, inside the second band;
        // its path extends a further bandExtension to the right.
        this.path.moveTo((float) this.unitSize, (float) (this.textBaseline + this.rowSpacing * 2));
        this.path.lineTo((float) (this.bandWidth + this.bandExtension * 2), (float) (this.textBaseline + this.rowSpacing * 2));
        canvas.drawTextOnPath(this.maxText, this.path, 0.0f, 0.0f, this.textPaint);
    }
}
