/*
 * Declares the theming calls a view takes: a colour string, a typeface and a label load.
 */
package theme;

import android.graphics.Typeface;

/** A view drawn in the theme colour and typeface, with a label from the string resources. */
public interface ThemedView {
    void setThemeColor(String color);

    void setTypeface(Typeface typeface);

    void loadLabel();
}
