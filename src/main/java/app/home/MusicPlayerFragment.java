/*
 * Builds the music page by moving the launcher's single shared player layout into a fresh
 * RelativeLayout and then re-sizing and re-placing each of its child controls. onCreateView reads
 * screen width, margin, theme color and typeface from Launcher.instance and page height from
 * HomeScreen.pageHeight. Sizes come from the width, and vertical positions from percentages of the
 * page height. Each button container is emptied with removeAllViews before new ring and icon views
 * are added, so building the view again replaces those children rather than stacking them. Ring
 * views and the equalizer are registered with Launcher.viewRegistry, and the shuffle and repeat
 * tints follow the values stored in HomeScreen.sharedPrefs.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.R;

import music.EqualizerView;
import music.MusicPlayerLayout;
import util.Prefs;
import app.widget.RingView;

/**
 * Page that hosts the single shared music player view and rebuilds its layout. Every control is
 * sized from the screen width and placed at a fixed percentage of HomeScreen.pageHeight.
 */
public class MusicPlayerFragment extends Fragment {
    /**
     * Set from getContext() in onCreateView and used to build every new view and read string
     * resources, so it is only valid once the fragment is attached.
     */
    public Context context;
    /**
     * Page container, created anew on each onCreateView call and returned as the page's view; it
     * becomes the shared player layout's parent.
     */
    public RelativeLayout root;
    /**
     * Copy of the launcher's screen width, taken when the view is built; the method works from a
     * local with the same value.
     */
    public int screenWidth;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every button and text size below is a fraction of this width, so the layout scales with
        // the device width.
        int screenWidth = Launcher.instance.screenWidth;
        this.screenWidth = screenWidth;
        int margin = Launcher.instance.margin;
        String color = Launcher.instance.getThemeColor();

        context = getContext();
        root = new RelativeLayout(context);
        // The page takes the full screen width and the page height shared through HomeScreen,
        // which is the base for every percentage-based Y below.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, HomeScreen.pageHeight);
        root.setLayoutParams(lp);


        // the shared player view is moved from any previous parent into this page
        View musicPlayLayout = (MusicPlayerLayout)HomeScreen.activityLauncher.musicView;
        // The shared layout fills the page, so the child positions set below are measured from the
        // page's top-left corner.
        RelativeLayout.LayoutParams relativeParamsMain=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParamsMain.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPlayLayout.setLayoutParams(relativeParamsMain);
        musicPlayLayout.setBackgroundColor(Color.TRANSPARENT);
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that already has one, so the shared layout must be detached from whatever page held it
        // before.
        if(musicPlayLayout.getParent()!=null){
            ((ViewGroup)musicPlayLayout.getParent()).removeView(musicPlayLayout);
        }
        root.addView(musicPlayLayout);


        // The base view and the song list background both get full-size centred params; the base
        // view is made transparent, while the list background keeps its own background.
        View musicBackView = (View) ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getMusicBaseView();
        RelativeLayout.LayoutParams relativeParamsBase=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParamsBase.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicBackView.setLayoutParams(relativeParamsBase);
        musicBackView.setBackgroundColor(Color.TRANSPARENT);


        View musicSongListBackView = (View) ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getMusicSongListBackView();
        RelativeLayout.LayoutParams relativeParamsListBase=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParamsListBase.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongListBackView.setLayoutParams(relativeParamsListBase);


        // Both track text boxes are half the width and a twelfth of the width tall, e.g. a width
        // of 1080 gives 540 by 90 px.
        int textViewWidth= screenWidth/2;
        int textViewHeight= screenWidth/12;

