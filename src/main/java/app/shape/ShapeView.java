/*
 * Draws an icon background for subclasses that supply the drawContent, drawOverlay and drawOutline
 * hooks. The constructor copies size, shape type, up to three colours and the gradient colour
 * pairs from an IconConfig. It sets up a square bounds of that size plus a strokeBounds rectangle
 * scaled about its centre. drawShape resets the shared paint, paints a background chosen by
 * shapeType and hands the prepared paint to one hook. Gradients are built lazily on first use and
 * then cached, and strokeBounds is adjusted at most once by the stroke branch and once by
 * expandBounds, each guarded by its own flag.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.RelativeLayout;

import app.geometry.GeometryUtils;
import app.icon.camera.ArcMath;
import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

public abstract class ShapeView extends RelativeLayout
{
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
    public float x4;
    public float y4;
    public float x5;
    public float y5;
    public float x6;
    public float y6;
    public float x7;
    public float y7;
    public float x8;
    public float y8;
    public float x9;
    public float y9;
    public float x10;
    public float y10;
    public float x11;
    public float y11;
    public float x12;
    public float y12;
    public float x13;
    public float y13;
    public float x14;
    public float y14;
    public float x15;
    public float y15;
    public float x16;
    public float y16;
    public float x17;
    public float y17;
    public double angle;
    public float strokeWidth;
    /**
     * Selects the drawShape branch, 0 to 6; any other value draws nothing.
     */
    public int shapeType;
    /**
     * Set by the first expandBounds call so later calls change nothing.
     */
    public boolean isScaled;
    /**
     * Each inner array holds hex colours without the leading '#', which the code prepends; index 0
     * feeds the primary gradient and index 1 the secondary.
     */
    public final String[][] gradientColorPairs;
    public final Paint paint;
    public final Path path;
    public final RectF bounds;
    public RectF innerBounds;
    public final RectF clipBounds;
    public final RectF shadowBounds;
    public final RectF glowBounds;
    public final RectF highlightBounds;
    public final RectF dashBounds;
    /**
     * The area the outline hooks work in; it is shrunk by half a stroke in the stroke branch and
     * grown by expandBounds, with boundsWidth kept equal to its width.
     */
    public final RectF strokeBounds;
    public float boundsWidth;
    /**
     * Colours are hex strings without '#', which drawShape prepends. The branches for types 0, 3
     * and 4 need secondaryColor set, because Color.parseColor rejects "#null".
     */
    public String primaryColor;
    public String secondaryColor;
    public String tertiaryColor;
    public LinearGradient primaryGradient;
    public LinearGradient secondaryGradient;
    /**
     * True until the stroke branch first sizes its stroke.
     */
    public boolean needsStrokeLayout;

    public ShapeView(final Context context, final IconConfig iconConfig) {
        super(context);
        this.shapeType = 1;
        this.isScaled = false;
        final int backgroundSize = iconConfig.size;
        this.shapeType = iconConfig.shapeType;
        this.gradientColorPairs = iconConfig.gradientColors;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.path = new Path();
        this.bounds = new RectF();
        this.innerBounds = new RectF();
        this.clipBounds = new RectF();
        this.shadowBounds = new RectF();
        this.glowBounds = new RectF();
        this.highlightBounds = new RectF();
        this.dashBounds = new RectF();
        this.bounds.set(0.0f, 0.0f, (float)backgroundSize, (float)backgroundSize);
        final float centerX = this.bounds.centerX();
        final float centerY = this.bounds.centerY();
        final float scale = 1.0f - iconConfig.scale;
        this.strokeBounds = new RectF();
        this.strokeBounds.set(GeometryUtils.scaledStart(this.bounds, scale, 2.0f, centerX), GeometryUtils.scaledStart(this.bounds, scale, 2.0f, centerY), GeometryUtils.scaledEnd(this.bounds, scale, 2.0f, centerX), GeometryUtils.scaledEnd(this.bounds, scale, 2.0f, centerY));
        this.boundsWidth = this.strokeBounds.width();
        final String[] colors = iconConfig.colors;
        // Colours are taken by position; entries the array lacks leave their field null.
        if (colors != null && colors.length > 0) {
            this.primaryColor = colors[0];
        }
        if (colors != null && colors.length > 1) {
            this.secondaryColor = colors[1];
        }
        if (colors != null && colors.length > 2) {
            this.tertiaryColor = colors[2];
        }
        if (this.gradientColorPairs != null && this.gradientColorPairs.length > 0) {
            this.primaryGradient = null;
        }
        if (this.gradientColorPairs != null && this.gradientColorPairs.length > 1) {
            this.secondaryGradient = null;
        }
        this.needsStrokeLayout = true;
    }
    
    public abstract void drawContent(final Canvas canvas);
    
    public abstract void drawOverlay(final Canvas canvas);
    
    public abstract void drawOutline(final Canvas canvas);
    
    /**
     * Builds the shader only once, from the first call's coordinates and stops; later calls return
     * at once even with other bounds. The pair needs at least two colours, otherwise the gradient
     * stays null.
     */
    public final void createPrimaryGradient(final float startX, final float startY, final float endX, final float endY, final float startPosition, final float endPosition) {
        if (this.primaryGradient == null && this.gradientColorPairs != null && this.gradientColorPairs.length > 0) {
            final String[] array = this.gradientColorPairs[0];
            if (array != null && array.length >= 2) {
                this.primaryGradient = new LinearGradient(startX, startY, endX, endY, new int[] { ArcMath.parseColor(new StringBuilder("#"), array[0]), ArcMath.parseColor(new StringBuilder("#"), array[1]) }, new float[] { startPosition, endPosition }, Shader.TileMode.CLAMP);
            }
        }
    }
    
    /**
     * Same rules as createPrimaryGradient, for the second colour pair.
     */
    public final void createSecondaryGradient(final float startX, final float startY, final float endX, final float endY, final float startPosition, final float endPosition) {
        if (this.secondaryGradient == null && this.gradientColorPairs != null && this.gradientColorPairs.length > 1) {
            final String[] array = this.gradientColorPairs[1];
            if (array != null && array.length >= 2) {
                this.secondaryGradient = new LinearGradient(startX, startY, endX, endY, new int[] { ArcMath.parseColor(new StringBuilder("#"), array[0]), ArcMath.parseColor(new StringBuilder("#"), array[1]) }, new float[] { startPosition, endPosition }, Shader.TileMode.CLAMP);
            }
        }
    }
    
    /**
     * Resetting first keeps shader, style and stroke settings from the previous draw or from a
     * hook out of this one.
     */
    public final void drawShape(final Canvas canvas) {
        final Paint paint = this.paint;
        paint.reset();
        paint.setAntiAlias(true);
        final int shapeType = this.shapeType;
        final String primaryColor = this.primaryColor;
        final String[][] gradientColorPairs = this.gradientColorPairs;
        final String secondaryColor = this.secondaryColor;
        final RectF bounds = this.bounds;
        switch (shapeType) {
            case 1: {
                KeyboardPaintUtils.applyColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                // The corner radius is a fifth of the width: a 100-wide icon gets 20.
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                this.drawOverlay(canvas);
                break;
            }
            case 4: {
                KeyboardPaintUtils.applyColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                // The secondary colour is left on the paint for drawContent.
                paint.setColor(Color.parseColor("#" + secondaryColor));
                this.drawContent(canvas);
                break;
            }
            case 3: {
                // Diagonal gradient from top-left to bottom-right; with fewer than two colours the
                // shader stays null and the fill has none.
                this.createPrimaryGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, 0.0f, 1.0f);
                paint.setShader(this.primaryGradient);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                // The reset drops the gradient shader so drawContent paints flat in the secondary
                // colour.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + secondaryColor));
                this.drawContent(canvas);
                break;
            }
            case 2: {
                // Runs on the first draw only. The stroke is 4.5% of the width, and strokeBounds
                // shrinks by half a stroke per side so the line stays within the former edge.
                // Example: width 100 gives stroke 4.5, an inset of 2.25 and a new width of 95.5.
                if (this.needsStrokeLayout) {
                    this.needsStrokeLayout = false;
                    this.strokeWidth = this.boundsWidth * 0.045f;
                    final float halfStroke = this.strokeWidth / 2.0f;
                    this.strokeBounds.set(this.strokeBounds.left + halfStroke, this.strokeBounds.top + halfStroke, this.strokeBounds.right - halfStroke, this.strokeBounds.bottom - halfStroke);
                    this.boundsWidth = this.strokeBounds.width();
                }
                paint.setStrokeWidth(this.strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                this.drawOutline(canvas);
                break;
            }
            case 6: {
                // Three-colour gradient with stops at 25%, 50% and 75%, built once; it needs at
                // least three entries in the first pair.
                if (this.primaryGradient == null && gradientColorPairs != null && gradientColorPairs.length > 0) {
                    final String[] array = gradientColorPairs[0];
                    if (array != null && array.length >= 3) {
                        this.primaryGradient = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, new int[] { ArcMath.parseColor(new StringBuilder("#"), array[0]), ArcMath.parseColor(new StringBuilder("#"), array[1]), ArcMath.parseColor(new StringBuilder("#"), array[2]) }, new float[] { 0.25f, 0.5f, 0.75f }, Shader.TileMode.CLAMP);
                    }
                }
                paint.setShader(this.primaryGradient);
                GeometryUtils.setStyleAndColor(paint, Paint.Style.FILL, "#", secondaryColor);
                this.drawContent(canvas);
                break;
            }
            // No background: only the secondary colour is set for drawContent.
            case 0: {
                paint.setColor(Color.parseColor("#" + secondaryColor));
                this.drawContent(canvas);
                break;
            }
            // Overlay only, on a freshly reset paint.
            case 5: {
                paint.reset();
                paint.setAntiAlias(true);
                this.drawOverlay(canvas);
                break;
            }
        }
    }
    
    /**
     * Grows strokeBounds by amount on every side, once per view; later calls do nothing. Example:
     * amount 10 on width 95.5 gives 115.5. This growth and the stroke branch's shrink add up in
     * whichever order they run.
     */
    public final void expandBounds(final float amount) {
        if (!this.isScaled) {
            this.isScaled = true;
            this.strokeBounds.set(this.strokeBounds.left - amount, this.strokeBounds.top - amount, this.strokeBounds.right + amount, this.strokeBounds.bottom + amount);
            this.boundsWidth = this.strokeBounds.width();
        }
    }
}
