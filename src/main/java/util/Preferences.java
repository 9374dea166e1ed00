/*
 * Hands out one Preferences that wraps the current Prefs.store. getInstance builds a new one
 * whenever a newer Prefs has replaced the store, so the result always wraps the store current at
 * the call.
 */
package util;

/** Hands out the launcher's one settings store. */
public final class Preferences {
    private static Preferences instance;
    public final Prefs prefs;

    private Preferences(Prefs prefs) {
        this.prefs = prefs;
    }

    public static Preferences getInstance() {
        if (instance == null || instance.prefs != Prefs.store) {
            instance = new Preferences(Prefs.store);
        }
        return instance;
    }
}
