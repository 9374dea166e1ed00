/*
 * Holds string items and the result of the last load, which LoadTask writes back.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/** A list of items, one of which can be loaded. */
public class ListHost {
    public final List<String> items = new ArrayList<>();
    /** The item last loaded, and the mode it was loaded in. */
    public String loadedItem;
    public int loadedMode;
}
