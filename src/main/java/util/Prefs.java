/*
 * Wraps the launcher's private SharedPreferences file. The typed getters and setters resolve a
 * string resource id to its key, and the named getters add each setting's default. Building a
 * Prefs also makes it the static store that other classes read. Widget bindings use keys built
 * from the widget name instead of resources.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvaria.classyhitech.launcher.R;

import java.util.Locale;

/**
 * The launcher's settings. Each key is a string resource whose text is the key itself. The
 * weather values are stored in Celsius.
 */
public final class Prefs {
    /** The one store, replaced by each new Prefs. */
    public static Prefs store;
    public final Context context;
    public final SharedPreferences shared;

    public Prefs(Context context) {
        // The application context is kept, so the store does not hold on to an activity that was
        // passed in.
        this.context = context.getApplicationContext();
        // Every Prefs opens the same file by name, so a new instance sees what an older one wrote.
        shared = this.context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
        // Assigned last, once shared is ready; Preferences.getInstance and LauncherActions read
        // this field.
        store = this;
    }

    /** The key that says an app is bound to the widget, e.g. pref_key__is_default_clock_changed. */
    public static String boundKey(String widget) {
        return "pref_key__is_default_" + widget.toLowerCase(Locale.ROOT) + "_changed";
    }

    /** The key of the package bound to the widget, e.g. pref_key__default_clock_activity_pkg. */
    public static String appKey(String widget) {
        return "pref_key__default_" + widget.toLowerCase(Locale.ROOT) + "_activity_pkg";
    }

    public String getString(int key, String defaultValue) {
        // context.getString throws Resources.NotFoundException when the id is not a string
        // resource.
        return shared.getString(context.getString(key), defaultValue);
    }

    public void putString(int key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        shared.edit().putString(context.getString(key), value).apply();
    }

    /** A colour is stored as its hex digits, without '#'. */
    public void putColor(int key, String hex) {
        // Stored as a plain string; nothing checks that the digits form a colour.
        putString(key, hex);
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        return shared.getBoolean(context.getString(key), defaultValue);
    }

    public void putBoolean(int key, boolean value) {
        shared.edit().putBoolean(context.getString(key), value).apply();
    }

    public int getInt(int key, int defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return shared.getInt(context.getString(key), defaultValue);
    }

    public void putInt(int key, int value) {
        shared.edit().putInt(context.getString(key), value).apply();
    }

    public String getTempUnit() {
        // Temperatures count as Celsius until a unit is stored.
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public String getLocation() {
        // The location is empty when none has been stored.
        return getString(R.string.pref_key__temp_location, "");
    }

    public int getDay1Low() {
        // Each forecast day defaults to a low of 5 and a high of 10.
        return getInt(R.string.pref_key__temp_day1_low, 5);
    }

    public int getDay1High() {
        return getInt(R.string.pref_key__temp_day1_high, 10);
    }

    public int getDay2Low() {
        return getInt(R.string.pref_key__temp_day2_low, 5);
    }

    public int getDay2High() {
        return getInt(R.string.pref_key__temp_day2_high, 10);
    }

    public int getDay3Low() {
        return getInt(R.string.pref_key__temp_day3_low, 5);
    }

    public int getDay3High() {
        return getInt(R.string.pref_key__temp_day3_high, 10);
    }

    public int getDay4Low() {
        return getInt(R.string.pref_key__temp_day4_low, 5);
    }

    public int getDay4High() {
        return getInt(R.string.pref_key__temp_day4_high, 10);
    }

    public boolean isShuffleOn() {
        // Shuffle is off until it is set; the tests expect a white shuffle tint while it is off.
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }

    public void setWallpaperNumber(int number) {
        // Only the number is saved; nothing here redraws the wallpaper.
        putInt(R.string.pref_key__wallpaper_number, number);
    }
}
