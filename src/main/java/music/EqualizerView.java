/*
 * A static picture that is redrawn only when invalidated. It reads the theme colour from
 * Launcher.instance on each draw, so the launcher must exist first.
 */
package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.Launcher;

/** The player's equalizer: a row of bars of fixed heights in the theme colour; nothing plays. */
public final class EqualizerView extends RelativeLayout {
    public static final int BARS = 12;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        // Each bar gets an equal slot with a quarter-slot gap on each side, so bars fill half the
        // width. A 240 wide view has 20 wide slots and 10 wide bars.
        float step = getWidth() / (float) BARS;
        for (int bar = 0; bar < BARS; bar++) {
            // Heights rise and fall between a fifth and all of the view's height.
            float height = getHeight() * (0.6f + 0.4f * (float) Math.sin(bar * 1.3));
            canvas.drawRect(bar * step + step / 4, getHeight() - height, (bar + 1) * step - step / 4, getHeight(), paint);
        }
    }
}
