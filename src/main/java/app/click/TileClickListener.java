/*
 * A click listener that asks LauncherActions.openWidgetApp to open the app stored under the
 * "CLOCK" widget name, passing the alarm list intent as the fallback.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.home.WidgetFragment;

import util.LauncherActions;

/**
 * Click listeners of the widgets page, by kind: 8 is the analog clock, whose click opens the
 * bound clock app, else the system alarm list, as its touch item's press does.
 */
public final class TileClickListener implements View.OnClickListener {
    public final int kind;
    public final WidgetFragment fragment;
    public final Context context;

    public TileClickListener(int kind, WidgetFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not read, so one listener behaves the same on any view it is set on.
        LauncherActions.openWidgetApp(context, "CLOCK", new Intent("android.intent.action.SHOW_ALARMS"));
    }
}
