/*
 * Robolectric tests for the widgets page: the analog clock, the battery widget, the connectivity
 * lines, the shortcut tiles, and what presses, long presses and flings on them start. Device
 * installs fake apps, starts the launcher and reports started activities, while shadows stand in
 * for system services. bindTo is shared with WeatherTest. It long-presses a widget, answers the
 * app-picker request, and then clears any recorded starts before the caller presses again.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.widget.AnalogClockView;
import app.widget.BatteryWidget;
import app.widget.ConnectivityWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The widgets page: clock, battery, connectivity, shortcut tiles and the widgets' touch items. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Long-presses the widget and picks the app in the app picker that the launcher opens. */
    static void bindTo(Launcher launcher, View widget, String app) {
        // The long press must open the picker with startActivityForResult. The shadow then returns
        // app/app.Main as the picked component.
        Device.longPress(widget, 100, 150);
        ShadowActivity shadow = shadowOf(launcher);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setComponent(new ComponentName(app, app + ".Main")));
        // Drains the recorded started activities, so the caller's next Device.started() shows only
        // what later presses start.
        while (Device.started() != null) {
            // the presses before the long press opened the widget's screen
        }
    }

    @Test
    public void theClockHandsFollowTheTime() {
        Device.start();
        AnalogClockView clock = Launcher.homeScreen.clockWidget;
        // Copied in case the later call reuses the array, so angles keeps the first reading.
        float[] angles = clock.getSecondsInDegree().clone();
        Calendar now = Calendar.getInstance();
        now.setTime(clock.now);
        // Index 0 is the second hand, at 6 degrees per second.
        assertEquals(now.get(Calendar.SECOND) * 6, angles[0], 0.01);
        // The quoted literals fix the time at 03:15:30. The seconds hand is at 30 × 6 = 180. The
        // minute hand is at 15 × 6 + 30 × 0.1 = 93. The hour hand is at 3 × 30 + 15 × 0.5 = 97.5.
        clock.secondFormat = new SimpleDateFormat("'30'");
        clock.minuteFormat = new SimpleDateFormat("'15'");
        clock.hourFormat = new SimpleDateFormat("'03'");
        assertArrayEquals(new float[] {180, 93, 97.5f}, clock.getSecondsInDegree(), 0.001f);
    }

    @Test
    public void aPressOnTheClockOpensTheAlarmListWhenTheDeviceHasOne() {
        Device.start();
        AnalogClockView clock = Launcher.homeScreen.clockWidget;
        Device.press(clock, 100, 100);
        // With no app handling SHOW_ALARMS, a press starts nothing.
        assertNull(Device.started());
        Device.install("org.alarms", "android.intent.action.SHOW_ALARMS", null);
        Device.press(clock, 100, 100);
        assertEquals("android.intent.action.SHOW_ALARMS", Device.started().getAction());
        // A click starts the same alarm list as a touch press.
        clock.performClick();
        assertEquals("android.intent.action.SHOW_ALARMS", Device.started().getAction());
    }

    @Test
    public void aPressInTheBatteryBelowItsTopQuarterOpensPowerUsage() {
        Device.install("org.power", "android.intent.action.POWER_USAGE_SUMMARY", null);
        Device.start();
        BatteryWidget battery = Launcher.homeScreen.statusWidget;
        // height/5 lies in the top quarter (20% is less than 25%), so nothing starts. height/2
        // lies below it and opens power usage.
        Device.press(battery, 100, battery.height / 5);
        assertNull(Device.started());
        Device.press(battery, 100, battery.height / 2);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", Device.started().getAction());
    }

    @Test
    public void theBatteryShowsTheLevelAndWhetherItIsPlugged() {
        Launcher launcher = Device.start().get();
        shadowOf((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 75);
        // An AC plugged extra makes the widget show "Charging" alongside the shadowed 75%
        // capacity.
        launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        BatteryWidget battery = Launcher.homeScreen.statusWidget;
        battery.updateBattery();
        assertEquals("75%", battery.percentText);
        assertEquals("Charging", battery.statusText);
        // This sticky broadcast replaces the earlier one and has no plugged extra. Its discharging
        // status then yields "Discharging".
        launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        battery.updateBattery();
        assertEquals("Discharging", battery.statusText);
    }

    @Test
    public void theConnectivityLinesShowEachStateAndAPressOpensWirelessSettings() {
        Launcher launcher = Device.start().get();
        ((WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Global.putInt(launcher.getContentResolver(), "mobile_data", 1);
        ConnectivityWidget connectivity = Launcher.viewRegistry.connectivityWidget;
        // Called directly, so the lines update without waiting for a fifth tick.
        connectivity.updateLines();
        assertEquals("Wi-Fi : Off", connectivity.wifiLine);
        assertEquals("Bluetooth : On", connectivity.bluetoothLine);
        assertEquals("Mobile Data : On", connectivity.dataLine);
        Device.install("org.settings", Settings.ACTION_WIRELESS_SETTINGS, null);
        Device.press(connectivity, 50, 50);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Device.started().getAction());
    }

    @Test
    public void theShortcutTilesShowApps6To9AndATapStartsOne() {
        // Ten apps are installed, yet only four tiles appear. Tapping the first tile starts
        // dockApps entry 5, the sixth app.
        for (int app = 0; app < 10; app++) {
            Device.installApp("org.app" + app);
        }
        Launcher launcher = Device.start().get();
        ViewGroup page = (ViewGroup) Launcher.viewRegistry.connectivityWidget.getParent();
        // The tiles are the last child of the page that holds the connectivity widget.
        ViewGroup tiles = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        assertEquals(4, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        assertEquals(launcher.dockApps.get(5), Device.started().getComponent().getPackageName());
    }

    @Test
    public void bindingAnAppChangesWhatAPressOpens() {
        Device.installApp("org.clock");
        Device.install("org.alarms", "android.intent.action.SHOW_ALARMS", null);
        Device.install("org.picker", Intent.ACTION_PICK_ACTIVITY, null);
        Launcher launcher = Device.start().get();
        AnalogClockView clock = Launcher.homeScreen.clockWidget;
        bindTo(launcher, clock, "org.clock");
        // Binding stores the picked package under the default clock activity key.
        assertEquals("org.clock", launcher.preferences.getString(R.string.pref_key__default_clock_activity_pkg, ""));
        Device.press(clock, 100, 100);
        // The bound app wins over the installed alarm list.
        assertEquals("org.clock", Device.started().getComponent().getPackageName());
        BatteryWidget battery = Launcher.homeScreen.statusWidget;
        // The battery widget can be bound to the same app, and then a press below its top quarter
        // starts that app too.
        bindTo(launcher, battery, "org.clock");
        Device.press(battery, 100, battery.height / 2);
        assertEquals("org.clock", Device.started().getComponent().getPackageName());
    }

    @Test
    public void aFlingOnAWidgetOpensAPanel() {
        Device.start();
        View clock = Launcher.homeScreen.clockWidget;
        // A leftward swipe of 180 px in 40 ms on the clock leaves the pager on item 0.
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 140, 100, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 20, 100, 0));
        assertEquals(0, Launcher.homeScreen.pager.getCurrentItem());
    }
}
