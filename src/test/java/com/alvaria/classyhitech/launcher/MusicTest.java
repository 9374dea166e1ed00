/*
 * Robolectric tests of the music page's MusicPlayerLayout, which Launcher holds in musicView. They
 * check the default song texts and the shuffle and repeat tints for both off and on. They also
 * check that detaching and attaching the page fragment moves the same player into the new page
 * view, keeping its button positions and adding no extra children.
 */
package com.alvaria.classyhitech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import music.MusicPlayerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.Prefs;

/** The music page: the shared player view, its shuffle and repeat tints, and its rebuild. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    static PorterDuffColorFilter tint(int color) {
        // Tints are compared as PorterDuffColorFilter values; SRC_ATOP paints the colour over only
        // the icon's opaque pixels.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void thePlayerShowsUnknownSongAndWhiteShuffleAndRepeatWhenTheyAreOff() {
        MusicPlayerLayout player = Device.start().get().musicView;
        assertEquals("Unknown", player.getSongNameView().getText().toString());
        assertEquals("Unknown", player.getSingerNameView().getText().toString());
        assertEquals("00:00", player.getSongStartTimeView().getText().toString());
        assertEquals("00:00", player.getSongEndTimeView().getText().toString());
        // Child 1 of each button group is its icon image, which is tinted white while the setting
        // is off.
        assertEquals(tint(Color.WHITE), ((ImageView) player.getShuffleButtonView().getChildAt(1)).getColorFilter());
        assertEquals(tint(Color.WHITE), ((ImageView) player.getRepeatButtonView().getChildAt(1)).getColorFilter());
    }

    @Test
    public void shuffleAndRepeatTakeTheThemeColourWhenTheyAreOn() {
        // The settings are written before start so that the player reads them when it is built;
        // the new Prefs also replaces Prefs.store.
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        prefs.putBoolean(R.string.pref_key__is_shuffle_on, true);
        prefs.putBoolean(R.string.pref_key__is_repeat_on, true);
        MusicPlayerLayout player = Device.start().get().musicView;
        // Color.GREEN is 0xff00ff00, the same colour as the 00ff00 that the tabs use.
        assertEquals(tint(Color.GREEN), ((ImageView) player.getShuffleButtonView().getChildAt(1)).getColorFilter());
        assertEquals(tint(Color.GREEN), ((ImageView) player.getRepeatButtonView().getChildAt(1)).getColorFilter());
    }

    @Test
    public void rebuildingThePageMovesThePlayerWithoutASecondSetOfControls() {
        Launcher launcher = Device.start().get();
        FragmentManager fragments = launcher.getSupportFragmentManager();
        Fragment music = fragments.findFragmentByTag("android:switcher:" + Launcher.homeScreen.pager.getId() + ":0");
        // The first page view and the button positions are recorded so that the rebuilt page can
        // be compared with them.
        View firstPage = music.getView();
        MusicPlayerLayout player = launcher.musicView;
        float albumX = player.getAlbumButtonView().getX();
        float playX = player.getPlayButtonView().getX();
        float previousX = player.getPreviousButtonView().getX();
        // Detaching and then attaching with commitNow destroys the fragment's view and builds a
        // new one synchronously, while the fragment object stays the same.
        fragments.beginTransaction().detach(music).commitNow();
        fragments.beginTransaction().attach(music).commitNow();
        Device.wait(Duration.ofMillis(100));
        assertEquals(albumX, player.getAlbumButtonView().getX(), 0);
        assertEquals(playX, player.getPlayButtonView().getX(), 0);
        assertEquals(previousX, player.getPreviousButtonView().getX(), 0);
        // A new page view was built, and the single player now sits in it rather than in the old
        // view.
        assertNotSame(firstPage, music.getView());
        assertSame(music.getView(), player.getParent());
        // The child counts show that no controls were added twice: one child in the album and play
        // buttons, and two in shuffle, the second being its icon.
        assertEquals(1, player.getAlbumButtonView().getChildCount());
        assertEquals(2, player.getShuffleButtonView().getChildCount());
        assertEquals(1, player.getPlayButtonView().getChildCount());
    }
}
