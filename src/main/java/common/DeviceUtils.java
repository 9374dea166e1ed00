/*
 * Static readers that reach their context through Launcher.instance, so they need the activity to
 * have been created. Each reads the system's current value on every call and caches nothing.
 * setViewAsWallpaper instead takes its context and renders a view off screen.
 */
package common;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.alvaria.classyhitech.launcher.Launcher;

import java.io.IOException;

/** Reads the device's connectivity states and screen insets, and sets the wallpaper. */
public final class DeviceUtils {

    public static boolean isWifiEnabled() {
        WifiManager wifi = (WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSystemService may return null where the service is absent, which reads as disabled.
        return wifi != null && wifi.isWifiEnabled();
    }

    /** Devices without Bluetooth read as disabled. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The system's mobile data switch. */
    public static boolean isMobileDataEnabled() {
        // Read from the global setting "mobile_data". A missing value counts as 0, so off.
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), "mobile_data", 0) == 1;
    }

    public static boolean isAirplaneModeOn() {
        // A missing setting also counts as off.
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /** The system's navigation bar height in pixels, 0 where it has none. */
    public static int getNavigationBarHeight() {
        int id = Launcher.instance.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension.
        return id == 0 ? 0 : Launcher.instance.getResources().getDimensionPixelSize(id);
    }

    /** Lays the view out at the given size, draws it and makes the picture the wallpaper. */
    public static void setViewAsWallpaper(View view, Context context, int width, int height) {
        // Measuring with EXACTLY at the target size and laying out at the origin lets even a view
        // that was never attached render at wallpaper size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            // The failure is only logged, and the method returns normally either way.
            Log.w("DeviceUtils", "The wallpaper was not set", e);
        }
    }
}
