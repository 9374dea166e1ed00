/*
 * Hands an all-apps intent to LauncherActions.startActivity using the home screen's context.
 * Launcher.openPanel builds one of these for panel 4 and calls onClick itself.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import app.home.HomeScreen;

import util.LauncherActions;

/** The click listeners of the home screen, by kind: 7 is the apps button, which opens the device's list of all apps. */
public final class AppsClickAction implements View.OnClickListener {
    public final HomeScreen homeScreen;
    public final int kind;

    public AppsClickAction(HomeScreen homeScreen, int kind) {
        this.homeScreen = homeScreen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is never read, which is why openPanel can pass null.
        LauncherActions.startActivity(homeScreen.context, new Intent(Intent.ACTION_ALL_APPS));
    }
}
