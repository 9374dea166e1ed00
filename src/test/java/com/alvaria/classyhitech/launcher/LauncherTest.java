/*
 * Robolectric tests that start Launcher and reach its views by child index, so a change in the
 * nesting of the home layout breaks the helpers first. Pages are found by tags of the form
 * android:switcher:<pager id>:<position>. The dock and the buttons are judged by the intents they
 * start, which Device.started reads.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.home.HomeScreen;
import app.home.LauncherPageFragment;
import app.home.MainPagerAdapter;
import app.home.MusicPlayerFragment;
import app.home.WidgetFragment;
import app.shortcut.DockView;
import app.shortcut.ShortcutTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its start, tabs and pages, dock, apps button and settings icon. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static ShortcutTile tabTile(HomeScreen home, int tab) {
        // Each tab's custom view holds a tab_base group whose first child is the ShortcutTile;
        // content holds its label and textColor its hex colour.
        return (ShortcutTile) ((ViewGroup) home.tabs.getTabAt(tab).getCustomView().findViewById(R.id.tab_base)).getChildAt(0);
    }

    static DockView dock(Launcher launcher) {
        // The content root's first child is the home layout, and that layout's second child is the
        // dock.
        ViewGroup root = (ViewGroup) launcher.findViewById(android.R.id.content);
        return (DockView) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void startShowsThreeTabsAndThreePagesOnTheWidgetsPage() {
        Launcher launcher = Device.start().get();
        // homeScreen is static on Launcher and is set during start.
        HomeScreen home = Launcher.homeScreen;
        assertEquals(3, home.tabs.getTabCount());
        assertEquals("Music", tabTile(home, 0).content);
        assertEquals("Home", tabTile(home, 1).content);
        // Start opens on page 1, the widgets page, between music at 0 and the launcher page at 2.
        assertEquals(1, home.pager.getCurrentItem());
        FragmentManager fragments = launcher.getSupportFragmentManager();
        int pager = home.pager.getId();
        // Page 1 has pages 0 and 2 as neighbours, so all three fragments exist after start.
        assertTrue(fragments.findFragmentByTag("android:switcher:" + pager + ":0") instanceof MusicPlayerFragment);
        assertTrue(fragments.findFragmentByTag("android:switcher:" + pager + ":1") instanceof WidgetFragment);
        assertTrue(fragments.findFragmentByTag("android:switcher:" + pager + ":2") instanceof LauncherPageFragment);
    }

    @Test
    public void tappingATabOrSwipingShowsItsPageAndColoursItsLabel() {
        Device.start();
        HomeScreen home = Launcher.homeScreen;
        // Selecting a tab moves the pager, and setting the pager's item moves the tab back, so the
        // link runs both ways.
        home.tabs.getTabAt(2).select();
        assertEquals(2, home.pager.getCurrentItem());
        // The selected label is 00ff00 and the others are FFFFFF, in the letter case the tiles
        // store.
        assertEquals("00ff00", tabTile(home, 2).textColor);
        assertEquals("FFFFFF", tabTile(home, 1).textColor);
        assertEquals("FFFFFF", tabTile(home, 0).textColor);
        home.pager.setCurrentItem(0);
        assertEquals(0, home.tabs.getSelectedTabPosition());
        assertEquals("00ff00", tabTile(home, 0).textColor);
        assertEquals("FFFFFF", tabTile(home, 2).textColor);
    }

    @Test
    public void theDockShowsTheFirstFiveAppsAndATapStartsOne() {
        // Six apps are installed so that the dock's limit of five shows: the sixth gets no tile.
        for (String app : new String[] {"org.a", "org.b", "org.c", "org.d", "org.e", "org.f"}) {
            Device.installApp(app);
        }
        Launcher launcher = Device.start().get();
        DockView dock = dock(launcher);
        assertEquals(5, dock.getChildCount());
        // The started intent's component names the package, which must be the one at the same dock
        // index.
        dock.getChildAt(2).performClick();
        Intent started = Device.started();
        assertEquals(launcher.dockApps.get(2), started.getComponent().getPackageName());
    }

    @Test
    public void aSlotWithNoAppAddsNoTile() {
        // With only two apps installed, the remaining dock slots are empty and add no tiles.
        Device.installApp("org.a");
        Device.installApp("org.b");
        assertEquals(2, dock(Device.start().get()).getChildCount());
    }

    @Test
    public void theAppsButtonOpensTheListOfAllApps() {
        Launcher launcher = Device.start().get();
        View apps = launcher.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) ((ViewGroup) apps).getChildAt(0);
        // The apps button is the first child of the content root's third child.
        View button = ((ViewGroup) root.getChildAt(2)).getChildAt(0);
        button.performClick();
        // No activity handles ACTION_ALL_APPS yet, so the click starts nothing; after one is
        // installed, the same click starts it.
        assertNull(Device.started());
        Device.install("org.drawer", Intent.ACTION_ALL_APPS, null);
        button.performClick();
        assertEquals(Intent.ACTION_ALL_APPS, Device.started().getAction());
    }

    @Test
    public void theSettingsIconOpensTheDeviceSettings() {
        // The settings activity is installed before start, then reached through the navigation
        // group, the home layout's first child.
        Device.install("org.settings", Settings.ACTION_SETTINGS, null);
        Launcher launcher = Device.start().get();
        ViewGroup home = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ViewGroup navigation = (ViewGroup) home.getChildAt(0);
        navigation.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_SETTINGS, Device.started().getAction());
    }

    @Test
    public void aNewAdapterFindsThePagesAgainByTag() {
        Launcher launcher = Device.start().get();
        FragmentManager fragments = launcher.getSupportFragmentManager();
        HomeScreen home = Launcher.homeScreen;
        Fragment music = fragments.findFragmentByTag("android:switcher:" + home.pager.getId() + ":0");
        // A fresh adapter must find the fragments already in the manager under the same tags
        // rather than add new ones.
        home.pager.setAdapter(new MainPagerAdapter(fragments));
        // Lets the pager's posted update run before the fragments are checked.
        Device.wait(java.time.Duration.ofMillis(100));
        assertSame(music, fragments.findFragmentByTag("android:switcher:" + home.pager.getId() + ":0"));
        assertNotNull(music.getView());
        // Still three fragments: nothing was added twice.
        assertEquals(3, fragments.getFragments().size());
        MainPagerAdapter adapter = new MainPagerAdapter(fragments);
        // startUpdate with a new FrameLayout, which has no id, throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> adapter.startUpdate(new FrameLayout(launcher)));
    }
}
