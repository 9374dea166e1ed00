/*
 * Draws one ring centred in the view. The constructor picks the mode: passing text gives mode 0,
 * where the text is used as a hex colour, and omitting it gives mode 1, a white ring. setSize
 * keeps the size and derives the stroke width from it. setText stores new text and redraws only
 * when attached. setTypeface and reset do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

import ring.Ringable;

/**
 * Modes:
 *   0 – ring drawn in the color given as hex text
 *   1 – simple white ring
 */
final public class RingView extends RelativeLayout implements Ringable {

    public int         viewWidth, viewHeight;
    public Paint       paint;
    public int         strokeWidth;
    /**
     * Fixed by the constructor; every switch below branches on it.
     */
    public final int  mode;
    public String      text;

    public boolean     attached = false;

    /**
     * text here is colour hex; it is used with a "#" prefix when drawing.
     */
    public RingView(Context context, int width, int height, String text) {
        super(context);
        mode = 0;
        this.text = text;
        setSize(width, height);
    }

    public RingView(Context context, int width, int height) {
        super(context);
        mode = 1;
        setSize(width, height);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void setText(String text) {
        // The switch has only a default branch, so every mode stores the text.
        switch (mode) {

            default:
                this.text = text;
                if (attached) invalidate();
                break;
        }
    }

    /**
     * Both branches are identical, so the mode does not affect sizing.
     */
    public final void setSize(int width, int height) {
        switch (mode) {

            default: // mode 0
                if (width == 0 || height == 0)
            ;
                else {
                    this.viewWidth = width;
                    this.viewHeight = height;

                    // Integer division: width 300 gives strokeWidth 5, and any width under 60
                    // gives 0.
                    strokeWidth = width / 60;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
            case 1: // mode 1
                if (width == 0 || height == 0)
            ;
                else {
                    this.viewWidth = width;
                    this.viewHeight = height;

                    strokeWidth = width / 60;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (mode) {

            default: // mode 0
                super.onAttachedToWindow();
                attached = true;
                break;
            case 1: // mode 1
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {

            default: // mode 0
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1: // mode 1
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {

            default: { // mode 0
                super.onDraw(canvas);
                // Mode 0 stroke is 1.5x strokeWidth with integer rounding, so 5 gives 7.
                paint.setStrokeWidth(strokeWidth * 3 / 2);
                paint.setStyle(Paint.Style.STROKE);
                KeyboardPaintUtils.applyColor(new StringBuilder("#"), text, paint);
                // The radius is half the width minus 3*strokeWidth, so width 300 gives 135. The
                // ring's outer edge (135 + 3.5) stays inside the view.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth * 3, paint);
            }
            break;

            case 1: { // mode 1
                super.onDraw(canvas);
                // Mode 1 draws a thicker stroke (2x, so 10 for width 300) on the same radius, in
                // plain white.
                paint.setStrokeWidth(strokeWidth * 2);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth * 3, paint);
            }
            break;
        }
    }

    @Override
    public final void reset() {
    }
}
