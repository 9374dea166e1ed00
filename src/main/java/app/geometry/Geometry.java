/*
 * Static helpers with no state. Each does one sum or one Path call that the drawing code repeats,
 * and takes its parameters in the order its callers pass them.
 */
package app.geometry;

import android.graphics.Path;

/** Arithmetic and path steps pulled out of the drawing code. */
public final class Geometry {

    /** base - unit * numerator / denominator in integers: subtractScaled(10, 3, 2, 600) is 585. */
    public static int subtractScaled(int unit, int numerator, int denominator, int base) {
        // The multiply comes before the integer division, so the result truncates: unit 7,
        // numerator 1, denominator 2 subtract 3, not 3.5.
        return base - unit * numerator / denominator;
    }

    /** Moves to x at y + height / divisor. */
    public static void moveToFraction(float height, int divisor, float y, Path path, float x) {
        // height / divisor is float division, so a divisor of 0 gives an infinite or NaN y rather
        // than an exception.
        path.moveTo(x, y + height / divisor);
    }

    /** Draws a line to x at y + height / divisor. */
    public static void lineToFraction(float height, int divisor, float y, Path path, float x) {
        path.lineTo(x, y + height / divisor);
    }

    /** Draws a line to x at percent / hundred of the height. */
    public static void lineToPercent(float height, int percent, int hundred, Path path, float x) {
        path.lineTo(x, height * percent / hundred);
    }
}