        // The params object is stored by reference, so the ALIGN_PARENT_LEFT rule added after the
        // text setup still applies at the next layout pass. setTextSize takes sp, so a box height
        // of 90 gives 22 sp text. The title is reset to the Unknown string each time the view is
        // built.
        RelativeLayout.LayoutParams layoutParamsSongName = new RelativeLayout.LayoutParams(textViewWidth, textViewHeight);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setLayoutParams(layoutParamsSongName);
        String unknownText =context.getResources().getString(R.string.Unknown);
        String title=unknownText;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setText(title);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setTextColor(Color.WHITE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setMaxLines(1);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setMarqueeRepeatLimit(5000);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setSelected(true);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setSingleLine(true);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setGravity(Gravity.LEFT);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setY(margin*2);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setX(margin*3);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setTypeface(Launcher.instance.getThemeTypeface());
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongNameView().setTextSize(textViewHeight/4);
        layoutParamsSongName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The singer line sits under the song name: with margin 20 and box height 90 its Y is 40 +
        // 90 + 10 = 140, against 40 for the title, both X-offset by three margins.
        RelativeLayout.LayoutParams layoutParamsSingerName = new RelativeLayout.LayoutParams(textViewWidth, textViewHeight);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setLayoutParams(layoutParamsSingerName);
        String unknownSingerText =context.getResources().getString(R.string.Unknown);
        String nameSinger=unknownSingerText;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setText(nameSinger);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setTextColor(Color.WHITE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setMaxLines(1);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setMarqueeRepeatLimit(5000);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setSelected(true);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setSingleLine(true);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setGravity(Gravity.LEFT);

        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setY(margin*2+textViewHeight+margin/2);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setX(margin*3);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setTypeface(Launcher.instance.getThemeTypeface());
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSingerNameView().setTextSize(textViewHeight/4);
        layoutParamsSingerName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // Padding inside every small round button, e.g. margin 20 gives 30 px; integer division
        // runs after the multiply, so margin 5 gives 7.
        int iconMargin = margin*3/2;

        //album
        int s =screenWidth/4;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().removeAllViews();
        // The album button is a square a quarter of the width (270 px for 1080). It is aligned to
        // the parent's right, and setTranslationX then moves it three margins inward, so the rule
        // and the offset work together.
        RelativeLayout.LayoutParams parentlp = new RelativeLayout.LayoutParams(s, s);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().setLayoutParams(parentlp);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().setTranslationX(-margin*3);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().setY(margin*3);
        parentlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().setBackgroundColor(Color.TRANSPARENT);
        // The outer ring gets the theme color passed in directly, unlike the control rings below,
        // which use the constructor without a color.
        RingView outerRing = new RingView(context, s, s, color);
        RelativeLayout.LayoutParams outerRingLp = new RelativeLayout.LayoutParams(s, s);
        outerRing.setLayoutParams(outerRingLp);
        outerRingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        outerRing.setBackgroundColor(Color.TRANSPARENT);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getAlbumButtonView().addView(outerRing,0);
        // Registered with Launcher.viewRegistry as a theme view; the inner ring and every control
        // ring below are added to it the same way.
        Launcher.viewRegistry.addThemeView(outerRing);

        ImageView icon = new ImageView(context);
        // The note icon is two thirds of the album square, e.g. 180 px inside 270, centred and
        // padded by one margin.
        int imageWidth = s*2/3;
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        icon.setLayoutParams(iconLp);
        iconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setImageResource(R.drawable.music_node);
        icon.setPadding(margin,margin,margin,margin);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setBackgroundColor(Color.TRANSPARENT);
        icon.setAdjustViewBounds(true);
        // The icon goes in at child index 0 and the inner ring later at index 1; children are
        // drawn in index order, so the inner ring draws over the icon.
        outerRing.addView(icon,0);

        // The inner ring is three quarters of the album square, e.g. 202 px for 270, centred
        // inside the outer ring.
        int innerSize = s*3/4;
        RingView innerRing = new RingView(context, innerSize, innerSize, color);
        RelativeLayout.LayoutParams innerRingLp = new RelativeLayout.LayoutParams(innerSize, innerSize);
        innerRingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerRing.setLayoutParams(innerRingLp);
        innerRing.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(innerRing);
        outerRing.addView(innerRing, 1);

        //songlist

        int songsListbtnsize =screenWidth/9;

        // Percent positions multiply before dividing to keep precision: a page height of 1500 puts
        // the song list button at 1500*28/100 = 420 px, with size 1080/9 = 120 px.
        int songsListbtnY=HomeScreen.pageHeight*28/100;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongsListButtonView().removeAllViews();
        // Unlike the album button, this container is positioned only by setX and setY, with no
        // alignment rule, and sits three margins from the left edge.
        RelativeLayout rlNoti=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongsListButtonView();
        int w = songsListbtnsize;
        int h = songsListbtnsize;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlNoti.setLayoutParams(rlp);
        rlNoti.setBackgroundColor(Color.TRANSPARENT);
        rlNoti.setX(margin*3);
        rlNoti.setY(songsListbtnY);

        // The ring is as large as its container and sits at index 0, so the playlist icon added to
        // the ring fills the same square inside iconMargin padding.
        RingView ringViewNoti=new RingView(context, w, h);
        RelativeLayout.LayoutParams rlip = new RelativeLayout.LayoutParams(w, h);
        ringViewNoti.setLayoutParams(rlip);
        ringViewNoti.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewNoti);
        rlNoti.addView(ringViewNoti,0);

        ImageView titems = new ImageView(context);
        RelativeLayout.LayoutParams tmlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titems.setLayoutParams(tmlayoutParams);
        titems.setImageResource(R.drawable.playlist);
        titems.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        ringViewNoti.addView(titems,0);

        //shuffle

        int shuffbtnsize =screenWidth/9;

        // Shuffle and repeat share the row at half the page height (750 px for 1500), shuffle on
        // the left and repeat on the right.
        int shuffbtnY=HomeScreen.pageHeight*50/100;
        Prefs preferences = HomeScreen.sharedPrefs;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getShuffleButtonView().removeAllViews();
        RelativeLayout rlShuf=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getShuffleButtonView();
        int sh = shuffbtnsize;
        int sw = shuffbtnsize;
        RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(sh, sw);
        rlShuf.setLayoutParams(rlps);
        rlShuf.setBackgroundColor(Color.TRANSPARENT);
        rlShuf.setX(margin*3);
        rlShuf.setY(shuffbtnY);

        RingView ringViewShuff=new RingView(context, sh, sw);
        RelativeLayout.LayoutParams rlups = new RelativeLayout.LayoutParams(sh, sw);
        ringViewShuff.setLayoutParams(rlups);
        ringViewShuff.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewShuff);
        rlShuf.addView(ringViewShuff);


