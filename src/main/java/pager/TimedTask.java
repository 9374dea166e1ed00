/*
 * Drives the preview from a java.util.Timer. Each tick either posts the step to the main looper or
 * stops the timer, judged by the static pager and tick count in PagerFragment.
 */
package pager;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the preview's step on the main thread at each timer tick, and cancels its timer once the
 * preview has reached its last page.
 */
public final class TimedTask extends TimerTask {
    public final Runnable step;
    public final Timer timer;

    public TimedTask(Runnable step, Timer timer) {
        this.step = step;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // With 5 pages the timer stops once ticks reaches 4, the last page's index; run never
        // changes ticks itself.
        if (PagerFragment.ticks >= PagerFragment.pagerView.getAdapter().getCount() - 1) {
            timer.cancel();
        } else {
            // The step works on views, so it goes to the main thread rather than running on the
            // timer's.
            new Handler(Looper.getMainLooper()).post(step);
        }
    }
}
