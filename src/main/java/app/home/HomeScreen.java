/*
 * Builds the launcher's home screen in code and returns its root layout. The root holds a stroked
 * navigation background with a settings button, a middle and a bottom outline panel with the date
 * widget, a three-tab ViewPager with custom tab tiles, a dock of up to five app tiles, and a menu
 * button. The constructor fixes theme constants and writes icon preferences into the shared Prefs,
 * and buildLayout must run after it. buildLayout also sets the static pageHeight that
 * LauncherPageFragment reads, so it must run before that fragment builds its view. All sizes
 * derive from Launcher.instance's screen size and margin, and the update methods redraw the date
 * widget or refresh the registry's connectivity widget.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.action.AppsClickAction;
import app.action.ClickAction;
import app.config.WidgetConfig;
import app.icon.camera.ArcMath;
import app.shortcut.BottomPanelView;
import app.shortcut.DockView;
import app.shortcut.MiddlePanelView;
import app.shortcut.PatternView;
import app.shortcut.ShortcutTile;
import app.touch.TileTouchListener;
import app.widget.AnalogClockView;
import app.widget.BatteryWidget;
import app.widget.ConnectivityWidget;
import app.widget.DateWidget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.R;

import java.util.List;

import util.LauncherActions;
import util.Preferences;
import util.Prefs;

public final class HomeScreen {

    public static ActivityResultLauncher<Intent> resultLauncher;
    /** The launcher handed to the constructor; it owns the one shared music player view. */
    public static Launcher activityLauncher;
    /**
     * Static so that page fragments can size themselves without a HomeScreen reference. It is zero
     * until buildLayout sets it to half the screen height.
     */
    public static int pageHeight;
    /**
     * Set by the constructor and read by LauncherPageFragment, which passes it to its weather
     * views. Because it is static, each new HomeScreen replaces it for every reader.
     */
    public static Prefs sharedPrefs;
    public final String themeType;
    public final int pageCount;
    public final int firstPageIndex;
    public final int secondPageIndex;
    public final int thirdPageIndex;
    public final int fourthPageIndex;
    public final String accentColor;
    public final String fontPath;
    public final String textColor;
    public final int iconCount;
    public final int gridSpacing;
    public final int gridPadding;
    public final int tileWidth;
    public final int tileHeight;
    public final int tileMarginX;
    public final int tileMarginY;
    public final int tileIconSizes;
    public final int tileEnabledFlag;
    public final String tileAccentColor;
    public final String launcherLabel;
    public final int noColor;
    public final int columnCount;
    public final String[] colorPalette;
    public final String[][] gradientColors;
    public final float cornerRadius;
    /**
     * The activity given to the constructor. buildLayout casts it to FragmentActivity to reach the
     * support fragment manager, so it must be one.
     */
    public final Context context;
    /**
     * Set by buildLayout to the same outer container it returns.
     */
    public RelativeLayout root;
    /**
     * Bound to the pager by buildLayout. Custom views are then set on tabs 0, 1 and 2, so the
     * pager's adapter must report at least three pages, or getTabAt returns null.
     */
    public TabLayout tabs;
    public ViewPager pager;
    /** The widgets that the ticker's UI task refreshes: the clock, the date and the battery. */
    public AnalogClockView clockWidget;
    /**
     * Assigned in buildLayout. Calling updateDate before buildLayout has run would therefore
     * dereference null.
     */
    public DateWidget calendarWidget;
    public BatteryWidget statusWidget;

    /**
     * Launcher.instance must already exist, because its label is read here. The activity serves as
     * the view context and as the source of the app-name string. The launcher goes into the static
     * activityLauncher field, and prefs becomes the static sharedPrefs. The constructor then
     * writes the app name, the icon-pack name and the white and line icon colour settings, so they
     * are in place before any view reads them.
     */
    public HomeScreen(Launcher activity, Launcher launcher, Prefs prefs) {
        themeType = "THEME_APP_LIST_TYPE_SIDE";
        pageCount = 2;
        firstPageIndex = 1;
        secondPageIndex = 3;
        thirdPageIndex = 4;
        fourthPageIndex = 5;
        accentColor = "00ff00";
        Preferences.getInstance();
        fontPath = "fonts/Alata-Regular.ttf";
        textColor = "FFFFFF";
        iconCount = 7;
        noColor = -1;
        gridSpacing = 15;
        gridPadding = 20;
        tileWidth = 100;
        tileHeight = 100;
        tileMarginX = 55;
        tileMarginY = 55;
        tileIconSizes = 100;
        tileEnabledFlag = 1;
        tileAccentColor = "00ff00";
        launcherLabel = Launcher.instance.getLabel();
        columnCount = 2;
        colorPalette = new String[]{"00000000", "ffffff", "00ff00"};
        gradientColors = new String[][]{{"00000000", "ff0000"}};
        cornerRadius = 0.1f;
        context = activity;
        // Assigned before the puts below, which write through this static field.
        sharedPrefs = prefs;
        activityLauncher = launcher;
        sharedPrefs.putString(R.string.pref_key__app_name, activity.getString(R.string.app_name));
        sharedPrefs.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        sharedPrefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        sharedPrefs.putColor(R.string.pref_key__white_icon_color, "ffffff");
        sharedPrefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        sharedPrefs.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Returns a new tree on each call and, as side effects, sets root, pageHeight, pager, tabs and
     * calendarWidget. Children added later draw over earlier ones: the home container's panels
     * come first, then the pager and the tab strip, and the root adds the dock and the menu button
     * last, on top. The example numbers below assume a 1080 × 2400 screen with a margin of 20.
     */
    public final RelativeLayout buildLayout() {
 
        RelativeLayout rel_main_container = new RelativeLayout(context);
        root=rel_main_container;
        rel_main_container.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        // pageHeight = 2400/2 = 1200.
        int screenHeight = Launcher.instance.screenHeight;
        pageHeight = screenHeight / 2;

        int width = Launcher.instance.screenWidth;
        RelativeLayout rel_home_container = new RelativeLayout(context);
        rel_home_container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rel_home_container.setBackgroundColor(Color.TRANSPARENT);
        rel_main_container.addView(rel_home_container);

        String color=Launcher.instance.getThemeColor();
        // The banner band below the pager: 2400 / 8 = 300.
        int bannerHeight=screenHeight / 8;
        // The navigation background covers the pager and the banner below it: 1200 + 300 = 1500.
        int navigationHeight=pageHeight +bannerHeight;
        PatternView navigationBackground = new PatternView(context);
        navigationBackground.attached = false;
        navigationBackground.strokeColor = color;
        // The path, the paint and the grid size are only created for a nonzero area. Otherwise
        // these PatternView fields keep whatever values they start with.
        if (width != 0 && navigationHeight != 0) {
            navigationBackground.width = width;
            navigationBackground.height = navigationHeight;
            // One grid step is a sixtieth of the width: 1080 / 60 = 18.
            navigationBackground.size = width / 60;
            navigationBackground.path = new Path();
            navigationBackground.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            navigationBackground.pathEffect = new CornerPathEffect(20.0f);
        }
        RelativeLayout.LayoutParams navBackParam = new RelativeLayout.LayoutParams(width, navigationHeight);
        navigationBackground.setLayoutParams(navBackParam);
        navigationBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(navigationBackground);
        int padding=Launcher.instance.margin;

        // The settings square is an eighth of the width, 135. It sits at x = 1080 − 135 − 40 = 905
        // and y = 1200 + 20 = 1220, just under the pager.
        int uWidthSettingsIcon =width/8;
        int uMarginSettingsIcon=padding;

        int sMarginX=width-uWidthSettingsIcon -padding*2;
        int sMarginY=pageHeight +padding;

        RelativeLayout settingsRelativeView = new RelativeLayout(context);
        ArcMath.setLayoutSize(uWidthSettingsIcon,uWidthSettingsIcon, settingsRelativeView);
        settingsRelativeView.setX(sMarginX);
        settingsRelativeView.setY(sMarginY);

        ImageView settingImageview=new ImageView(context);
        RelativeLayout.LayoutParams imgSettingParam = new RelativeLayout.LayoutParams(uWidthSettingsIcon, uWidthSettingsIcon);
        imgSettingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingImageview.setLayoutParams(imgSettingParam);
        settingImageview.setBackgroundColor(Color.TRANSPARENT);
        settingImageview.setPadding(uMarginSettingsIcon,uMarginSettingsIcon,uMarginSettingsIcon,uMarginSettingsIcon);
        settingsRelativeView.addView(settingImageview);
        settingImageview.setImageResource(R.drawable.settings);
        // The listener sits on the wrapper layout, so the whole square, including the padding
        // around the icon, takes the click.
        settingsRelativeView.setOnClickListener(new ClickAction(this, 18));
        // As a child of the navigation background, the settings square is positioned relative to
        // it, and the background itself sits at the home container's origin.
        navigationBackground.addView(settingsRelativeView);
        rel_home_container.addView(navigationBackground);


        int middleContainerWidth=width;
        // Half the screen minus the banner: 1200 − 300 = 900. The same height is reused for the
        // bottom panel.
        int middleContainerHeight=screenHeight/2-screenHeight/8;
        MiddlePanelView relativeLayout3 = new MiddlePanelView(context);
        relativeLayout3.pressed = false;
        relativeLayout3.color = Launcher.instance.getThemeColor();
        if (middleContainerWidth != 0 && middleContainerHeight != 0) {
            // unit = 1080 / 60 = 18. The stroke width is unit / 3 in integer arithmetic, so 6.
            int unit = middleContainerWidth / 60;
            relativeLayout3.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            relativeLayout3.path = new Path();
            relativeLayout3.paint.setDither(true);
            relativeLayout3.paint.setStrokeJoin(Paint.Join.ROUND);
            relativeLayout3.paint.setStrokeCap(Paint.Cap.ROUND);
            relativeLayout3.paint.setPathEffect(new CornerPathEffect(20.0f));
            relativeLayout3.paint.setStrokeWidth(unit / 3);
            relativeLayout3.paint.setStyle(Paint.Style.STROKE);
            // outline of the middle panel: left edge up, slanted top, right edge down
            relativeLayout3.path.reset();
            // Traced: the outline starts at (18, 720), with bottom = 900 − 180. It rises to (18,
            // 34), slopes down to (1062, 220), and drops back to (1062, 720).
            float left = unit;
            float bottom = middleContainerHeight - unit * 10;
            relativeLayout3.path.moveTo(left, bottom);
            relativeLayout3.path.lineTo(left, unit * 2 - unit / 8);
            float right = middleContainerWidth - unit;
            relativeLayout3.path.lineTo(right, unit / 4 + unit * 12);
            relativeLayout3.path.lineTo(right, bottom);
        }
        RelativeLayout.LayoutParams relativeLayout3Param = new RelativeLayout.LayoutParams(middleContainerWidth, middleContainerHeight);
        relativeLayout3.setLayoutParams(relativeLayout3Param);
        // Placed directly under the navigation background, at y = 1200 + 300 = 1500. With a
        // 900-pixel height it reaches y = 2400.
        relativeLayout3.setY(pageHeight +bannerHeight);
        relativeLayout3.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(relativeLayout3);
        rel_home_container.addView(relativeLayout3);

        int bottomWidth=width;
        BottomPanelView bottomBackground = new BottomPanelView(context);
        bottomBackground.pressed = false;
        bottomBackground.color = Launcher.instance.getThemeColor();
        if (bottomWidth != 0 && middleContainerHeight != 0) {
            bottomBackground.unit = bottomWidth / 60;
            bottomBackground.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bottomBackground.path = new Path();
            bottomBackground.paint.setDither(true);
            bottomBackground.paint.setStrokeJoin(Paint.Join.ROUND);
            bottomBackground.paint.setStrokeCap(Paint.Cap.ROUND);
            bottomBackground.paint.setPathEffect(new CornerPathEffect(20.0f));
            bottomBackground.paint.setStrokeWidth(bottomBackground.unit / 3);
            bottomBackground.paint.setStyle(Paint.Style.STROKE);
            // outline of the bottom panel: right edge down, bottom edge, left edge up
            bottomBackground.path.reset();
            int unit = bottomBackground.unit;
            // Traced with unit 18: from (1062, 360) down to (1062, 891), across to (18, 891), and
            // up to (18, 180).
            bottomBackground.path.moveTo(bottomWidth - unit, unit * 20);
            bottomBackground.path.lineTo(bottomWidth - unit, middleContainerHeight - unit / 2);
            bottomBackground.path.lineTo(unit, middleContainerHeight - unit / 2);
            bottomBackground.path.lineTo(unit, unit * 10);
        }
        RelativeLayout.LayoutParams bottomBackParam = new RelativeLayout.LayoutParams(bottomWidth, middleContainerHeight);
        bottomBackground.setLayoutParams(bottomBackParam);
        // The rule is added after setLayoutParams, which still works because the view holds this
        // same params object and reads it at layout time. Unlike the middle panel's fixed y, this
        // panel is pinned to the home container's bottom edge.
        bottomBackParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(bottomBackground);

        // Half the panel height: 900 / 2 = 450 square.
        int WidgetSize=middleContainerHeight/2;
        Typeface typeface=Launcher.instance.getThemeTypeface();
        DateWidget dateWidget = new DateWidget(context);
        dateWidget.month = "";
        dateWidget.year = "";
        dateWidget.day = "";
        dateWidget.weekday = "";
        dateWidget.attached = false;
        dateWidget.typeface = typeface;
        dateWidget.setSize(WidgetSize, WidgetSize);
        dateWidget.setOnTouchListener(new TileTouchListener(dateWidget, context, 2));
        dateWidget.setSize(dateWidget.viewWidth, dateWidget.viewHeight);
        RelativeLayout.LayoutParams solunarParam = new RelativeLayout.LayoutParams(WidgetSize, WidgetSize);
        dateWidget.setLayoutParams(solunarParam);
        dateWidget.setBackgroundColor(Color.TRANSPARENT);
        // The view is not laid out yet, so its left and top are 0 and setX/setY act as
        // translations added to the rule-based position. With CENTER_VERTICAL in the 900-pixel
        // panel, the top is (900 − 450) / 2 = 225, giving a final y of 240 and an x of 112.
        dateWidget.setX(WidgetSize/4);
        dateWidget.setY(WidgetSize/30);
        solunarParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // Kept so that updateDate can invalidate this widget.
        calendarWidget = dateWidget;
        bottomBackground.addView(dateWidget);


        rel_home_container.addView(bottomBackground);

        RelativeLayout relativeLayout5 = new RelativeLayout(context);
        // The pager's host band, pageHeight tall (1200) at the top of the home container, under
        // the tab strip added later.
        RelativeLayout.LayoutParams relativeLayout5Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
        relativeLayout5.setLayoutParams(relativeLayout5Param);
        relativeLayout5.setBackgroundColor(Color.TRANSPARENT);
        rel_home_container.addView(relativeLayout5);

        pager = new ViewPager(context);
        RelativeLayout.LayoutParams relLayoutLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pageHeight);
        relLayoutLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pager.setLayoutParams( relLayoutLayoutParam);
        // A generated id keeps the pager distinct from every other view id, since fragment
        // transactions address their container by id.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor( Color.TRANSPARENT);
        relativeLayout5.addView(pager);

        FragmentManager fragmentManager=((FragmentActivity)this.context).getSupportFragmentManager();
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(fragmentManager);

        // A limit of 3 on each side keeps all three pages alive, so swiping never destroys a page
        // fragment.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(0);
        pager.setAdapter(mainPagerAdapter);

        RelativeLayout llparams=new RelativeLayout(context);
        LinearLayout.LayoutParams tabContainerParam = new LinearLayout.LayoutParams(width,screenHeight / 8);
        llparams.setLayoutParams(tabContainerParam);
        // The tab strip sits at y = 1200 + 160 = 1360 and is 300 tall. Its 10.1° rotation turns it
        // about its centre, the default pivot.
        llparams.setY(screenHeight / 2 +screenHeight/15);
        llparams.setBackgroundColor(Color.TRANSPARENT);
        llparams.setRotation(10.1f);
        rel_home_container.addView(llparams);

        View tabLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams tabLayoutParam=new RelativeLayout.LayoutParams(width,screenHeight / 8);
        tabLayout.setLayoutParams(tabLayoutParam);
        llparams.addView(tabLayout);

        AppBarLayout tabLayoutLayout=new AppBarLayout(context);
        CoordinatorLayout.LayoutParams coordinatorLayoutParam=new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tabLayoutLayout.setLayoutParams(coordinatorLayoutParam);
        tabLayoutLayout.setOrientation(LinearLayout.VERTICAL);
        tabLayoutLayout.setBackgroundColor(Color.TRANSPARENT);
        llparams.addView(tabLayoutLayout);

        tabs = new TabLayout(this.context);
        CoordinatorLayout.LayoutParams tabLayoutLayoutParams=new CoordinatorLayout.LayoutParams(width,screenHeight/8 );
        tabs.setLayoutParams(tabLayoutLayoutParams);
        tabs.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabs.setSelectedTabIndicatorHeight(0);
        // Creates one tab per adapter page. It must precede the getTabAt calls below.
        tabs.setupWithViewPager(pager);
        // Prefixing the alpha "00" keeps the theme-coloured indicator fully transparent, and its
        // height is already 0. parseColor throws IllegalArgumentException if the theme colour is
        // not a valid six-digit hex string.
        tabs.setSelectedTabIndicatorColor(Color.parseColor("#"+"00"+Launcher.instance.getThemeColor()));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // A null ripple colour removes the press ripple from the tabs.
        tabs.setTabRippleColor(null);
        tabLayoutLayout.addView(tabs);

        View tabPadding = new RelativeLayout(context);
        // 2400 / 10 = 240, shorter than the 300-pixel strip. Each tile is 1080 / 4 = 270 wide.
        int tabHeight=screenHeight/10;
        RelativeLayout.LayoutParams tabLP=new RelativeLayout.LayoutParams(width,tabHeight);
        tabPadding.setLayoutParams(tabLP);
        llparams.addView(tabPadding);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View musicTabView = layoutInflater.inflate(R.layout.custom_tab, null, false);
        ViewGroup musicTabBase = musicTabView.findViewById(R.id.tab_base);
        int size=width/4;
        String color1=Launcher.instance.getThemeColor();
        // The last argument, 0, 1 or 2, matches the tab index. The home tile alone uses the theme
        // colour where the others pass "FFFFFF".
        ShortcutTile musicTab = new ShortcutTile(context,size,tabHeight,color1, Launcher.instance.getThemeTypeface(),"FFFFFF",0);
        // One params object is shared by all three tab tiles, so changing it for one tile changes
        // all of them.
        LinearLayout.LayoutParams tabTileParams = new LinearLayout.LayoutParams(size, tabHeight);
        musicTab.setLayoutParams(tabTileParams);
        musicTab.setBackgroundColor(Color.TRANSPARENT);
        musicTab.setY(3*padding/2.0f);
        Launcher.viewRegistry.addThemeView(musicTab);
        musicTabBase.addView(musicTab);

        this.tabs.getTabAt(0).setCustomView(musicTabView);

        View homeTabView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_tab, null, false);
        ViewGroup homeTabBase=homeTabView.findViewById(R.id.tab_base);
        ShortcutTile homeTab = new ShortcutTile(context,size,tabHeight,Launcher.instance.getThemeColor(), Launcher.instance.getThemeTypeface(),color1,1);
        homeTab.setLayoutParams(tabTileParams);
        homeTab.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(homeTab);
        homeTab.setY(3*padding/2.0f);
        homeTabBase.addView(homeTab);

        this.tabs.getTabAt(1).setCustomView(homeTabView);

        View weatherTabView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_tab, null, false);
        ViewGroup weatherTabBase=weatherTabView.findViewById(R.id.tab_base);
        ShortcutTile weatherTab = new ShortcutTile(context,size,tabHeight,Launcher.instance.getThemeColor(), Launcher.instance.getThemeTypeface(),"FFFFFF",2);
        weatherTab.setLayoutParams(tabTileParams);
        weatherTab.setBackgroundColor(Color.TRANSPARENT);
        weatherTabBase.addView(weatherTab);
        weatherTab.setY(3*padding/2.0f);
        Launcher.viewRegistry.addThemeView(weatherTab);
        this.tabs.getTabAt(2).setCustomView(weatherTabView);

        // Selects the home page. setCurrentItem only takes effect once an adapter with pages is
        // attached, which is why it runs after setAdapter.
        pager.setCurrentItem(1);
        // The tiles are passed as home, weather, music, not in tab order 0, 1, 2, so this order
        // must match the listener's parameters.
        pager.addOnPageChangeListener(new PageColorListener(homeTab,weatherTab,musicTab));


        //BOTTOM BUTTON CONTAINER
        List appInfoList=Launcher.instance.dockApps;
        width= Launcher.instance.screenWidth;
        padding=Launcher.instance.margin;
        color=Launcher.instance.getThemeColor();

        // Traced: 720 − 40 = 680, and the dock's width is 1080 − 108 = 972. The dock's height
        // comes from the first figure, 680 × 55 / 100 = 374.
        int bottomContainerWidth=(width*2/3-padding*2);
        int bottomContainerWidth1=width-width/10;
        int bottomContainerHeight1=bottomContainerWidth*55/100;
        DockView relativeLayout7 = new DockView(context);
        relativeLayout7.pressed = false;
        relativeLayout7.color = color;
        if (bottomContainerWidth1 != 0 && bottomContainerHeight1 != 0) {
            relativeLayout7.viewWidth = bottomContainerWidth1;
            relativeLayout7.viewHeight = bottomContainerHeight1;
            // unit = 972 / 60 = 16, so the stroke width is 8. No path is drawn into here.
            relativeLayout7.unit = bottomContainerWidth1 / 60;
            relativeLayout7.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            relativeLayout7.path = new Path();
            relativeLayout7.paint.setDither(true);
            relativeLayout7.paint.setStrokeJoin(Paint.Join.ROUND);
            relativeLayout7.paint.setStrokeCap(Paint.Cap.ROUND);
            relativeLayout7.paint.setPathEffect(new CornerPathEffect(24.0f));
            relativeLayout7.paint.setStrokeWidth(relativeLayout7.unit / 2);
            relativeLayout7.paint.setStyle(Paint.Style.STROKE);
        }
        RelativeLayout.LayoutParams relativeLayout7Param = new RelativeLayout.LayoutParams(bottomContainerWidth1, bottomContainerHeight1);
        relativeLayout7.setLayoutParams(relativeLayout7Param);
        // The dock is bottom-aligned below, and this negative translation lifts it by one margin.
        relativeLayout7.setY(-Launcher.instance.margin);
        relativeLayout7Param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout7Param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Launcher.viewRegistry.addThemeView(relativeLayout7);
        relativeLayout7.setBackgroundColor(Color.TRANSPARENT);

        // The gap is 972 × 4 / 100 = 38 and each icon is (972 − 228) / 5 = 148. The five icons'
        // left edges fall at 38·(i+1) + 148·i: 38, 224, 410, 596 and 782. top = −680 / 45 = −15.
        int uBottomIconSize=bottomContainerWidth1*4/100;
        int sizes[]={12};
        int bottomIconWidth=(bottomContainerWidth1-uBottomIconSize*6)/5;
        int bottomIconHeight=bottomIconWidth*100/100;
        int bottomIconMargin=-bottomContainerWidth/45;
        WidgetConfig bottomTileParams1 = createTileParams(bottomIconWidth,bottomIconHeight,uBottomIconSize,bottomIconMargin,sizes);
        // Each slot is added only when hasApp reports an app at that index. Because offsets are
        // fixed, an empty slot leaves a gap instead of shifting the icons after it.
        if(LauncherActions.hasApp(0,appInfoList))
        {
            relativeLayout7.addView(LauncherActions.createAppView(appInfoList,0,bottomTileParams1, 2));
        }

        WidgetConfig bottomTileParams2 = createTileParams(bottomIconWidth,bottomIconHeight,uBottomIconSize*2+bottomIconWidth,bottomIconMargin,sizes);
        if(LauncherActions.hasApp(1,appInfoList))
        {
            relativeLayout7.addView(LauncherActions.createAppView(appInfoList,1,bottomTileParams2, 2));
        }

        WidgetConfig bottomTileParams3 = createTileParams(bottomIconWidth,bottomIconHeight,uBottomIconSize*3+bottomIconWidth*2,bottomIconMargin,sizes);
        if(LauncherActions.hasApp(2,appInfoList))
        {
            relativeLayout7.addView(LauncherActions.createAppView(appInfoList,2,bottomTileParams3, 2));
        }

        WidgetConfig bottomTileParams4 = createTileParams(bottomIconWidth,bottomIconHeight,uBottomIconSize*4+bottomIconWidth*3,bottomIconMargin,sizes);
        if(LauncherActions.hasApp(3,appInfoList))
        {
            relativeLayout7.addView(LauncherActions.createAppView(appInfoList,3,bottomTileParams4, 2));
        }

        WidgetConfig bottomTileParams5 = createTileParams(bottomIconWidth,bottomIconHeight,uBottomIconSize*5+bottomIconWidth*4,bottomIconMargin,sizes);
        if(LauncherActions.hasApp(4,appInfoList))
        {
            relativeLayout7.addView(LauncherActions.createAppView(appInfoList,4,bottomTileParams5, 2));
        }
        // Added to the root after the home container, so the dock draws above the panels and can
        // be touched on top of them.
        rel_main_container.addView(relativeLayout7);




        //MENU BOTTOM
        int height= Launcher.instance.screenHeight;
        width= Launcher.instance.screenWidth;
        padding=Launcher.instance.margin;
        color=Launcher.instance.getThemeColor();

        // The bar is 2400 × 5 / 100 = 120 tall and 270 wide.
        int bottomContainerHeight=height*5/100;
        RelativeLayout bottomBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomBarParam = new RelativeLayout.LayoutParams(width/4, bottomContainerHeight);
        bottomBar.setLayoutParams(bottomBarParam);
        bottomBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // x = 1080 − 270 − (10 + 135) = 665. With the bar bottom-aligned, the y translation of
        // −2400/7 + 40 ≈ −303 raises it by that much.
        bottomBar.setX(width-width/4.0f-(padding/2.0f+width/8.0f));
        bottomBar.setY(-height/7.0f+padding*2);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        ShortcutTile menuTab;
        menuTab = new ShortcutTile(width/4,bottomContainerHeight, context, Launcher.instance.getThemeTypeface(), color);
        RelativeLayout.LayoutParams menuTabParam = new RelativeLayout.LayoutParams(width/4, bottomContainerHeight);
        menuTab.setLayoutParams(menuTabParam);
        menuTabParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        menuTab.setGravity(Gravity.CENTER);
        menuTab.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(menuTab);
        bottomBar.addView(menuTab);
        menuTab.setOnClickListener(new AppsClickAction(this, 7));
        rel_main_container.addView(bottomBar);

        return rel_main_container;

    }

    /**
     * Builds one dock tile's config: the tile size, bottomAppIconMargin as its x offset inside the
     * dock, and bottomIconMargin as its top. The outer, inner and icon percentages are fixed, and
     * no label is shown. The sizes array is stored by reference, so all five tiles from
     * buildLayout share one array.
     */
    public static WidgetConfig createTileParams(int bottomIconWidth,int bottomIconHeight,int bottomAppIconMargin, int bottomIconMargin,int[] sizes) {
        WidgetConfig bottomTileParams = new WidgetConfig();
        bottomTileParams.width = bottomIconWidth;
        bottomTileParams.height = bottomIconHeight;

        bottomTileParams.margin = Launcher.instance.margin;
        bottomTileParams.outerWidthPercent=95;
        bottomTileParams.outerHeightPercent=95;

        bottomTileParams.innerWidthPercent=65;
        bottomTileParams.innerHeightPercent=65;

        bottomTileParams.iconStyle = Launcher.instance.getIconStyle();
        bottomTileParams.textColor = "FFFFFF";

        bottomTileParams.typeface= Launcher.instance.getThemeTypeface();
        bottomTileParams.themeColor= Launcher.instance.getThemeColor();
        bottomTileParams.showLabel=false;
        bottomTileParams.left= bottomAppIconMargin;
        bottomTileParams.top=bottomIconMargin;
        bottomTileParams.iconPercent=65;
        bottomTileParams.sizes=sizes;
        bottomTileParams.clickable=true;
        bottomTileParams.longClickable=true;
        return bottomTileParams;
    }

    /** Draws the date that the date widget has just read again. */
    public final void updateDate() {
        calendarWidget.invalidate();
    }

    /**
     * Each state is shown by the connectivity widget of the widgets page, which reads all three
     * states again. That page may not be built yet.
     */
    public final void showWifiState(boolean enabled) {
        showConnectivity();
    }

    public final void showBluetoothState(boolean enabled) {
        showConnectivity();
    }

    public final void showMobileDataState(boolean enabled) {
        showConnectivity();
    }

    private void showConnectivity() {
        ConnectivityWidget connectivityWidget = Launcher.viewRegistry.connectivityWidget;
        if (connectivityWidget != null) {
            connectivityWidget.updateLines();
        }
    }
}
