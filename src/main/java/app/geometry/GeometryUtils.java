/*
 * Stateless helpers for the drawing code: one appends to a builder the caller supplies, the other
 * moves a Path.
 */
package app.geometry;

import android.graphics.Path;

/** Text and path steps pulled out of the drawing code. */
public final class GeometryUtils {

    /** Appends the number and the suffix: 75 and "%" give "75%". */
    public static String appendIntWithSuffix(StringBuilder builder, int value, String suffix) {
        // The builder keeps what was appended, so a builder reused for two calls returns both
        // results run together.
        return builder.append(value).append(suffix).toString();
    }

    /** Moves to x at the height less count units. */
    public static void moveToBottomInset(float unit, int count, float height, Path path, float x) {
        path.moveTo(x, height - unit * count);
    }
}
