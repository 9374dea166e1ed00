/*
 * A WidgetItem whose press and bind both use a widget name derived from mode: 2 maps to "CALENDAR"
 * and every other mode maps to "CONNECTIVITY". LauncherActions opens the app stored under that
 * name, or the fallback intent chosen here.
 */
package app.touch;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import util.LauncherActions;
import util.WidgetEvent;
import util.WidgetItem;

/**
 * Touch item of a home widget, by mode: 2 the date widget, whose press opens the bound app or
 * the calendar; 3 the connectivity widget, whose press opens the bound app or the wireless
 * settings.
 */
public final class TileTouchListener extends WidgetItem {
    public final Context context;
    public final int mode;

    public TileTouchListener(View view, Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    public final String widgetName() {
        return mode == 2 ? "CALENDAR" : "CONNECTIVITY";
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // Acts only on the first touch of a gesture, so the moves and lift of the same press do
        // not open a second app.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Intent fallback = mode == 2
                    ? Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                    : new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            LauncherActions.openWidgetApp(context, widgetName(), fallback);
        }
    }

    @Override
    public final void bindView() {
        // Posts a "BIND_VIEW" event tagged with the same widget name that the press looks up.
        LauncherActions.postEvent(new WidgetEvent().forWidget(widgetName()), "BIND_VIEW");
    }
}
