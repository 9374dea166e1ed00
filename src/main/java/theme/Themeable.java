/*
 * Declares the calls a weather view answers: theme colour and typeface, label reload and refresh.
 */
package theme;

import android.graphics.Typeface;

/** A weather view: themed, and reloaded from the stored weather values by refresh. */
public interface Themeable {
    void setColor(String color);

    void setTypeface(Typeface typeface);

    void reloadLabels();

    void refresh();
}
