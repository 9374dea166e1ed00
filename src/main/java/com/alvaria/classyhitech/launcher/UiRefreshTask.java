/*
 * Runs on the UI thread after TimeTicker posts it, and acts on that ticker's flags and on
 * Launcher's static fields. On a day change it refreshes the date widgets and, if the preference
 * is on, swaps in a random wallpaper at most once per formatted calendar date. On every fifth tick
 * it resets the counter, pushes any changed radio states to the home screen and refreshes the
 * battery widget.
 */
package com.alvaria.classyhitech.launcher;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import app.widget.AnalogClockView;
import app.widget.BatteryWidget;
import app.widget.DateWidget;
import common.DeviceUtils;
import wallpaper.WallpaperViewFactory;

// UI урсгал дээр цаг, огноо, төлөвийг шинэчилж, өдөр солигдоход ханын зургийг солино
public final class UiRefreshTask implements Runnable {
    public final TimeTicker ticker;

    public UiRefreshTask(TimeTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public final void run() {
        if (ticker.minuteChanged) {
            AnalogClockView clockWidget = Launcher.homeScreen.clockWidget;
        }
        if (ticker.hourChanged) {
            Objects.requireNonNull(Launcher.homeScreen);
            Objects.requireNonNull(Launcher.homeScreen);
        }
        if (ticker.dayChanged) {
            DateWidget calendarWidget = Launcher.homeScreen.calendarWidget;
            if (calendarWidget != null) {
                calendarWidget.updateDate();
            }
            Launcher.homeScreen.updateDate();
            Launcher launcher = ticker.launcher;
            if (launcher.preferences.getBoolean(R.string.pref_key__wallpaper_change, false)) {
                // The dd/MM/yyyy text is compared with the stored date, so the wallpaper changes
                // at most once per calendar day.
                String format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                // Өдөрт нэг л удаа ханын зургийг санамсаргүйгээр солино
                if (!format.equals(launcher.preferences.getString(R.string.pref_key__wallpaper_change_date, "03/05/2023"))) {
                    // nextInt(129) gives 0 to 128 inclusive, and the same number is saved as the
                    // chosen wallpaper.
                    int wallpaperNumber = new Random().nextInt(129);
                    String themeColor = Launcher.instance.getThemeColor();
                    launcher.preferences.setWallpaperNumber(wallpaperNumber);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    launcher.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    // The height adds the navigation bar height to the real display height.
                    int wallpaperHeight = DeviceUtils.getNavigationBarHeight() + screenHeight;
                    // The division is integer: a 1080x2400 portrait screen gives 0, so the width
                    // stays 1080, while 2400x1080 gives 2 and adds twice the bar height.
                    int wallpaperWidth = DeviceUtils.getNavigationBarHeight() * (screenWidth / screenHeight) + screenWidth;
                    try {
                        View wallpaperView = WallpaperViewFactory.createView(wallpaperNumber, launcher, wallpaperWidth, wallpaperHeight, themeColor, -1, false);
                        wallpaperView.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth,wallpaperHeight));
                        wallpaperView.setBackgroundColor(0);
                        DeviceUtils.setViewAsWallpaper(wallpaperView, launcher, wallpaperWidth, wallpaperHeight);
                    } catch (Exception e) {
                        View fallbackView = WallpaperViewFactory.createView(1, launcher, wallpaperWidth, wallpaperHeight, themeColor, 0, false);
                        fallbackView.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth,wallpaperHeight));
                        fallbackView.setBackgroundColor(0);
                        DeviceUtils.setViewAsWallpaper(fallbackView, launcher, wallpaperWidth, wallpaperHeight);
                    }
                    // The date is saved only after one of the two wallpapers was set, so a failed
                    // day is retried on the next day change.
                    launcher.preferences.putString(R.string.pref_key__wallpaper_change_date, format);
                }
            }
        }

        // Resetting here makes TimeTicker read the device states again five ticks later.
        if (Launcher.tickCount >= 5) {
            Launcher.tickCount = 0;

            // Each shown flag holds the state last pushed to the home screen, so when the two
            // differ, flipping it copies the enabled value and the view is updated only on a
            // change.
            if(Launcher.wifiShown != Launcher.wifiEnabled) {
                Launcher.wifiShown = !Launcher.wifiShown;
                Launcher.homeScreen.showWifiState(Launcher.wifiShown);
            }
            if(Launcher.bluetoothShown != Launcher.bluetoothEnabled) {
                Launcher.bluetoothShown = !Launcher.bluetoothShown;
                Launcher.homeScreen.showBluetoothState(Launcher.bluetoothShown);
            }

            if(Launcher.mobileDataShown != Launcher.mobileDataEnabled) {
                Launcher.mobileDataShown = !Launcher.mobileDataShown;
                Launcher.homeScreen.showMobileDataState(Launcher.mobileDataShown);
            }

            // For airplane mode only the flag is updated, and no home screen method is called.
            if(Launcher.airplaneModeShown != Launcher.airplaneModeOn) {
                Launcher.airplaneModeShown = !Launcher.airplaneModeShown;
            }

            // The battery display is refreshed every fifth tick whether or not anything else
            // changed.
            BatteryWidget statusWidget = Launcher.homeScreen.statusWidget;
            if (statusWidget != null) {
                statusWidget.updateBattery();
            }
        }
    }
}
