/*
 * Runs once per second on Launcher.tickHandler, recording in three flags whether the minute, hour
 * or day changed since the last tick and reading device radio states every fifth tick. When either
 * happens it hands a UiRefreshTask to the UI thread, which reads these flags and resets the tick
 * counter.
 */
package com.alvaria.classyhitech.launcher;

import android.app.Activity;
import android.os.SystemClock;

import java.util.Calendar;

import common.DeviceUtils;

// Секунд тутам цагийг шалгаж, минут, цаг, өдөр солигдох эсвэл 5 дахь удаа болоход
// UI шинэчлэлийг дуудна. Төхөөрөмжийн төлөвүүдийг 5 секунд тутам уншина.
public final class TimeTicker implements Runnable {
    /**
     * The three flags are rewritten on every tick and read later by UiRefreshTask.
     */
    public boolean minuteChanged;
    public boolean dayChanged;
    public boolean hourChanged;
    public final Launcher launcher;

    public TimeTicker(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Returning before the repost at the end stops the loop for good.
        if (!launcher.tickerRunning) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int minute = calendar.get(Calendar.MINUTE);
        minuteChanged = dayChanged = hourChanged = false;
        if (minute!= Launcher.lastMinute) {
            Launcher.lastMinute = minute;
            minuteChanged = true;
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The hour is checked only when the minute changed, and the day only when the hour
            // changed.
            if (Launcher.lastHour!= hour) {
                Launcher.lastHour = hour;
                hourChanged = true;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (Launcher.lastDay != day) {
                    Launcher.lastDay = day;
                    dayChanged = true;
                }
            }
        }

        Launcher.tickCount++;

        // The counter is reset only in UiRefreshTask, so while Launcher.instance is null it keeps
        // growing and the states are read on every tick.
        if(Launcher.tickCount >= 5) {
            Launcher.wifiEnabled = DeviceUtils.isWifiEnabled();
            Launcher.bluetoothEnabled = DeviceUtils.isBluetoothEnabled();
            Launcher.mobileDataEnabled = DeviceUtils.isMobileDataEnabled();
            Launcher.airplaneModeOn = DeviceUtils.isAirplaneModeOn();
        }

        if (minuteChanged || hourChanged || dayChanged || Launcher.tickCount >= 5) {
            Activity activity = Launcher.instance;
            if (activity != null) {
                activity.runOnUiThread(new UiRefreshTask(this));
            }
        }
        // Дараагийн бүтэн секундэд дахин ажиллана
        long uptimeMillis = SystemClock.uptimeMillis();
        // This rounds down to the current second and adds one: uptime 12345 gives 13000.
        Launcher.tickHandler.postAtTime(launcher.timeTicker, uptimeMillis - (uptimeMillis % 1000) + 1000);
    }
}
