/*
 * Makes the analog clock widget react to touches and panel requests. onTouch records the press
 * position on the shared AnalogClockView. A press inside the item opens either a clock app chosen
 * in preferences or the system alarms screen. bindView posts a bind event tagged for the clock
 * widget, and each openPanel method passes its number to the Launcher singleton.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.R;

import util.LauncherActions;
import util.Preferences;
import util.WidgetEvent;
import util.WidgetItem;

public final class AlarmClockItem extends WidgetItem {

    public final int width;
    public final int height;

    public final AnalogClockView clock;
    public final Context context;

    /**
     * homeContext goes to WidgetItem, while context_ is kept to query the package manager and
     * start activities.
     */
    public AlarmClockItem(AnalogClockView clock, Context homeContext, int width, int height, Context context_) {
        super(homeContext);
        this.clock = clock;
        this.width = width;
        this.height = height;
        this.context = context_;
    }

    @Override
    public final void bindView() {
        LauncherActions.postEvent(new WidgetEvent().forWidget("CLOCK"), "BIND_VIEW");
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // touchX is written on the clock view itself, so the view holds the last press
            // position.
            clock.touchX = motionEvent.getX();
            float y = motionEvent.getY();
            float x = clock.touchX;
            // The comparisons are strict, so a press exactly on an edge, such as x = 0 or x =
            // width, is ignored.
            if (x > 0.0f && x < width && y > 0.0f && y < height) {
                if (Preferences.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                    // When the flag is set, a stored package replaces the alarms screen; if the
                    // key is absent, the empty string is passed.
                    LauncherActions.launchApp(Preferences.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                } else {
                    Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                    // FILL_ACTIVITY_NEW_TASK is what lets startActivity run from a Context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting only when resolveActivity finds a handler avoids
                    // ActivityNotFoundException on devices without an alarms screen.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public final void openPanelOne() {
        Launcher.instance.openPanel(1);
    }

    @Override
    public final void openPanelTwo() {
        Launcher.instance.openPanel(2);
    }

    @Override
    public final void openPanelThree() {
        Launcher.instance.openPanel(3);
    }

    @Override
    public final void openPanelFour() {
        Launcher.instance.openPanel(4);
    }

    @Override
    public final void openPanelFive() {
        Launcher.instance.openPanel(5);
    }

}
