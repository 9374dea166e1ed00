/*
 * Draws a camera glyph on top of ShapeView, with every coordinate a fraction of boundsWidth inside
 * rect, so the picture scales with the view. All layers share one Path and one Paint. getCamera
 * rebuilds the body outline into path, and drawContent fills it with a lens hole. drawOverlay
 * repaints the body with a gradient and adds a solid focus circle, and drawOutline strokes the
 * border and lens ring and fills a top band. Each layer overwrites path, so each one starts by
 * rebuilding or resetting it.
 */
package app.icon.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;
import geometry.Geometry;
import geometry.GeometryUtils;
import app.shape.IconConfig;
import app.shape.ShapeView;

public final class CameraIcon extends ShapeView {

    // The box that every layer draws in: the shape's strokeBounds, whose width is boundsWidth.
    private final RectF rect = strokeBounds;
    // One hundredth of boundsWidth, set by drawOutline.
    private float strokeUnit;

    public CameraIcon(Context context, IconConfig config) {
        super(context, config);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShape(canvas);
    }

    /**
     * Rebuilds path from empty as the closed body outline and returns nothing, so callers read the
     * result from path. The helper calls supply straight runs, and quadTo rounds the corners with
     * control points on rect's edges. For example, the turn from the top edge at 0.25w down the
     * right side to top + 0.35w uses (right, top + 0.25w) as its control point.
     */
    private void getCamera() {
        path.reset();
        float w = boundsWidth;

        // Main body
        GeometryUtils.moveToScaledBottom(w, 0.19f, rect.bottom, path, rect.left);
        KeyboardPaintUtils.curveToTop(w, 0.34f, rect.top, path, rect.left);
        path.quadTo(rect.left, rect.top + w * 0.34f - w * 0.07f, rect.left + w * 0.07f, rect.top + w * 0.32f - w * 0.07f);

        KeyboardPaintUtils.curveToBottom(w, 0.07f, rect.top + w * 0.32f, path, ArcMath.offsetByWidth(rect, 0.22f, rect.left));
        path.quadTo(ArcMath.offsetByWidth(rect, 0.27f, rect.left), rect.top + w * 0.32f - w * 0.07f, ArcMath.offsetByWidth(rect, 0.29f, rect.left), rect.top + w * 0.15f);

        path.quadTo(ArcMath.offsetByWidth(rect, 0.3f, rect.left), rect.top + w * 0.1f, rect.left + w * 0.33f, rect.top + w * 0.1f);
        KeyboardPaintUtils.curveToTop(w, 0.1f, rect.top, path, rect.left + w * 0.67f);

        // Right-hand offsets here use rect.width() while the rest use w, so the two sets of
        // offsets agree only while rect's width equals boundsWidth.
        path.quadTo(rect.right - rect.width() * 0.29f, rect.top + w * 0.1f, rect.right - rect.width() * 0.28f, rect.top + w * 0.15f);
        KeyboardPaintUtils.curveToTop(w, 0.22f, rect.top, path, rect.right - rect.width() * 0.26f);
        path.quadTo(rect.right - rect.width() * 0.26f, rect.top + w * 0.25f, rect.right - rect.width() * 0.22f, rect.top + w * 0.25f);
        KeyboardPaintUtils.curveToTop(w, 0.25f, rect.top, path, rect.right - rect.width() * 0.09f);
        path.quadTo(rect.right, rect.top + w * 0.25f, rect.right, rect.top + w * 0.35f);
        KeyboardPaintUtils.curveToBottom(w, 0.19f, rect.bottom, path, rect.right);
        path.quadTo(rect.right, rect.bottom - w * 0.1f, rect.right - w * 0.1f, rect.bottom - w * 0.1f);
        KeyboardPaintUtils.curveToBottom(w, 0.1f, rect.bottom, path, rect.left + w * 0.1f);
        path.quadTo(rect.left, rect.bottom - w * 0.1f, rect.left, rect.bottom - w * 0.19f);
        path.close();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // getCamera must run first: it resets path, so the hole below is added to a fresh body
        // outline rather than to whatever an earlier layer left there.
        getCamera();
        float cx = rect.centerX();
        float cy = rect.centerY();

        // Cutout hole for the lens
        path.addCircle(cx, cy + boundsWidth * 0.05f, boundsWidth * 0.25f, Path.Direction.CW);
        // Under EVEN_ODD the circle lies inside the body, is covered twice and is left unfilled,
        // which cuts a hole of radius 0.25w. Path.reset does not change the fill type, so path
        // keeps this setting for later layers.
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        // A smaller disc at the same center leaves an empty ring between the two radii: with w =
        // 100 the hole is 25 px, the disc 15 px, so a 10 px gap surrounds the lens.
        canvas.drawCircle(rect.centerX(), rect.centerY() + boundsWidth * 0.05f, boundsWidth * 0.15f, paint);
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        float w = boundsWidth;

        // The primary gradient runs from the bottom edge up to 0.1w above center, and the
        // secondary from top to bottom, each over the full 0 to 1 range.
        createPrimaryGradient(rect.centerX(), rect.bottom, rect.centerX(), rect.centerY() - w * 0.1f, 0.0f, 1.0f);
        createSecondaryGradient(rect.centerX(), rect.top, rect.centerX(), rect.bottom, 0.0f, 1.0f);

        // Holes overlay
        KeyboardPaintUtils.applyHexPaint(new StringBuilder("#"), secondaryColor, paint);
        // Runs after the paint is set and before the hole is added, since it resets path.
        getCamera();
        // The hole's x center is the value ArcMath.drawLabel returns, not rect.centerX() as in
        // drawContent; its y and radius match drawContent's hole.
        float cx = ArcMath.drawLabel(canvas, path, paint, rect);
        path.addCircle(cx, rect.centerY() + boundsWidth * 0.05f, boundsWidth * 0.25f, Path.Direction.CW);
        // No fill type is set here, so the circle cuts a hole only if path already carries
        // EVEN_ODD, as drawContent sets it.
        paint.setShader(primaryGradient);
        canvas.drawPath(path, paint);

        // Focus circle
        paint.reset();
        paint.setAntiAlias(true);
        // Color.parseColor throws IllegalArgumentException unless "#" plus secondaryColor forms a
        // valid color, so secondaryColor must be six or eight hex digits without the "#".
        paint.setColor(Color.parseColor("#" + secondaryColor));
        canvas.drawCircle(rect.centerX(), rect.centerY() + boundsWidth * 0.05f, boundsWidth * 0.15f, paint);
        // Leaves the shared paint plain and antialiased for whichever layer draws next.
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    public final void drawOutline(Canvas canvas) {
        float w = boundsWidth;

        //Size reference
        strokeUnit = w * 0.01f;

        //Camera Border
        KeyboardPaintUtils.applyHexPaint(new StringBuilder("#"), secondaryColor, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Clears the body outline left by getCamera. strokeUnit is already set above, because
        // every rounded corner below is sized from it.
        path.reset();

        // Outer border, traced in relative steps from near the right edge: up 0.026w, a corner of
        // 6 strokeUnit (0.06w, so 6 px at w = 100), 0.875w left, a corner, 0.585w down, a corner,
        // then 0.46w right.
        GeometryUtils.moveToScaledTop(w, 0.315f, rect.top, path, rect.right - w * 0.003f);
        path.rLineTo(0f, -w * 0.026f);
        path.rQuadTo(0f, -strokeUnit * 6, -strokeUnit * 6, -strokeUnit * 6);
        path.rLineTo(-w * 0.875f, 0f);
        path.rQuadTo(-strokeUnit * 6, 0f, -strokeUnit * 6, strokeUnit * 6);
        path.rLineTo(0f, w * 0.585f);
        path.rQuadTo(0f, strokeUnit * 6, strokeUnit * 6, strokeUnit * 6);
        path.rLineTo(w * 0.46f, 0f);

        Geometry.applyStrokeColor(Geometry.drawTextAlong(canvas, path, paint, "#"), tertiaryColor, paint, path);

        // Second border piece starts at 0.45w on the right side, runs 0.424w down, rounds the
        // lower right corner and goes 0.31w left.
        GeometryUtils.moveToScaledTop(w, 0.45f, rect.top, path, rect.right - w * 0.003f);
        path.rLineTo(0f, w * 0.424f);
        path.rQuadTo(0f, strokeUnit * 6, -strokeUnit * 6, strokeUnit * 6);
        path.rLineTo(-w * 0.31f, 0f);
        canvas.drawPath(path, paint);

        // Lens ring has radius 0.2w, centered half a width in from the right and 0.58w below the
        // top; at w = 100 that is a 20 px circle at (right - 50, top + 58).
        float radius = w * 0.2f;
        float lensY = rect.top + w * 0.58f;
        float lensX = rect.right - w * 0.5f;

        canvas.drawCircle(lensX, lensY, radius, paint);

        //Camera Lens Base Color
        KeyboardPaintUtils.applyHexColor("#", secondaryColor, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // FILL style makes the closed band below a solid shape instead of an outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);

        path.reset();
        // Closed band over the top hump: it climbs from left + 0.25w, crosses 0.398w, descends,
        // steps 0.05w right, then comes back higher than it went. At w = 100 the outgoing edge
        // rises 10.8 + 1 = 11.8 px and the returning edge rises 12 + 4.5 = 16.5 px, so the fill is
        // a band about 5 px thick.
        GeometryUtils.moveToScaledTop(w, 0.206f, rect.top, path, rect.left + w * 0.25f);
        path.rLineTo(w * 0.037f, -w * 0.108f);
        path.rQuadTo(w * 0.002f, -strokeUnit, strokeUnit, -strokeUnit);
        path.rLineTo(w * 0.398f, 0f);
        path.rQuadTo(strokeUnit, 0f, strokeUnit + w * 0.002f, strokeUnit);
        path.rLineTo(w * 0.037f, w * 0.108f);
        path.rLineTo(w * 0.05f, 0f);
        path.rLineTo(-w * 0.04f, -w * 0.12f);
        path.rQuadTo(-strokeUnit * 2, -strokeUnit * 5, -strokeUnit * 7, -strokeUnit * 5 + w * 0.005f);
        path.rLineTo(-w * 0.38f, 0f);
        path.rQuadTo(-strokeUnit * 5, 0f, -strokeUnit * 7 + w * 0.005f, strokeUnit * 5);
        path.rLineTo(-w * 0.0385f, w * 0.12f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
