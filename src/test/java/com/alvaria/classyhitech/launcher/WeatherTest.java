/*
 * Robolectric tests for the weather page, which reads its readings from Prefs. Values are stored
 * before or after start, and the tests check the current temperature, the min/max view and the
 * forecast view. Those views are found by type in Launcher.viewRegistry.weatherViews. The last two
 * tests cover the page's refresh and settings buttons and a press that opens an app bound through
 * the widget picker.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import app.weather.CurrentTempView;
import app.weather.ForecastView;
import app.weather.MinMaxView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.LauncherActions;
import util.Prefs;

/** The weather page: stored readings in Celsius or Fahrenheit, defaults, and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Returns the first registered weather view of the given class. It throws AssertionError with
     * that class if none matches, so a missing view fails the test at once.
     */
    static <T> T weatherView(Class<T> type) {
        for (Object view : Launcher.viewRegistry.weatherViews) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Only day1_low and day4_high are stored among the forecast keys, so the other bounds keep
     * their defaults of 5 and 10. The first range therefore becomes "-40-10" and the fourth
     * "5-100".
     */
    static void store(Prefs prefs, int current, String unit) {
        prefs.putInt(R.string.pref_key__temp_current, current);
        prefs.putString(R.string.pref_key__temp_unit, unit);
        prefs.putString(R.string.pref_key__temp_condition, "Rain");
        prefs.putString(R.string.pref_key__temp_location, "Ulaanbaatar");
        prefs.putInt(R.string.pref_key__temp_min, -3);
        prefs.putInt(R.string.pref_key__temp_max, 20);
        prefs.putInt(R.string.pref_key__temp_day1_low, -40);
        prefs.putInt(R.string.pref_key__temp_day4_high, 100);
    }

    @Test
    public void withNothingStoredThePageShowsTheDefaults() {
        Device.start();
        // With no readings stored, the page shows the defaults: 7 now, min 5, max 10, "Clear".
        assertEquals("7\u00B0C", weatherView(CurrentTempView.class).tempText);
        MinMaxView minMax = weatherView(MinMaxView.class);
        assertEquals("Clear", minMax.condition);
        assertEquals("Min : 5\u00B0C", minMax.minText);
        assertEquals("Max : 10\u00B0C", minMax.maxText);
        assertEquals("5-10\u00B0C", weatherView(ForecastView.class).firstRange);
        assertEquals(LauncherActions.dayLabel(1), weatherView(ForecastView.class).firstDay);
    }

    @Test
    public void storedCelsiusValuesAreShownAsTheyAre() {
        store(new Prefs(org.robolectric.RuntimeEnvironment.getApplication()), 21, "C");
        Device.start();
        assertEquals("21\u00B0C", weatherView(CurrentTempView.class).tempText);
        MinMaxView minMax = weatherView(MinMaxView.class);
        assertEquals("Rain", minMax.condition);
        assertEquals("Ulaanbaatar", minMax.location);
        assertEquals("Min : -3\u00B0C", minMax.minText);
        ForecastView forecast = weatherView(ForecastView.class);
        assertEquals("-40-10\u00B0C", forecast.firstRange);
        assertEquals("5-100\u00B0C", forecast.fourthRange);
    }

    @Test
    public void anyOtherUnitIsConvertedToFahrenheit() {
        // Stored numbers are Celsius and are shown converted and rounded. For example, 7 × 9/5 +
        // 32 = 44.6, shown as 45. Likewise -3 gives 26.6, shown as 27, while -40 stays -40 and 100
        // gives 212.
        store(new Prefs(org.robolectric.RuntimeEnvironment.getApplication()), 7, "F");
        Device.start();
        assertEquals("45\u00B0F", weatherView(CurrentTempView.class).tempText);
        assertEquals("Min : 27\u00B0F", weatherView(MinMaxView.class).minText);
        assertEquals("Max : 68\u00B0F", weatherView(MinMaxView.class).maxText);
        assertEquals("-40-50\u00B0F", weatherView(ForecastView.class).firstRange);
        assertEquals("41-212\u00B0F", weatherView(ForecastView.class).fourthRange);
    }

    @Test
    public void theRefreshAndSettingsButtonsShowAValueStoredSinceStart() {
        Launcher launcher = Device.start().get();
        // The buttons are reached by position in the page that holds the current temperature:
        // child 2 wraps the refresh button, and child 3 is the settings button.
        ViewGroup page = (ViewGroup) weatherView(CurrentTempView.class).getParent();
        ViewGroup refresh = (ViewGroup) page.getChildAt(2);
        launcher.preferences.putInt(R.string.pref_key__temp_current, 30);
        // A value stored after start does not show until a button reloads it.
        assertEquals("7\u00B0C", weatherView(CurrentTempView.class).tempText);
        refresh.getChildAt(0).performClick();
        assertEquals("30\u00B0C", weatherView(CurrentTempView.class).tempText);
        launcher.preferences.putInt(R.string.pref_key__temp_max, 33);
        // The settings button also reloads the readings, as the new max of 33 shows.
        page.getChildAt(3).performClick();
        assertEquals("Max : 33\u00B0C", weatherView(MinMaxView.class).maxText);
    }

    @Test
    public void aPressOnAWeatherViewOpensTheBoundWeatherApp() {
        Device.installApp("org.weather");
        Device.install("org.picker", Intent.ACTION_PICK_ACTIVITY, null);
        Launcher launcher = Device.start().get();
        CurrentTempView view = weatherView(CurrentTempView.class);
        // Before binding, a press starts nothing even though org.weather is installed.
        Device.press(view, 100, 100);
        assertEquals(null, Device.started());
        WidgetsTest.bindTo(launcher, view, "org.weather");
        Device.press(view, 100, 100);
        // After binding, the same press starts the bound package.
        assertEquals("org.weather", Device.started().getComponent().getPackageName());
        Device.wait(Duration.ofMillis(10));
    }
}
