/*
 * One method and no state; each implementer chooses which states it reads again.
 */
package connectivity;

/** A widget that reads the connectivity states again. */
public interface Refreshable {
    void updateLines();
}
