package androidx.emoji2.text;

/** An event that a widget's touch item posts: which widget it is for (c names it). */
public final class s_2 {
    public String widget;

    public final s_2 c(String widget) {
        this.widget = widget;
        return this;
    }
}
