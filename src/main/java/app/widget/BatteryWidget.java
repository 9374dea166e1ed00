/*
 * Draws a battery gauge: three text rows (charge percent, a label, charging status) joined by
 * connector lines with dots, a fill bar whose height follows the charge level, a lightning bolt
 * while charging, and a rounded battery body with a terminal cap. The constructor derives every
 * size from the width and builds the paints, but only when both dimensions are non-zero. Attaching
 * to a window schedules one updateBattery call; that call fills batteryPercent, fillHeight,
 * percentText, charging and statusText and invalidates, and onDraw only reads those fields.
 * Touches are handled by a BatteryTouchItem built with this view.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import battery.Updatable;

import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.R;
import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import app.geometry.Geometry;
import app.geometry.GeometryUtils;

final public class BatteryWidget extends RelativeLayout implements Updatable {
    public final Context context;
    public float scale;
    public float width;
    public float  height;
    /**
     * Base size unit, width / 35; the stroke width, insets and dot radii are multiples of it. For
     * width 350: unit 10, strokeWidth 5, padding about 4.4.
     */
    public float unit;
    public float strokeWidth;
    public float padding;
    public Path path;
    public Paint strokePaint;
    public Paint fillPaint;
    public String  statusText = "";
    public boolean charging =false;
    public String colorHex, batteryLabel = "";

    public int     batteryPercent;


    /**
     * Pixel height of the charge bar, measured upward from the bottom inset; it is 0 until
     * updateBattery has run.
     */
    public int     fillHeight;
    public String  percentText = "";

    public Paint   textPaint;
    public Typeface typeface;

    public boolean attached = false;
    /** The x of the last press, stored by the touch item. */
    public float touchX;

    /**
     * Reads the charge level and plug state into fields that onDraw uses, and redraws. It relies on
     * height and unit set by the constructor, so with zero size fillHeight stays 0.
     */
    public final void updateBattery() {
        batteryLabel = context.getResources().getString(R.string.battery);
        float percent;
        try
        {
            // Any exception while reading the capacity, including a missing service, falls through
            // to the 50 % fallback below.
            BatteryManager bm = (BatteryManager)
                    Launcher.instance.getSystemService(Context.BATTERY_SERVICE);
            percent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        catch (Exception e) {

            percent = 50;
        }

        batteryPercent = (int)percent;
        // Usable bar height is the body's span: height minus the 2*unit bottom inset minus the top
        // quarter. For height 400, unit 10, 75 %: (400 - 20 - 100) * 0.75 = 210. At 100 % the bar
        // top lands exactly at height / 4, the body's top edge.
        fillHeight = (int) ((height - 2 * unit - height / 4.0f)
                * (float) batteryPercent / 100.0f);

        percentText = GeometryUtils.appendIntWithSuffix(new StringBuilder(), batteryPercent, "%");

        // A null receiver only returns the sticky ACTION_BATTERY_CHANGED intent and registers
        // nothing. The result can be null, which the branch below treats as not plugged.
        Intent batteryStatus = Launcher.instance.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        boolean plugged;

        if (batteryStatus != null) {

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        int chargePlug = 0;
        if (batteryStatus != null) {
            chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        }
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // The widget counts as charging when it is plugged into AC or USB, or when the status
        // reports charging. Other plug types count only through the status.
        plugged = acCharge || usbCharge || isCharging;
        }
        else{
            plugged =  false;
        }

        charging = plugged;

        if (charging) {
            statusText = context.getResources().getString(R.string.charging);
        } else {
            statusText = context.getResources().getString(R.string.disCharging);
        }
        // Redraws so onDraw picks up the new fields.
        invalidate();
    }

    public BatteryWidget(int width, int height, Context context, Typeface typeface, String colorHex) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // With a zero dimension no sizes, paths or paints are created, so every size field stays
        // 0.
        if (width == 0 || height == 0)
        ;
        else {
            this.width = width;
            this.height = height;

            unit = this.width / 35.0f;
            strokeWidth = unit / 2.0f;
            padding = this.width / 80.0f;
            path = new Path();
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Text size scales with width: 350 px wide gives about 29 px text, centred on the x it
            // is drawn at.
            textPaint.setTextSize(this.width / 12.0f);


            // Corner radii in pixels. The small one rounds the battery body outline; the large one
            // is set before the terminal cap is drawn.
            smallCorner = new CornerPathEffect(5);
            largeCorner = new CornerPathEffect(30);
        }
        setOnTouchListener(new BatteryTouchItem(this, context, context));
    }

    public CornerPathEffect smallCorner, largeCorner;

    @Override

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The handler posts to the attaching thread's looper. The first battery read runs once,
        // 350 ms after attach, not on every attach-draw cycle.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                updateBattery();
            }
        };
        handler.postDelayed(r, 350);
    }

    @Override

    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);

        strokePaint.setStyle(Paint.Style.STROKE);
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth / 2);

        // The connectors run along x = 2w/3 - 3*padding, just left of the battery body, with the
        // text rows centred at x = w/3.
        Geometry.moveToFraction(height, 9, height / 3.0f, path, (2.0f * width / 3.0f) - padding * 3);
        KeyboardPaintUtils.lineToBottomInset(unit, 2, height, path, (2.0f * width / 3.0f) - padding * 3);
        canvas.drawPath(path, strokePaint);

        Geometry.moveToFraction(height, 5, height / 3.0f, path, (2.0f * width / 3.0f) - padding * 3);
        Geometry.lineToFraction(height, 5, height / 3.0f, path, padding * 3);
        canvas.drawText(percentText, width / 3.0f, height / 3.0f + height / 5.0f - unit, textPaint);

        Geometry.moveToFraction(height, 5, height / 2.0f, path, (2.0f * width / 3.0f) - padding * 3);
        Geometry.lineToFraction(height, 5, height / 2.0f, path, padding * 3);
        canvas.drawText(batteryLabel, width / 3.0f, height / 2.0f + height / 5.0f - unit, textPaint);

        // The status row's line sits one unit below its text baseline at 5h/6, so it underlines
        // the text.
        path.moveTo((2.0f * width / 3.0f) - padding * 3, height / 2.0f + height / 3.0f + unit);
        path.lineTo(padding * 3, height / 2.0f + height / 3.0f + unit);
        canvas.drawText(statusText, width / 3.0f, height / 2.0f + height / 3.0f, textPaint);
        canvas.drawPath(path, strokePaint);


        strokePaint.setStyle(Paint.Style.FILL);
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);

        // Filled dots of radius unit/2 mark the ends of each connector line. Style is switched to
        // FILL first, then back to STROKE below.
        canvas
                .drawCircle(padding * 3, height / 2.0f + height / 3.0f + unit,
                        unit / 2.0f, strokePaint);
        canvas.drawCircle(padding * 3, height / 2.0f + height / 5.0f, unit / 2.0f, strokePaint);
        canvas.drawCircle(padding * 3, height / 3.0f + height / 5.0f, unit / 2.0f, strokePaint);
        canvas.drawCircle((2.0f * width / 3.0f) - padding * 3,
                height / 3.0f + height / 9.0f, unit / 2.0f, strokePaint);

        canvas
                .drawCircle((2.0f * width / 3.0f) - padding * 3, height - unit * 2.0f, unit / 2.0f,
                        strokePaint);
        strokePaint.setStrokeWidth(padding);
        strokePaint.setStyle(Paint.Style.STROKE);
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        // A "#80" prefix replaces "#". With a six-digit colorHex this yields a #AARRGGBB colour at
        // half alpha for the charge bar.
        KeyboardPaintUtils.applyColor(new StringBuilder("#80"), colorHex, strokePaint);
        // The stroke width equals the body's inner width (w - padding - 2w/3), so one vertical
        // line drawn at x = 0.83w paints the whole bar. For width 350 the stroke is about 112 px,
        // centred near the body's middle.
        strokePaint.setStrokeWidth((width - padding - ((2.0f * width / 3.0f))));
        strokePaint.setStyle(Paint.Style.STROKE);

        path.reset();
        GeometryUtils.moveToBottomInset(unit, 2, height, path, (83.0f * width / 100.0f));
        // The bar grows upward from the bottom inset. When fillHeight is 0 the line has zero
        // length and draws nothing visible.
        path.lineTo((83.0f * width / 100.0f), height - 2 * unit - fillHeight);
        canvas.drawPath(path, strokePaint);

        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(unit / 3.0f);
        strokePaint.setStyle(Paint.Style.STROKE);

        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(unit / 3.0f);
        strokePaint.setStyle(Paint.Style.STROKE);

        path.reset();
        // Lightning bolt outline. Points are placed by percent of height (58, 88, 63) and of width
        // (71 to 95), and the last lineTo returns to the start.
        path.moveTo((75.0f * width / 100.0f), height / 3.0f);
        path.lineTo((95.0f * width / 100.0f), height / 3.0f);

        Geometry.lineToPercent(height, 58, 100, path, (80.0f * width / 100.0f));
        Geometry.lineToPercent(height, 58, 100, path, (95.0f * width / 100.0f));
        Geometry.lineToPercent(height, 88, 100, path, (80.0f * width / 100.0f));
        Geometry.lineToPercent(height, 63, 100, path, (85.0f * width / 100.0f));
        Geometry.lineToPercent(height, 63, 100, path, (71.0f * width / 100.0f));

        path.lineTo((75.0f * width / 100.0f), height / 3.0f);
        // The bolt appears only while charging. It is stroked in full colour, then filled at half
        // alpha over the same path.
        if (charging) {
             canvas.drawPath(path, strokePaint);
            KeyboardPaintUtils.applyColor(new StringBuilder("#80"), colorHex, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, strokePaint);
        }

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, fillPaint);
        fillPaint.setStrokeWidth(unit / 2);
        fillPaint.setPathEffect(smallCorner);

        path.reset();
        // Body outline is a closed rectangle from x = 2w/3 to w - padding and from h/4 down to the
        // bottom inset. smallCorner rounds its corners.
        path.moveTo((2.0f * width / 3.0f), height / 4.0f);
        path.lineTo(width - padding, height / 4.0f);
        KeyboardPaintUtils.lineToBottomInset(unit, 2, height, path, width - padding);
        KeyboardPaintUtils.lineToBottomInset(unit, 2, height, path, (2.0f * width / 3.0f));
        path.lineTo((2.0f * width / 3.0f), height / 4.0f);
        path.close();

        canvas.drawPath(path, fillPaint);

        fillPaint.setPathEffect(largeCorner);


        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, fillPaint);
        fillPaint.setStrokeWidth(width / 20.0f);

        path.reset();
        // Terminal cap is a thick (w/20) stroke 8 units long, centred at 0.84w on y = h/5, just
        // above the body's top edge at h/4.
        path.moveTo((84.0f * width / 100.0f) - unit * 4, height / 5.0f);
        path.lineTo((84.0f * width / 100.0f) + unit * 4, height / 5.0f);
        path.close();

        canvas.drawPath(path, fillPaint);
        // Reset clears style, path effect and width, keeping only anti-aliasing. Each draw must
        // therefore set fillPaint again before using it, as the steps above do.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
    }


}
