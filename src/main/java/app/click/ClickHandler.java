/*
 * Handles a click by branching on a kind code fixed at construction, casting target to the type
 * that branch needs. Kind 1 and any unlisted kind run a LoadTask on the host's item at index, in
 * mode 0 or 1. Kind 2 saves index as the pager animation number, rebuilds the pager's adapter and
 * page transformer, and starts a repeating timer task. Kind 0 passes target to Calc.fail and never
 * returns normally.
 */
package app.click;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.classyhitech.launcher.R;

import common.PostedTask;

import java.util.Timer;

import pager.PageAdapter;
import pager.PagerFragment;
import pager.TimedTask;

import tasks.ListHost;
import tasks.LoadTask;

import util.Calc;
import util.LauncherActions;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the onClick branch and therefore which type target must be; a target of another type
     * fails with a ClassCastException on click.
     */
    public final int kind;
    public final Object target;
    public final int index;

    public ClickHandler(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        final int i = this.index;
        switch (this.kind) {
            case 0:
                Calc.fail(this.target);
                throw null;
            case 1: {
                final ListHost host = (ListHost) this.target;
                new LoadTask(host, host.items.get(i), 0).execute();
                break;
            }
            case 2: {
                final PagerFragment fragment = (PagerFragment) this.target;
                final PageAdapter adapter = fragment.adapter = new PageAdapter();
                PagerFragment.pagerView.setAdapter(adapter);
                fragment.animationNumber = i;
                fragment.animationChanged = true;
                fragment.prefs.putInt(R.string.pref_key__pager_animation_number, i);
                final ViewPager view = PagerFragment.pagerView;
                if (view != null) {
                    // Clearing the adapter and setting it again makes the pager drop and rebuild
                    // its pages with the new animation state.
                    view.setAdapter(null);
                    PagerFragment.pagerView.setAdapter(fragment.adapter);
                }
                // Reads the number back from preferences, using 9 when none is stored.
                PagerFragment.pagerView.setPageTransformer(false, LauncherActions.pageTransformer(fragment.prefs.getInt(R.string.pref_key__pager_animation_number, 9)));
                fragment.applyAnimation(i);
                // Resets the static tick counter on PagerFragment before the new timer starts.
                PagerFragment.ticks = 0;
                final PostedTask restart = new PostedTask(fragment, 16);
                final Timer timer = new Timer();
                // first run after 200 ms, then once per second
                timer.schedule(new TimedTask(restart, timer), 200L, 1000L);
                break;
            }
            default: {
                final ListHost host = (ListHost) this.target;
                new LoadTask(host, host.items.get(i), 1).execute();
                break;
            }
        }
    }
}
