/*
 * Robolectric tests that drive the launcher's time ticker and check the date widget, the daily
 * wallpaper, the Wi-Fi line and the tick counter. Launcher keeps lastMinute, lastHour, lastDay and
 * tickCount as static fields, which every test reads or resets. Setting the three "last" fields to
 * -1 makes the next run of timeTicker count as a day change. The waits assume one tick a second.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import app.widget.ConnectivityWidget;
import app.widget.DateWidget;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import util.Prefs;

/** The ticker: the date and the daily wallpaper at a day change, the states every fifth tick. */
@RunWith(RobolectricTestRunner.class)
public class TickerTest {
    Prefs prefs;
    WallpaperManager wallpaper;

    @Before
    public void aNewDay() {
        prefs = new Prefs(RuntimeEnvironment.getApplication());
        wallpaper = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // With all three at -1, the first tick after start always sees a new minute, hour and day,
        // whatever an earlier run left in these static fields.
        Launcher.lastMinute = Launcher.lastHour = Launcher.lastDay = -1;
    }

    /**
     * Runs timeTicker once on the test thread after the reset, so the day-change work happens
     * without waiting for a real tick.
     */
    static void dayChange(Launcher launcher) {
        Launcher.lastMinute = Launcher.lastHour = Launcher.lastDay = -1;
        launcher.timeTicker.run();
    }

    @Test
    public void aDayChangeShowsTheDateAndSetsOneWallpaperADayWhenTheSettingIsOn() {
        prefs.putBoolean(R.string.pref_key__wallpaper_change, true);
        // Read before start, so the assertion below can see whether starting set a new wallpaper.
        int before = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        Launcher launcher = Device.start().get();
        DateWidget date = Launcher.homeScreen.calendarWidget;
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()), date.day);
        int set = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        assertNotEquals(before, set);
        // The stored date uses dd/MM/yyyy, so it matches today's date by day, month and year.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()),
                prefs.getString(R.string.pref_key__wallpaper_change_date, ""));
        // A second day change on the same calendar date finds today's date already stored, so the
        // wallpaper id must stay the same.
        dayChange(launcher);
        assertEquals(set, wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void withTheSettingOffADayChangeSetsNoWallpaper() {
        int before = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        Launcher launcher = Device.start().get();
        // Blanked so the assertion below can pass only if the day change rewrote it.
        Launcher.homeScreen.calendarWidget.day = "";
        dayChange(launcher);
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()), Launcher.homeScreen.calendarWidget.day);
        // The wallpaper setting is never put here, so it stays off.
        assertEquals(before, wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aChangedWifiStateShowsAfterFiveTicks() {
        Launcher launcher = Device.start().get();
        // Six seconds covers more than five ticks, so the connectivity lines have been filled at
        // least once.
        Device.wait(Duration.ofSeconds(6));
        ConnectivityWidget connectivity = Launcher.viewRegistry.connectivityWidget;
        assertEquals("Wi-Fi : On", connectivity.wifiLine);
        ((WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Counting restarts at the Wi-Fi change: after 3 ticks the line still reads On, and only
        // at the fifth tick does it read Off.
        Launcher.tickCount = 0;
        Device.wait(Duration.ofSeconds(3));
        assertEquals("Wi-Fi : On", connectivity.wifiLine);
        Device.wait(Duration.ofSeconds(2));
        assertEquals("Wi-Fi : Off", connectivity.wifiLine);
    }

    @Test
    public void pausingStopsTheTicks() {
        ActivityController<Launcher> controller = Device.start();
        controller.pause();
        Launcher.tickCount = 0;
        Device.wait(Duration.ofSeconds(3));
        assertEquals(0, Launcher.tickCount);
        controller.resume();
        Device.wait(Duration.ofSeconds(3));
        // The three ints resolve to the double overload with delta 1, so any count from 2 to 4
        // passes.
        assertEquals(3, Launcher.tickCount, 1);
    }
}
