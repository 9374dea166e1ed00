/*
 * Sets up the device state the launcher can read, namely the battery level, the charge status and
 * installed apps with icons. It then starts Launcher with native graphics, so that drawing makes
 * real pixels. After letting looper time pass, it draws the window's decor view into a bitmap and
 * writes that out.
 */
package com.alvaria.classyhitech.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.BatteryManager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher's start here: Robolectric, its host, starts it on a 1080 x 2400 screen and the
 * screen is saved as a PNG (-Dlauncher.png, target/launcher.png by default). README's start
 * command runs it; the test run leaves it out. It plays the device's part first: the battery at
 * 80 %, unplugged, and five apps, each with a plain round icon, for the dock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Context device = RuntimeEnvironment.getApplication();
        // The level goes to the shadow BatteryManager, while the status and plug state go out as a
        // sticky ACTION_BATTERY_CHANGED, which a receiver registered later still gets.
        shadowOf((BatteryManager) device.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        device.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // One colour per app, in install order, so each dock tile can be told apart in the
        // picture.
        int[] colors = {Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE};
        for (int i = 0; i < colors.length; i++) {
            String app = "com.example.app" + (i + 1);
            Device.installApp(app);
            // A ShapeDrawable reports no intrinsic size until it is given one, so the icon gets 96
            // x 96 below.
            ShapeDrawable icon = new ShapeDrawable(new OvalShape());
            icon.getPaint().setColor(colors[i]);
            icon.setIntrinsicWidth(96);
            icon.setIntrinsicHeight(96);
            shadowOf(device.getPackageManager()).setApplicationIcon(app, icon);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Two seconds of looper time let the work posted during start run before the screen is
        // drawn.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View screen = launcher.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the whole view tree into the bitmap; in NATIVE graphics mode these are real
        // pixels.
        screen.draw(new Canvas(picture));
        // The stream is closed even when compress throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launcher.png", "target/launcher.png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the launcher's screen, " + picture.getWidth() + " x " + picture.getHeight());
    }
}
