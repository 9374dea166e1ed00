/*
 * Static helpers behind the launcher's views. Building and launching app tiles go through the
 * static Launcher.instance, so they need a started Launcher. Widget presses read the app binding
 * from Prefs.store, under keys that Prefs builds from the widget name. The weather refresh walks
 * Launcher.viewRegistry. The Fahrenheit, day-name, capitalising and page-transformer helpers keep
 * no state.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.config.WidgetConfig;
import app.widget.RingView;

import com.alvaria.classyhitech.launcher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import theme.Themeable;

/** What the launcher's views do: open apps, reload the weather, format dates and temperatures. */
public final class LauncherActions {

    /** True when the app list holds an app at the slot. */
    public static boolean hasApp(int slot, List apps) {
        // Only the upper bound is checked: with two apps, slot 2 and every slot after it are
        // empty.
        return slot < apps.size();
    }

    /**
     * A tile for the app at the slot: its icon inside a ring in the theme colour, sized and placed
     * by the config (left and top offsets, sizes as RelativeLayout rules). A click starts the app.
     * The dock passes mode 2, the widgets page mode 1.
     */
    public static View createAppView(List apps, int slot, WidgetConfig config, int mode) {
        // Launcher.instance must be set before a tile is built, since it supplies the context and
        // the package manager.
        Context context = Launcher.instance;
        final String packageName = (String) apps.get(slot);
        RelativeLayout tile = new RelativeLayout(context);
        RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(config.width, config.height);
        // Each rule is a RelativeLayout verb added without an anchor, such as an alignment to the
        // parent.
        for (int rule : config.sizes) {
            tileParams.addRule(rule);
        }
        tile.setLayoutParams(tileParams);
        // The offsets are translations, so they move where the tile is drawn without changing
        // where the layout places it.
        tile.setTranslationX(config.left);
        tile.setTranslationY(config.top);
        // The ring and the icon are sized as percentages of the tile in integer arithmetic: a
        // 200-wide tile at 90 % gives a 180-wide ring, and at 33 % a 66-wide icon.
        RingView frame = new RingView(context, config.width * config.outerWidthPercent / 100, config.height * config.outerHeightPercent / 100, config.themeColor);
        // The layout size comes from the ring's own viewWidth and viewHeight rather than from the
        // config.
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frame.viewWidth, frame.viewHeight);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frame.setLayoutParams(frameParams);
        // A transparent background lets the page show through around the ring.
        frame.setBackgroundColor(Color.TRANSPARENT);
        tile.addView(frame);
        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(config.width * config.innerWidthPercent / 100, config.height * config.innerHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // The app was removed since the list was read: the tile stays empty.
        }
        tile.addView(icon);
        // Long-clickable only marks the tile; no long-click handler is set here, and only a
        // clickable config gets a click listener.
        tile.setLongClickable(config.longClickable);
        if (config.clickable) {
            // The package name is captured when the tile is built, so a later change to the list
            // does not retarget the tile.
            tile.setOnClickListener(view -> launchApp(packageName));
        }
        return tile;
    }

    /** Starts the app's launcher activity; an app without one is not started. */
    public static void launchApp(String packageName) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity or is
        // not installed.
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK opens the app in a task of its own rather than in the launcher's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /**
     * Opens the app that the user bound to the widget (see Launcher.pickAppFor), else the
     * fallback screen when the device has one.
     */
    public static void openWidgetApp(Context context, String widget, Intent fallback) {
        // When the bound flag is set, the stored package is used even if a fallback exists; a
        // missing package reads as the empty string.
        if (Prefs.store.shared.getBoolean(Prefs.boundKey(widget), false)) {
            launchApp(Prefs.store.shared.getString(Prefs.appKey(widget), ""));
        } else if (fallback != null) {
            startActivity(context, fallback);
        }
    }

    /** Starts a screen outside the launcher when the device has one; else nothing happens. */
    public static void startActivity(Context context, Intent intent) {
        // The flag is added before the check, so the caller's intent is changed even when nothing
        // handles it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids ActivityNotFoundException when no installed activity matches.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    /** Hands a widget's event to the launcher: BIND_VIEW lets the user pick the widget's app. */
    public static void postEvent(WidgetEvent event, String name) {
        // Every other name is ignored; putting the constant first makes a null name simply not
        // match.
        if ("BIND_VIEW".equals(name)) {
            Launcher.instance.pickAppFor(event.widget);
        }
    }

    /** Reloads every registered weather view from the stored values. */
    public static void handlePageClick() {
        // No click details are read: every registered weather view refreshes.
        for (Themeable view : Launcher.viewRegistry.weatherViews) {
            view.refresh();
        }
    }

    /** Celsius to Fahrenheit, rounded: 7 gives 45. */
    public static int toFahrenheit(int celsius) {
        // celsius * 9 is computed in int before the division by 5f: 7 gives 63 / 5 = 12.6, which
        // rounds to 13, plus 32 is 45; -7 gives -12.6, which rounds to -13, giving 19.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /** The short name of the day that many days from today, e.g. "Thu". */
    public static String dayLabel(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next month or year, so 1 on the last day of a
        // month gives the first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The day name follows the device locale, so it reads "Thu" only in English.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    /** The name with a capital first letter, as a label starts. */
    public static String formatMonth(String name) {
        // An empty name comes back unchanged, because substring(0, 1) would throw on it.
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    public static String formatWeekday(String name) {
        // Weekday names get the same capitalising as month names.
        return formatMonth(name);
    }

    /** The pager animation of that number: each page turns about its vertical axis by number x 10 degrees per page. */
    public static ViewPager.PageTransformer pageTransformer(int number) {
        // position is the page's offset from the centre: at number 4, the page one place to the
        // right turns by -40 degrees and the centred page stays flat.
        return (page, position) -> page.setRotationY(-position * number * 10f);
    }
}
