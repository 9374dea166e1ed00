/*
 * An interface with no state; each implementer decides what updateBattery reads again.
 */
package battery;

/** A widget that reads its values from the system again. */
public interface Updatable {
    void updateBattery();
}
