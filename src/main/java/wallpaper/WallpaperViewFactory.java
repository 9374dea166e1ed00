/*
 * Builds a View that paints one anti-aliased circle each time it draws. The circle is placed using
 * the width and height passed in, not the view's measured size.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Placeholder wallpapers, numbers 0 to 128: each is one solid shape in the theme colour, a circle
 * whose place and size follow the number, so that two numbers tell apart.
 */
public final class WallpaperViewFactory {

    public static View createView(final int number, Context context, final int width, final int height, final String color, int style, boolean preview) {
        return new View(context) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                // color is hex without '#'; an invalid string makes parseColor throw inside
                // onDraw.
                paint.setColor(Color.parseColor("#" + color));
                // number % 7 sets the radius at 2/20 to 8/20 of the shorter side, number % 3 the
                // column and number / 3 % 3 the row, each at 1, 2 or 3 quarters: number 4 on 400 x
                // 800 gives a radius of 400 * 6 / 20 = 120 at (200, 400).
                float radius = Math.min(width, height) * (2 + number % 7) / 20f;
                canvas.drawCircle(width * (1 + number % 3) / 4f, height * (1 + number / 3 % 3) / 4f, radius, paint);
            }
        };
    }
}
