/*
 * A RelativeLayout that strokes path with paint in the colour held by color. Subclasses such as
 * DockView refill the path before calling this onDraw.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

/**
 * A home panel whose outline HomeScreen builds into path and paint; it strokes the outline in
 * the theme colour. Without a size, path stays unset and nothing is drawn.
 */
public class MiddlePanelView extends RelativeLayout {
    public boolean pressed;
    public String color;
    public Paint paint;
    public Path path;

    public MiddlePanelView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            // color holds hex digits without the hash, so "ff0000" becomes #ff0000. The paint is
            // recoloured on every draw.
            paint.setColor(Color.parseColor("#" + color));
            canvas.drawPath(path, paint);
        }
    }
}
