/*
 * Draws three stacked slanted bars, each with a text line reporting whether Wi-Fi, Bluetooth or
 * mobile data is enabled. The constructor sets nothing, so the geometry ints, paints, path, colour
 * and label strings must be assigned from outside before the view is drawn or updated. One
 * updateLines call is scheduled 350 ms after attach. It builds and ellipsizes the three lines and
 * invalidates, and onDraw lays them along horizontal paths over the bars.
 */
package app.widget;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import app.geometry.Geometry;

import common.DeviceUtils;

import connectivity.Refreshable;

final public class ConnectivityWidget extends RelativeLayout implements Refreshable {

    public boolean attached;
    /**
     * Shapes extend this far past the left edge (negative x) and past innerWidth on the right.
     * lineGap shifts each next bar and text row down.
     */
    public int slantOffset;
    public int barWidth;
    public int gapHeight;
    public int gapWidth;
    public int innerWidth;
    public int innerHeight;
    public int leftMargin;
    public int topMargin;
    public int lineGap;
    public int textBaseline;
    public int margin;
    public Context context;
    public int viewWidth;
    public float scale;
    public float density;
    public String colorHex;
    public Path path;

    public Paint strokePaint;
    public TextPaint textPaint;
    public Typeface typeface;
    public String enabledText, disabledText;
    public String wifiLabel, dataLabel, bluetoothLabel;
    public String wifiLine, dataLine, bluetoothLine;

    /**
     * Lines are cut to three quarters of viewWidth (400 gives 300 px). They are measured with
     * textPaint's current size, which onDraw sets, so lines built before the first draw use
     * whatever size the paint had. The widget is redrawn with the new lines.
     */
    public final void updateLines() {
        if (DeviceUtils.isWifiEnabled()) {
            wifiLine = wifiLabel + " : " + enabledText;
        } else {
            wifiLine = wifiLabel + " : " + disabledText;
        }
        wifiLine = (String)
                TextUtils.ellipsize(wifiLine, textPaint, viewWidth * 3 / 4, TextUtils.TruncateAt.END);

        // getDefaultAdapter returns null on devices without Bluetooth, and that case is shown as
        // disabled.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null && btAdapter.isEnabled()) {
            bluetoothLine = bluetoothLabel + " : " + enabledText;
        } else {
            bluetoothLine = bluetoothLabel + " : " + disabledText;
        }
        bluetoothLine = (String)
                TextUtils.ellipsize(bluetoothLine, textPaint, viewWidth * 3 / 4, TextUtils.TruncateAt.END);

        if (DeviceUtils.isMobileDataEnabled()) {
            dataLine = dataLabel + " : " + enabledText;
        } else {
            dataLine = dataLabel + " : " + disabledText;
        }
        dataLine = (String)
                TextUtils.ellipsize(dataLine, textPaint, viewWidth * 3 / 4, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * Only calls super; every field, including path and both paints, stays null until assigned.
     */
    public ConnectivityWidget(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // One delayed build of the three lines after attach; later refreshes need another
        // updateLines call.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                updateLines();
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

        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);

        textPaint.setTypeface(typeface);

        KeyboardPaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);

        path.reset();
        // First bar: top edge from -slantOffset to the right end, then a right-side point pulled
        // inward to Geometry.subtractScaled(...), then out to the bottom-right corner.
        path.moveTo(-slantOffset, topMargin);
        path.lineTo(innerWidth + slantOffset + barWidth , topMargin);
        path.lineTo(Geometry.subtractScaled(barWidth, 7, 4, innerWidth + slantOffset), innerHeight - topMargin - margin);
        path.lineTo(innerWidth + slantOffset + barWidth, innerHeight);
        path.lineTo(-slantOffset, innerHeight);
        path.close();

        canvas.drawPath(path, strokePaint);

        path.reset();
        // Middle bar reverses the shape. Its top and bottom right corners stop at innerWidth +
        // barWidth, and the middle point sticks out to innerWidth + slantOffset + barWidth.
        path.moveTo(-slantOffset, topMargin + lineGap);
        path.lineTo(innerWidth + barWidth, topMargin + lineGap);
        path.lineTo(
                innerWidth + slantOffset + barWidth, innerHeight - topMargin - margin + lineGap);
        path.lineTo(innerWidth + barWidth, innerHeight + lineGap);
        path.lineTo(-slantOffset, innerHeight + lineGap);
        path.close();

        canvas.drawPath(path, strokePaint);

        path.reset();
        // Third bar repeats the first bar's shape shifted down by 2 * lineGap.
        path.moveTo(-slantOffset, topMargin + lineGap * 2);
        path.lineTo(
                innerWidth + slantOffset + barWidth, topMargin + lineGap * 2);
        path.lineTo(
                Geometry.subtractScaled(barWidth, 7, 4, innerWidth + slantOffset),
                innerHeight - topMargin - margin + lineGap * 2);
        path.lineTo(
                innerWidth + slantOffset + barWidth, innerHeight + lineGap * 2);
        path.lineTo(-slantOffset, innerHeight + lineGap * 2);
        path.close();

        canvas.drawPath(path, strokePaint);

        path.reset();
        // Integer maths: margin 10 gives size 35, and margin 5 gives 17. updateLines measures with
        // whatever size is set here at the time it runs.
        textPaint.setTextSize(margin * 7 / 2);
        path.moveTo(margin, textBaseline );
        path.lineTo(innerWidth , textBaseline );
        // The text follows a horizontal path at the baseline. Each row's path ends barWidth
        // further right, but the line was already cut to three quarters of viewWidth.
        canvas.drawTextOnPath(wifiLine, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(margin, textBaseline + lineGap);
        path.lineTo(innerWidth + barWidth , textBaseline + lineGap);
        canvas.drawTextOnPath(bluetoothLine, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(margin, textBaseline + lineGap * 2);
        path.lineTo(innerWidth + barWidth * 2 , textBaseline + lineGap * 2);
        canvas.drawTextOnPath(dataLine, path, 0, 0, textPaint);
    }


}
