package app.home;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.classyhitech.launcher.Launcher;

import app.shortcut.ShortcutTile;
import app.theme.ThemeState;

/**
 * Highlights one of three swatches in the primary colour for the selected page and sets the other
 * two to white.
 */
public final class PageColorListener implements ViewPager.OnPageChangeListener
{
    public final ShortcutTile leftSwatch;
    public final ShortcutTile middleSwatch;
    public final ShortcutTile rightSwatch;

    public PageColorListener(final ShortcutTile leftSwatch, final ShortcutTile middleSwatch, final ShortcutTile rightSwatch) {
        this.leftSwatch = leftSwatch;
        this.middleSwatch = middleSwatch;
        this.rightSwatch = rightSwatch;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int position) {
        final int page = position;
        final ShortcutTile rightSwatch = this.rightSwatch;
        final ShortcutTile middleSwatch = this.middleSwatch;
        final ShortcutTile leftSwatch = this.leftSwatch;
        // Page 0 highlights the right swatch, page 1 the left and page 2 the middle. Any other
        // position changes nothing.
        if (page == 0) {
            ThemeState.currentPage = 0;
            leftSwatch.setTextColor("FFFFFF");
            middleSwatch.setTextColor("FFFFFF");
            rightSwatch.setTextColor(Launcher.instance.getThemeColor());
        }
        if (page == 1) {
            ThemeState.currentPage = 1;
            rightSwatch.setTextColor("FFFFFF");
            leftSwatch.setTextColor(Launcher.instance.getThemeColor());
            middleSwatch.setTextColor("FFFFFF");
        }
        if (page == 2) {
            ThemeState.currentPage = 2;
            rightSwatch.setTextColor("FFFFFF");
            leftSwatch.setTextColor("FFFFFF");
            middleSwatch.setTextColor(Launcher.instance.getThemeColor());
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }
}