        ImageView Shuf = new ImageView(context);
        RelativeLayout.LayoutParams tqlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Shuf.setLayoutParams(tqlayoutParams);
        Shuf.setImageResource(R.drawable.shuffel_image);
        Shuf.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        // The icon tint follows the stored shuffle setting. The theme color is prefixed with "#"
        // before parsing, and Color.parseColor throws IllegalArgumentException if the result is
        // not a valid color string.
        if (preferences.isShuffleOn()) {
            Shuf.setColorFilter(Color.parseColor("#"+color));
        }else{
            Shuf.setColorFilter(Color.WHITE);
        }
        rlShuf.addView(Shuf);
        //repeat

        int repbtnsize =screenWidth/9;

        int repbtnY=HomeScreen.pageHeight*50/100;
        // This is the same Prefs instance as above; repeat is read with getBoolean on its key
        // resource and defaults to false when the key is absent.
        Prefs pref = HomeScreen.sharedPrefs;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getRepeatButtonView().removeAllViews();
        RelativeLayout rlrep=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getRepeatButtonView();
        int r = repbtnsize;
        int n = repbtnsize;
        RelativeLayout.LayoutParams rlrp = new RelativeLayout.LayoutParams(r, n);
        rlrep.setLayoutParams(rlrp);
        // Right-aligned like the album button, then translated three margins inward, which mirrors
        // the shuffle button's setX of three margins from the left.
        rlrp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlrep.setTranslationX(-margin*3);
        rlrep.setY(repbtnY);

