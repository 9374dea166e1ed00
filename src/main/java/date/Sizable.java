/*
 * One method; each implementer derives its drawing state from the two sizes it is given.
 */
package date;

/** A view that builds its drawing state for a given size. */
public interface Sizable {
    void setSize(int width, int height);
}
