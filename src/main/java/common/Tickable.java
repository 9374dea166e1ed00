/*
 * One method and no state; ClockSecondsView has a method with the same signature.
 */
package common;

/** A clock view that works out its hand angles from the current time. */
public interface Tickable {
    float[] getSecondsInDegree();
}
