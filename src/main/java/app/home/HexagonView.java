/*
 * Strokes a regular polygon, six-sided as constructed, inside a given rectangle for subclass
 * views. drawHexagon derives the radius and stroke width from the rectangle's width. It then
 * rebuilds the reused path from vertices placed at equal angles around the rectangle's centre and
 * strokes it in the launcher's accent colour.
 */
package app.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.icon.camera.ArcMath;
import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.customkeyboard.KeyboardPaintUtils;

public abstract class HexagonView extends View
{
    public float viewWidth;
    public float strokeWidth;
    public final Path hexPath;
    public final int sideCount;
    public float centerXPos;
    public final float radiusScale;
    public float radiusRatio = 0.35f;

    public HexagonView(final Launcher launcher) {
        super(launcher);
        this.hexPath = new Path();
        this.radiusScale = 0.48f;
        this.sideCount = 6;
    }

    /**
     * Overwrites viewWidth, strokeWidth and centerXPos on every call, so they hold the last
     * rectangle's values. Example: a 200-wide rectangle gives stroke 5 and radius 96.
     */
    public final void drawHexagon(final Canvas canvas, final Paint paint, final RectF rectF) {
        this.viewWidth = rectF.width();
        this.strokeWidth = this.viewWidth / 40.0f;
        this.centerXPos = rectF.centerX();
        final float centerY = rectF.centerY();
        final float radius = this.viewWidth * this.radiusScale;
        final float centerXPos = this.centerXPos;
        final Path hexPath = this.hexPath;
        final int sideCount = this.sideCount;
        final double sides = sideCount;
        // A full turn split by sideCount: 60 degrees per vertex for six sides.
        final double angleStep = 6.283185307179586 / sides;
        hexPath.reset();
        hexPath.moveTo((float) ArcMath.polarX(0.0, radius, centerXPos), (float) KeyboardPaintUtils.polarY(0.0, radius, centerY));
        // Vertex 0 was the moveTo; the loop adds the rest and close() joins the last one back to
        // it.
        for (int i = 1; i < sideCount; ++i) {
            final double angle = i * angleStep;
            hexPath.lineTo((float) ArcMath.polarX(angle, radius, centerXPos), (float) KeyboardPaintUtils.polarY(angle, radius, centerY));
        }
        hexPath.close();
        KeyboardPaintUtils.applyColor(new StringBuilder("#"), Launcher.instance.accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(hexPath, paint);
    }
}
