/*
 * Plays the device around Launcher in Robolectric tests. Apps are registered with the shadow
 * package manager before the launcher starts so that it can find them. Time passes only when the
 * main looper is idled. Touches are raw MotionEvents dispatched straight to a view, and started
 * intents are read back from the shadow application one at a time.
 */
package com.alvaria.classyhitech.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The device round the launcher in the tests: its apps and screens, the clock, touches. */
final class Device {

    /** Installs an app whose activity handles the action (with the category, if any). */
    static void install(String packageName, String action, String category) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // IfNotPresent lets the same package be installed again, for another filter, without a
        // second activity.
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // startActivity only reaches activities whose filter has CATEGORY_DEFAULT, so that
        // category is used when none is given.
        filter.addCategory(category == null ? Intent.CATEGORY_DEFAULT : category);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** Installs an app that the launcher lists. */
    static void installApp(String packageName) {
        // MAIN with the LAUNCHER category is what getLaunchIntentForPackage looks for.
        install(packageName, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
    }

    static ActivityController<Launcher> start() {
        // setup drives the activity through create, start and resume and makes it visible.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Half a second of looper time lets the work posted during start run before a test looks.
        wait(Duration.ofMillis(500));
        return controller;
    }

    static void wait(Duration time) {
        // Advances the clock while running the tasks that fall due; the idle after it runs
        // anything those tasks posted for now.
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that the launcher started last, or null. */
    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so two calls in a row give
        // different results.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A press at (x, y) in the view, handed to its touch listener. */
    static void press(View view, float x, float y) {
        // Down and up at the same point, 50 ms apart, make a tap well under the long-press
        // timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A press held until it becomes a long press. */
    static void longPress(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of looper time between down and up passes the long-press timeout, so the
        // detector's long-press message fires while the press is still held.
        wait(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
    }
}
