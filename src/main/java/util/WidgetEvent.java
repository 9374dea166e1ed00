/*
 * A mutable event that names its widget. forWidget sets the name and returns the same object, so
 * the call can be chained into postEvent.
 */
package util;

/** An event that a widget's touch item posts: which widget it is for. */
public final class WidgetEvent {
    public String widget;

    public final WidgetEvent forWidget(String widget) {
        this.widget = widget;
        return this;
    }
}
