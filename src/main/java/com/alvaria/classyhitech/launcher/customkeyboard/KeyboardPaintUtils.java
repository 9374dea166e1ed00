/*
 * Stateless helpers. polarY and handTipX pair with ArcMath's polarX and handTipY to give the other
 * coordinate of the same point.
 */
package com.alvaria.classyhitech.launcher.customkeyboard;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Paint and path steps pulled out of the drawing code. */
public final class KeyboardPaintUtils {

    /** Sets the colour given as hex digits after the prefix: "#" and "00ff00" give #00ff00. */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        // Appends to the caller's builder, so each call needs a fresh prefix. A reused one keeps
        // the earlier digits, and Color.parseColor rejects the longer string.
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /** The y of the point at the angle (radians, from 3 o'clock) on a circle round centerY. */
    public static double polarY(double angle, double radius, double centerY) {
        return centerY + radius * Math.sin(angle);
    }

    /** The x of a hand's tip for the angle a = 180° - θ: centerX + sin a · length. */
    public static double handTipX(double angle, double length, double centerX) {
        // Since sin(180° − θ) equals sin θ, a hand at θ = 90°, 3 o'clock, gives x = centerX +
        // length. handTipY gives centerY for that hand.
        return centerX + Math.sin(angle) * length;
    }

    /** Draws a line to x at the height less count units. */
    public static void lineToBottomInset(float unit, int count, float height, Path path, float x) {
        path.lineTo(x, height - unit * count);
    }
}
