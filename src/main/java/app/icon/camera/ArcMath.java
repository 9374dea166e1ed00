/*
 * Stateless helpers: one replaces a view's layout params, and two turn an angle and a length into
 * a coordinate.
 */
package app.icon.camera;

import android.view.View;
import android.widget.RelativeLayout;

/** Layout and circle steps pulled out of the drawing code. */
public final class ArcMath {

    public static void setLayoutSize(int width, int height, View view) {
        // Only the width and height carry over; any rules on the view's previous params are
        // dropped.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /** The x of the point at the angle (radians, from 3 o'clock) on a circle round centerX. */
    public static double polarX(double angle, double radius, double centerX) {
        return centerX + radius * Math.cos(angle);
    }

    /** The y of a hand's tip for the angle a = 180° - θ: centerY + cos a · length. */
    public static double handTipY(double angle, double length, double centerY) {
        return centerY + Math.cos(angle) * length;
    }
}
