/*
 * Hands the system settings intent to LauncherActions.startActivity using the home screen's
 * context. Launcher.openPanel builds one of these for panels 5 and up and calls onClick itself.
 */
package app.action;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.home.HomeScreen;

import util.LauncherActions;

/** Click actions of the home screen, by kind: 18 is the settings icon, which opens the device's settings. */
public final class ClickAction implements View.OnClickListener {
    public final HomeScreen homeScreen;
    public final int kind;

    public ClickAction(HomeScreen homeScreen, int kind) {
        this.homeScreen = homeScreen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only homeScreen.context is read, so the view may be null, as it is when openPanel calls
        // this.
        LauncherActions.startActivity(homeScreen.context, new Intent(Settings.ACTION_SETTINGS));
    }
}
