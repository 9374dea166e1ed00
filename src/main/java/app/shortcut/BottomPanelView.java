/*
 * Adds only unit to MiddlePanelView, whose path stroking it inherits unchanged.
 */
package app.shortcut;

import android.content.Context;

/** The bottom home panel, which holds the date widget; unit is its drawing unit. */
public final class BottomPanelView extends MiddlePanelView {
    public int unit;

    public BottomPanelView(Context context) {
        super(context);
    }
}
