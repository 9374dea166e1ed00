/*
 * A plain holder of public, mutable fields that the tile-building code fills in and reads. It has
 * no constructor logic or methods, so until set, every field is Java's zero, false or null; sizes
 * is null until an array is given.
 */
package app.config;

import android.graphics.Typeface;

/**
 * The style of one app tile: its size, frame and icon sizes as percentages of it, colours and
 * typeface, its offset (left, top) and the RelativeLayout rules (sizes) that place it.
 */
public final class WidgetConfig {
    public int width;
    public int height;
    public int margin;
    public int outerWidthPercent;
    public int outerHeightPercent;
    public int innerWidthPercent;
    public int innerHeightPercent;
    public String iconStyle;
    public String textColor;
    public Typeface typeface;
    public String themeColor;
    public boolean showLabel;
    public int left;
    public int top;
    public int iconPercent;
    public int[] sizes;
    public boolean clickable;
    public boolean longClickable;
}
