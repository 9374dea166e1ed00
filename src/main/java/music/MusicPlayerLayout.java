/*
 * The constructor builds the whole tree. There are two direct children, a base view and a song
 * list back view, and every control, text and the equalizer sit under the base. The fields are
 * final and the getters just return them, so code that sizes and places the parts always gets the
 * same instances. A caller that moves this layout to a new page must first remove it from its old
 * parent, since Android throws when a view that already has a parent is added again.
 */
package music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The one music player view, created once by the launcher and moved into the music page each
 * time that page is built, which lays its parts out. It holds the player's views only: nothing
 * in the program plays or lists songs.
 */
public final class MusicPlayerLayout extends RelativeLayout {
    /**
     * All final and set once in the constructor, so the player keeps the same child views for its
     * whole life.
     */
    public final RelativeLayout musicBaseView;
    public final RelativeLayout musicSongListBackView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final RelativeLayout albumButtonView;
    public final RelativeLayout songsListButtonView;
    public final RelativeLayout shuffleButtonView;
    public final RelativeLayout repeatButtonView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final RelativeLayout previousButtonView;
    public final SeekBar seekBarView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;
    public final EqualizerView equalizerView;

    public MusicPlayerLayout(Context context) {
        super(context);
        // Every view is created before any addView below. None is given layout params, so
        // RelativeLayout gives each wrap-content defaults, and they sit at the top left until the
        // music page lays them out.
        musicBaseView = new RelativeLayout(context);
        musicSongListBackView = new RelativeLayout(context);
        songNameView = new TextView(context);
        singerNameView = new TextView(context);
        albumButtonView = new RelativeLayout(context);
        songsListButtonView = new RelativeLayout(context);
        shuffleButtonView = new RelativeLayout(context);
        repeatButtonView = new RelativeLayout(context);
        playButtonView = new RelativeLayout(context);
        nextButtonView = new RelativeLayout(context);
        previousButtonView = new RelativeLayout(context);
        seekBarView = new SeekBar(context);
        songStartTimeView = new TextView(context);
        songEndTimeView = new TextView(context);
        equalizerView = new EqualizerView(context);
        // Added second, the song list back view draws above the base view wherever the two
        // overlap.
        addView(musicBaseView);
        addView(musicSongListBackView);
        // Every control goes under musicBaseView, so hiding or moving the base carries them all
        // along. The equalizer, added last, draws above its siblings.
        musicBaseView.addView(songNameView);
        musicBaseView.addView(singerNameView);
        musicBaseView.addView(albumButtonView);
        musicBaseView.addView(songsListButtonView);
        musicBaseView.addView(shuffleButtonView);
        musicBaseView.addView(repeatButtonView);
        musicBaseView.addView(playButtonView);
        musicBaseView.addView(nextButtonView);
        musicBaseView.addView(previousButtonView);
        musicBaseView.addView(seekBarView);
        musicBaseView.addView(songStartTimeView);
        musicBaseView.addView(songEndTimeView);
        musicBaseView.addView(equalizerView);
    }

    /**
     * The getters return the live child views, not copies, so anything a caller changes on them
     * shows in the player.
     */
    public RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