        RingView ringViewRepeat=new RingView(context, r, n);
        // Width and height are passed in swapped order, but both come from repbtnsize, so the ring
        // stays square.
        RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams(n, r);
        ringViewRepeat.setLayoutParams(relp);
        ringViewRepeat.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewRepeat);
        // The ring and the icon are both added to the container, not to each other, so the
        // later-added repeat icon is drawn over its ring.
        rlrep.addView(ringViewRepeat);


        ImageView Rep = new ImageView(context);
        RelativeLayout.LayoutParams Replayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Rep.setLayoutParams(Replayout);
        Rep.setImageResource(R.drawable.repeate_image);
        Rep.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        if(pref.getBoolean(R.string.pref_key__is_repeat_on,false)){
            Rep.setColorFilter(Color.parseColor("#"+color));
        }else{
            Rep.setColorFilter(Color.WHITE);
        }
        rlrep.addView(Rep);

        //play

        int playbtnsize =repbtnsize*5/4;

        // The play button is a quarter larger than the others, e.g. 120 * 5 / 4 = 150 px, centred
        // horizontally at 78% of the page height (1170 px for 1500).
        int playY=HomeScreen.pageHeight*78/100;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getPlayButtonView().removeAllViews();
        RelativeLayout rlply=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getPlayButtonView();
        int y = playbtnsize;
        int z = playbtnsize;
        RelativeLayout.LayoutParams rlyp = new RelativeLayout.LayoutParams(y, z);
        rlply.setLayoutParams(rlyp);
        rlyp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The translation is reset to zero so the button stays at the horizontal centre the rule
        // gives it.
        rlply.setTranslationX(0);
        rlply.setY(playY);

        RingView ringViewplay=new RingView(context, y, z);
        RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(y, z);
        ringViewplay.setLayoutParams(plp);
        ringViewplay.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewplay);
        rlply.addView(ringViewplay,0);

        ImageView Play = new ImageView(context);
        RelativeLayout.LayoutParams pLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Play.setLayoutParams(pLayout);
        pLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        Play.setImageResource(R.drawable.play);
        Play.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        // The play icon goes into the ring at index 0, so it is drawn under anything the ring
        // already holds.
        ringViewplay.addView(Play,0);

        //next


        int nextbtnsize =screenWidth/9;
        // Next and previous sit at 80% of the page height, centred horizontally and then shifted
        // by twice their own size, e.g. +240 px for next and -240 px for previous at width 1080.
        int nextY=HomeScreen.pageHeight*80/100;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getNextButtonView().removeAllViews();
        RelativeLayout rlnt=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getNextButtonView();
        int e = nextbtnsize;
        int h1 = nextbtnsize;
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(e, h1);
        rlnt.setLayoutParams(relParams);
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The translation moves the button from its centred position, so next lands to the right
        // of play.
        rlnt.setTranslationX(nextbtnsize*2);
        rlnt.setY(nextY);

        RingView ringViewNext=new RingView(context, e, h1);
        RelativeLayout.LayoutParams rnlp = new RelativeLayout.LayoutParams(e, h1);
        ringViewNext.setLayoutParams(rnlp);
        ringViewNext.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewNext);
        rlnt.addView(ringViewNext,0);

        ImageView Next = new ImageView(context);
        RelativeLayout.LayoutParams nxstlayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Next.setLayoutParams(nxstlayoutParams1);
        nxstlayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        Next.setImageResource(R.drawable.next);
        Next.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        ringViewNext.addView(Next,0);

        //previous

        int prebtnsize =screenWidth/9;
        int preY=HomeScreen.pageHeight*80/100;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getPreviousButtonView().removeAllViews();
        RelativeLayout rlpt=((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getPreviousButtonView();
        int a = prebtnsize;
        int b = prebtnsize;
        RelativeLayout.LayoutParams rlpt1 = new RelativeLayout.LayoutParams(a, b);
        rlpt.setLayoutParams(rlpt1);
        rlpt1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A negative shift of the same size mirrors the next button to the left of play.
        rlpt.setTranslationX(-prebtnsize*2);
        rlpt.setY(preY);

        RingView ringViewPrev=new RingView(context, a, b);
        RelativeLayout.LayoutParams rlpptl = new RelativeLayout.LayoutParams(a, b);
        ringViewPrev.setLayoutParams(rlpptl);
        ringViewPrev.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(ringViewPrev);
        rlpt.addView(ringViewPrev,0);

        ImageView Prevs = new ImageView(context);

        RelativeLayout.LayoutParams prelayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Prevs.setLayoutParams(prelayoutParams1);
        prelayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        Prevs.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        Prevs.setImageResource(R.drawable.previous);
        // The previous icon is added to the ring at index 0, the same way as the next and play
        // icons.
        ringViewPrev.addView(Prevs,0);

//seekbar
        int seekWidth= screenWidth-screenWidth/3;
        // The seek bar height uses the full screen height rather than the page height; its width
        // keeps two thirds of the screen, e.g. 1080 - 360 = 720 px.
        int seekHeight= Launcher.instance.screenHeight*5/100;

        RelativeLayout.LayoutParams layoutParamsSeek = new RelativeLayout.LayoutParams(seekWidth, seekHeight);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSeekBarView().setLayoutParams(layoutParamsSeek);
        // The seek bar is centred horizontally at 69% of the page height, the same Y as both time
        // labels.
        layoutParamsSeek.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSeekBarView().setY(HomeScreen.pageHeight*69/100);

// start time text
        int textMusicLength= screenWidth/4;

        // The time labels are a quarter of the width and as tall as the seek bar, centred and then
        // shifted by half the seek width plus two margins, e.g. 360 + 40 = 400 px to each side.
        RelativeLayout.LayoutParams layoutParamsMusicStartLength = new RelativeLayout.LayoutParams(textMusicLength, seekHeight);
        layoutParamsMusicStartLength.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setLayoutParams(layoutParamsMusicStartLength);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setGravity(Gravity.CENTER);
        // The start time text is reset to "00:00" each time the view is built.
        String numberField = "00:00";
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setText(numberField);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setTextColor(Color.WHITE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setTranslationX(-seekWidth/2-margin*2);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setY(HomeScreen.pageHeight*69/100);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());

// end time text
        RelativeLayout.LayoutParams layoutParamsMusicEndLength = new RelativeLayout.LayoutParams(textMusicLength, seekHeight);
        layoutParamsMusicEndLength.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setLayoutParams(layoutParamsMusicEndLength);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setGravity(Gravity.CENTER);
        // The end time label uses the same reset text and the opposite shift, so it mirrors the
        // start label across the seek bar.
        String numberFieldValue = "00:00";
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setText(numberFieldValue);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setTextColor(Color.WHITE);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setTranslationX(seekWidth/2+margin*2);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setY(HomeScreen.pageHeight*69/100);
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());

        //equalizer
        int equWidth = screenWidth*60/100;
        // The equalizer width is 60% of the screen minus one margin and its height an eighth of
        // the page, e.g. 648 - 20 = 628 by 187 px. It is centred at half the page height, in the
        // row between shuffle and repeat.
        int equHeight = HomeScreen.pageHeight;
        ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getEqualizerView().removeAllViews();
        EqualizerView themeView= ((MusicPlayerLayout)HomeScreen.activityLauncher.musicView).getEqualizerView();
        int ewd = equWidth - margin;
        int eht = equHeight/8;
        RelativeLayout.LayoutParams erlp = new RelativeLayout.LayoutParams(ewd, eht);
        themeView.setLayoutParams(erlp);
        erlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        themeView.setBackgroundColor(Color.TRANSPARENT);
        themeView.setY(HomeScreen.pageHeight*50/100);
        Launcher.viewRegistry.addThemeView(themeView);

        // The returned root now holds the shared player layout, which the next page to build a
        // view will take away again.
        return root;




    }

}
