/*
 * Two static helpers: an integer scale-and-add, and a thrower for values used before they are set.
 */
package util;

/** Arithmetic pulled out of the drawing code, and the failure of a value never set. */
public final class Calc {

    /** base + unit * numerator / denominator in integers: addScaled(10, 3, 2, 10) is 25. */
    public static int addScaled(int unit, int numerator, int denominator, int base) {
        // The product comes before the division, so unit 10 with 3/2 gives 30 / 2 = 15, not 10 *
        // 1; a zero denominator throws ArithmeticException.
        return base + unit * numerator / denominator;
    }

    /** Fails on purpose: the value was used before it was set. */
    public static void fail(Object name) {
        throw new IllegalStateException("Not initialized: " + name);
    }
}
