/*
 * Handles touches and panel requests for the battery widget. A press in the lower part of
 * BatteryWidget opens either a battery app chosen in preferences or the system power usage screen.
 * bindView posts a bind event tagged for the battery widget, and each openPanel method passes its
 * number to the Launcher singleton.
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

public final class BatteryTouchItem extends WidgetItem{

    public final BatteryWidget battery;
    public final Context context;

    /**
     * Mind the order: context_, the second argument, is passed to WidgetItem, while context, the
     * third, is stored and used to start activities.
     */
    public BatteryTouchItem(BatteryWidget battery, Context context_, Context context) {
        super(context_);
        this.battery = battery;
        this.context = context;
    }

    @Override
    public final void bindView() {
        LauncherActions.postEvent(new WidgetEvent().forWidget("BATTERY"), "BIND_VIEW");
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The press x is stored on the BatteryWidget, and the bounds come from its width and
            // height fields, not from this item.
            battery.touchX = motionEvent.getX();
            float y = motionEvent.getY();
            float x = battery.touchX;
            if (x > 0.0f && x < battery.width) {
                float height = battery.height;
                // Only the lower three quarters of the widget react
                if (y > height / 4.0f && y < height) {
                    if (Preferences.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                        // When the flag is set, a stored package takes over; an absent key yields
                        // an empty package string.
                        LauncherActions.launchApp(Preferences.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                    } else {
                        Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                        // FLAG_ACTIVITY_NEW_TASK is what lets startActivity run from a Context
                        // that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // resolveActivity guards against ActivityNotFoundException when no app
                        // handles the power usage action.
                        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                            context.startActivity(intent);
                        }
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
