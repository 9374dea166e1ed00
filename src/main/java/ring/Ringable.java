/*
 * Declares what a ring must take: a typeface, text and a reset.
 */
package ring;

import android.graphics.Typeface;

/** A ring around a control; its text is its colour. */
public interface Ringable {
    void setTypeface(Typeface typeface);

    void setText(String text);

    void reset();
}
