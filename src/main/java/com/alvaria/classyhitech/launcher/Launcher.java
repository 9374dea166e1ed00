/*
 * onCreate builds everything in a fixed order: screen metrics and margin, preferences, the
 * launchable package list, the pick-result callback, the music view and ticker, then HomeScreen.
 * HomeScreen's colour and font path become accentColor and typeface before its layout becomes the
 * content. Static fields let other classes reach the one live activity and its home screen.
 * onResume and onPause start and stop TimeTicker on the main-thread handler. pickAppFor and the
 * registered callback store a chosen app for a widget.
 */
package com.alvaria.classyhitech.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.action.AppsClickAction;
import app.action.ClickAction;
import app.home.HomeScreen;

import java.util.ArrayList;
import java.util.List;

import music.MusicPlayerLayout;

import util.Prefs;

/**
 * The home activity. It builds the home screen, keeps the state that the views and the ticker
 * share, and runs the ticker once a second while it is resumed.
 */
public class Launcher extends AppCompatActivity {
    /**
     * Set in onCreate and replaced by each newly created activity. DeviceUtils and EqualizerView
     * read it, so they need onCreate to have run.
     */
    public static Launcher instance;
    public static HomeScreen homeScreen;
    public static ViewRegistry viewRegistry;
    /**
     * Bound to the main looper, so the ticker runs on the UI thread and may touch views.
     */
    public static final Handler tickHandler = new Handler(Looper.getMainLooper());
    /** The last time the ticker saw; -1 makes its first run count as a new minute, hour and day. */
    public static int lastMinute = -1;
    public static int lastHour = -1;
    public static int lastDay = -1;
    public static int tickCount;
    public static boolean wifiEnabled;
    public static boolean bluetoothEnabled;
    public static boolean mobileDataEnabled;
    public static boolean airplaneModeOn;
    public static boolean wifiShown;
    public static boolean bluetoothShown;
    public static boolean mobileDataShown;
    public static boolean airplaneModeShown;

    public boolean tickerRunning;
    public TimeTicker timeTicker;
    public Prefs preferences;
    public int screenWidth;
    public int screenHeight;
    /** One 108th of the screen width: 10 on a 1080 wide screen. */
    public int margin;
    /** Package names of the launchable apps: the dock shows slots 0 to 4, the widgets page 5 to 8. */
    public List<String> dockApps;
    public String accentColor;
    public Typeface typeface;
    public MusicPlayerLayout musicView;
    /** The widget whose app the user is picking, for pickAppFor's result. */
    public String bindingWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        viewRegistry = new ViewRegistry();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so this is the full screen size rather than the
        // usable area.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        margin = screenWidth / 108;
        preferences = new Prefs(this);
        dockApps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo app : getPackageManager().queryIntentActivities(main, 0)) {
            // Skips the launcher's own package so it does not list itself.
            if (!app.activityInfo.packageName.equals(getPackageName())) {
                dockApps.add(app.activityInfo.packageName);
            }
        }
        // Registered during onCreate because an activity result launcher has to be registered
        // before the activity starts. pickAppFor reuses this one for every widget.
        HomeScreen.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or a result without a component, leaves the stored app unchanged.
            if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getComponent() != null) {
                storeApp(bindingWidget, result.getData().getComponent());
            }
        });
        musicView = new MusicPlayerLayout(this);
        timeTicker = new TimeTicker(this);
        // Built after preferences, musicView and timeTicker exist. accentColor and typeface are
        // read from it straight after, so these lines must keep this order.
        homeScreen = new HomeScreen(this, this, preferences);
        accentColor = homeScreen.accentColor;
        typeface = Typeface.createFromAsset(getAssets(), homeScreen.fontPath);
        setContentView(homeScreen.buildLayout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tickerRunning = true;
        // Removing any queued run first means repeated resumes leave a single pending ticker run.
        tickHandler.removeCallbacks(timeTicker);
        tickHandler.post(timeTicker);
    }

    /** The ticker's next run sees this and stops. */
    @Override
    protected void onPause() {
        tickerRunning = false;
        super.onPause();
    }

    public String getThemeColor() {
        return accentColor;
    }

    public String getSecondaryColor() {
        return homeScreen.textColor;
    }

    public Typeface getThemeTypeface() {
        return typeface;
    }

    public String getIconStyle() {
        // Returns the empty string when no icon pack name is stored.
        return preferences.getString(R.string.pref_key__iconpack_xml_name, "");
    }

    public String getLabel() {
        return getString(R.string.app_name);
    }

    /**
     * Panels 1 to 3 are the pager's music, widgets and weather pages; 4 is the list of all apps
     * behind the apps button and 5 the settings behind the settings icon.
     */
    public void openPanel(int panel) {
        // Panel 2 becomes pager item 1, scrolled smoothly, and panels 0 and below also take this
        // branch. Any panel from 5 up opens settings, since only 4 is tested for the apps list.
        if (panel <= 3) {
            homeScreen.pager.setCurrentItem(panel - 1, true);
        } else if (panel == 4) {
            new AppsClickAction(homeScreen, 7).onClick(null);
        } else {
            new ClickAction(homeScreen, 18).onClick(null);
        }
    }

    /** Lets the user pick an app for the widget when the device offers an app picker. */
    public void pickAppFor(String widget) {
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // If no app can answer the pick, nothing happens and bindingWidget keeps its old value.
        if (getPackageManager().resolveActivity(pick, 0) != null) {
            // Saved before launching because the result callback reads it to know which widget the
            // pick belongs to.
            bindingWidget = widget;
            HomeScreen.resultLauncher.launch(pick);
        }
    }

    /** Stores the picked app under the widget's keys, which its touch item reads. */
    public void storeApp(String widget, ComponentName app) {
        // The bound flag and the package name go in one edit, written in the background by apply.
        preferences.shared.edit()
                .putBoolean(Prefs.boundKey(widget), true)
                .putString(Prefs.appKey(widget), app.getPackageName())
                .apply();
    }
}
