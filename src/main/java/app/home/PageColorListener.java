package app.home;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.classyhitech.launcher.Launcher;

import app.shortcut.ShortcutTile;
import app.theme.ThemeState;

/**
 * Highlights the tab of the selected page (music, home or weather) in the primary colour and sets
 * the other two to white.
 */
public final class PageColorListener implements ViewPager.OnPageChangeListener
{
    public final ShortcutTile homeTab;
    public final ShortcutTile weatherTab;
    public final ShortcutTile musicTab;

    public PageColorListener(final ShortcutTile homeTab, final ShortcutTile weatherTab, final ShortcutTile musicTab) {
        this.homeTab = homeTab;
        this.weatherTab = weatherTab;
        this.musicTab = musicTab;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // Page 0 highlights the music tab, page 1 the home tab and page 2 the weather tab. Any other
        // position changes nothing.
        if (position == 0) {
            ThemeState.currentPage = 0;
            homeTab.setTextColor("FFFFFF");
            weatherTab.setTextColor("FFFFFF");
            musicTab.setTextColor(Launcher.instance.getThemeColor());
        }
        if (position == 1) {
            ThemeState.currentPage = 1;
            musicTab.setTextColor("FFFFFF");
            homeTab.setTextColor(Launcher.instance.getThemeColor());
            weatherTab.setTextColor("FFFFFF");
        }
        if (position == 2) {
            ThemeState.currentPage = 2;
            musicTab.setTextColor("FFFFFF");
            homeTab.setTextColor("FFFFFF");
            weatherTab.setTextColor(Launcher.instance.getThemeColor());
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }
}
