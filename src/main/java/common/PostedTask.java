/*
 * A Runnable that holds its target as an Object and casts it by kind when it runs, so each kind
 * needs a target of the matching type. Kind 17 needs an AnalogClockView and every other kind
 * except 16 needs a Themeable. Kind 16 reads PagerFragment's static fields instead.
 */
package common;

import app.widget.AnalogClockView;

import pager.PagerFragment;

import theme.Themeable;

/**
 * The program's posted tasks, chosen by kind: 16 turns the pager preview to its next page, 17
 * repaints the analog clock once a second while it is shown, 22 to 24 reload the weather view
 * that posted it.
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                // Increments the shared counter first, then wraps it by the page count: with 3
                // pages, ticks 5 selects item 2.
                PagerFragment.pagerView.setCurrentItem(++PagerFragment.ticks % PagerFragment.pagerView.getAdapter().getCount(), true);
                break;
            case 17: {
                AnalogClockView clock = (AnalogClockView) target;
                if (!clock.detached) {
                    clock.invalidate();
                    // Reposts itself only while the clock is attached, so the chain ends at the
                    // first run after detachment.
                    clock.handler.postDelayed(this, 1000L);
                }
                break;
            }
            default:
                ((Themeable) target).refresh();
                break;
        }
    }
}
