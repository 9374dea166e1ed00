package app.shortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

/**
 * The dock: holds the five app tiles along its bottom and strokes a frame round them, from two
 * fifths of its height down, in the theme colour. HomeScreen sets the size, unit and paint.
 */
public final class DockView extends RelativeLayout {
    public boolean pressed;
    public String color;
    public int viewWidth;
    public int viewHeight;
    public int unit;
    public Paint paint;
    public Path path;

    public DockView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            path.reset();
            path.moveTo(unit, viewHeight * 2 / 5);
            path.lineTo(viewWidth - unit, viewHeight * 2 / 5);
            path.lineTo(viewWidth - unit, viewHeight - unit);
            path.lineTo(unit, viewHeight - unit);
            path.close();
            paint.setColor(Color.parseColor("#" + color));
            canvas.drawPath(path, paint);
        }
    }
}
