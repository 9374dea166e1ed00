/*
 * Holds the state of the pager-animation preview. The pager and the tick count are static, so
 * TimedTask can compare the ticks with the page count from its timer thread without holding a
 * fragment.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import util.Prefs;

/** The state of the pager-animation preview: its pager, pages, chosen animation and tick count. */
public final class PagerFragment {
    public static ViewPager pagerView;
    /** How many pages the running preview has turned. */
    public static int ticks;
    public final Prefs prefs;
    public PageAdapter adapter;
    public int animationNumber;
    public boolean animationChanged;

    public PagerFragment(Prefs prefs) {
        this.prefs = prefs;
    }

    /** Shows the preview from its first page again, for the animation just chosen. */
    public final void applyAnimation(int number) {
        animationNumber = number;
        // Passing false jumps to the first page without a smooth scroll, so the preview restarts
        // at once.
        pagerView.setCurrentItem(0, false);
    }
}
