/*
 * Rebuilds its frame path on every draw from the size and unit that HomeScreen set, then lets
 * MiddlePanelView stroke it.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The dock: holds the five app tiles along its bottom and strokes a frame round them, from two
 * fifths of its height down, in the theme colour. HomeScreen sets the size, unit and paint.
 */
public final class DockView extends MiddlePanelView {
    public int viewWidth;
    public int viewHeight;
    public int unit;

    public DockView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is only refilled here, never created, so a dock without a path draws nothing.
        if (path != null) {
            path.reset();
            // Integer division: a 250 high view starts its frame at y 100, inset by unit on each
            // side.
            path.moveTo(unit, viewHeight * 2 / 5);
            path.lineTo(viewWidth - unit, viewHeight * 2 / 5);
            path.lineTo(viewWidth - unit, viewHeight - unit);
            path.lineTo(unit, viewHeight - unit);
            path.close();
        }
        super.onDraw(canvas);
    }
}
