/*
 * Robolectric tests of ClickHandler kinds 0, 1 and 2, and of HexagonView.drawHexagon. Kind 2 is
 * checked through the stored animation number and the rotation of the preview's second page. Kind
 * 1 is checked through the ListHost fields that LoadTask fills in. The hexagon is checked through
 * its path bounds and the paint it leaves behind.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.click.ClickHandler;
import app.home.HexagonView;

import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pager.PagerFragment;
import tasks.ListHost;

/** ClickHandler's kinds, which nothing in the program registers, and HexagonView's hexagon. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {

    @Test
    public void kind2StoresTheAnimationAndTurnsThePreviewPagesWithIt() {
        Launcher launcher = Device.start().get();
        PagerFragment fragment = new PagerFragment(launcher.preferences);
        // applyAnimation and TimedTask read the static pagerView, so it is set before the click;
        // adding it to the window gives it a 500 x 500 area to lay out pages in.
        ViewPager pager = PagerFragment.pagerView = new ViewPager(launcher);
        launcher.addContentView(pager, new ViewGroup.LayoutParams(500, 500));
        new ClickHandler(4, 2, fragment).onClick(null);
        // 9 is a default that the click must overwrite, so reading 4 proves the number was stored.
        assertEquals(4, launcher.preferences.getInt(R.string.pref_key__pager_animation_number, 9));
        // Lets queued main-thread work run before the page is inspected.
        Device.wait(Duration.ofMillis(10));
        // -40 is what the transformer gives for number 4 at position 1.
        assertEquals(-40f, pager.getChildAt(1).getRotationY(), 0.01f);
    }

    @Test
    public void kind1LoadsTheHostsItemAndKind0Fails() throws InterruptedException {
        ListHost host = new ListHost();
        host.items.add("first");
        host.items.add("second");
        new ClickHandler(1, 1, host).onClick(null);
        // The load runs on a background thread, so the test polls up to 200 times at 10 ms each,
        // idling the main looper so that onPostExecute can store the result.
        for (int wait = 0; wait < 200 && host.loadedItem == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("second", host.loadedItem);
        assertEquals(0, host.loadedMode);
        // Kind 0 fails with IllegalStateException, the exception that Calc.fail throws.
        assertThrows(IllegalStateException.class, () -> new ClickHandler(0, 0, "items").onClick(null));
    }

    @Test
    public void drawHexagonStrokesARegularHexagonInTheAccentColour() {
        Launcher launcher = Device.start().get();
        HexagonView hexagon = new HexagonView(launcher) { };
        Paint paint = new Paint();
        hexagon.drawHexagon(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), paint, new RectF(0, 0, 100, 100));
        RectF bounds = new RectF();
        hexagon.hexPath.computeBounds(bounds, true);
        // In a 100 x 100 box the path spans x from 2 to 98, a radius of 48 about the centre at 50;
        // its top at 50 - 48 * sqrt(3) / 2, about 8.43, is the flat top edge of the hexagon.
        assertEquals(2f, bounds.left, 0.01f);
        assertEquals(98f, bounds.right, 0.01f);
        assertEquals(50 - 48 * Math.sqrt(3) / 2, bounds.top, 0.01f);
        // drawHexagon sets up the caller's paint, so its stroke width and colour can be read back
        // afterwards.
        assertEquals(2.5f, paint.getStrokeWidth(), 0.001f);
        assertEquals(0xff00ff00, paint.getColor());
    }
}
