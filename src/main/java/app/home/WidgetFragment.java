/*
 * Builds the home widget page as one transparent RelativeLayout that fills the screen width and
 * the home page height. onCreateView sizes everything from Launcher.instance (screen size, margin,
 * theme colour and typeface) and from HomeScreen.pageHeight, so those must be set before the
 * fragment's view is created. It adds, in order, a clock group with a seconds ring around an
 * analog clock, a battery widget, a connectivity widget and a block of up to four dock app tiles
 * built with createWidgetConfig. The clock and battery go into Launcher.homeScreen and the
 * connectivity widget into Launcher.viewRegistry, replacing earlier ones on each rebuild.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.click.TileClickListener;
import app.geometry.Geometry;
import app.icon.camera.ArcMath;
import app.config.WidgetConfig;
import app.touch.TileTouchListener;
import app.widget.AlarmClockItem;
import app.widget.AnalogClockView;
import app.widget.BatteryWidget;
import app.widget.ClockSecondsView;
import app.widget.ConnectivityWidget;
import com.alvaria.classyhitech.launcher.Launcher;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import util.LauncherActions;

public class WidgetFragment extends Fragment
{
    /**
     * Context taken from the fragment in onCreateView and used for every view it builds.
     */
    public Context hostContext;
    public String themeColor;
    public RelativeLayout rootLayout;

    /**
     * Returns a config for one dock tile: size from width and height, the vertical offset as top,
     * layoutRules as sizes, fixed 95% outer and 65% inner and icon percentages, white text and no
     * label. Theme colours and typeface are read from Launcher.instance at call time, and tiles
     * built from it accept clicks and long clicks.
     */
    public static WidgetConfig createWidgetConfig(final int width, final int height, final int offset, final int[] layoutRules) {
        final WidgetConfig widgetConfig = new WidgetConfig();
        widgetConfig.width = width;
        widgetConfig.height = height;
        final Launcher launcher = Launcher.instance;
        widgetConfig.margin = launcher.margin;
        widgetConfig.outerWidthPercent = 95;
        widgetConfig.outerHeightPercent = 95;
        widgetConfig.innerWidthPercent = 65;
        widgetConfig.innerHeightPercent = 65;
        widgetConfig.iconStyle = launcher.getSecondaryColor();
        widgetConfig.textColor = "FFFFFF";
        widgetConfig.typeface = Launcher.instance.getThemeTypeface();
        widgetConfig.themeColor = Launcher.instance.getThemeColor();
        widgetConfig.showLabel = false;
        widgetConfig.left = 0;
        widgetConfig.top = offset;
        widgetConfig.iconPercent = 65;
        widgetConfig.sizes = layoutRules;
        widgetConfig.clickable = true;
        widgetConfig.longClickable = true;
        return widgetConfig;
    }

    /**
     * Only defers to the superclass; no state is restored from the bundle, because the whole view
     * is rebuilt in onCreateView.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final Launcher launcher = Launcher.instance;
        final int screenWidth = launcher.screenWidth;
        final int margin = launcher.margin;
        // The primary colour of both clock views and the battery widget.
        this.themeColor = launcher.getThemeColor();
        this.hostContext = this.getContext();
        final Context hostContext = this.hostContext;
        this.rootLayout = new RelativeLayout(hostContext);
        final int panelHeight = HomeScreen.pageHeight;
        final RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(screenWidth, panelHeight);
        this.rootLayout.setLayoutParams(rootParams);
        this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        final Context clockContext = this.hostContext;
        // Clock sizes come from a third of the screen width. Example: width 1080 gives base 360,
        // an inner analog clock of 270 (360 - 90) and an outer seconds ring of 374 (360 + 14).
        final int clockBase = screenWidth / 3;
        final String clockColor = this.themeColor;
        final int innerClockSize = clockBase - clockBase / 4;
        final int outerClockSize = clockBase / 25 + clockBase;
        final RelativeLayout clockLayout = new RelativeLayout(clockContext);
        ArcMath.setLayoutSize(outerClockSize, outerClockSize, clockLayout);
        final Launcher clockLauncher = Launcher.instance;
        // Horizontal space left beside the outer clock, 706 in the example, used with the margin
        // to place the group.
        final int freeWidth = clockLauncher.screenWidth - outerClockSize;
        clockLayout.setX(Geometry.subtractScaled(clockLauncher.margin, 3, 2, freeWidth));
        // The group sits a 35th of the page height below the top.
        clockLayout.setY(HomeScreen.pageHeight / 35);
        final ClockSecondsView secondsView = new ClockSecondsView(clockContext);
        secondsView.hsv = new float[3];
        secondsView.animating = false;
        secondsView.initialized = false;
        secondsView.color = clockColor;
        // With a zero outer size, the paint, arc bounds and angle stay unset.
        if (outerClockSize != 0) {
            secondsView.viewWidth = outerClockSize;
            secondsView.viewHeight = outerClockSize;
            secondsView.strokeWidth = outerClockSize / 35;
            secondsView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final RectF arcBounds = secondsView.arcBounds = new RectF();
            final int halfSize = outerClockSize / 2;
            final int stroke = secondsView.strokeWidth;
            // The arc is inset four and a third strokes from the half size. Example: outer 374
            // gives half 187, stroke 10 (374 / 35), arc radius 187 - 40 - 3 = 144 and bounds from
            // 43 to 331.
            final int arcRadius = halfSize - stroke * 4 - stroke / 3;
            final float arcStart = halfSize - arcRadius;
            final float arcEnd = halfSize + arcRadius;
            arcBounds.set(arcStart, arcStart, arcEnd, arcEnd);
            secondsView.secondsAngle = secondsView.getSecondsInDegree();
        }
        final RelativeLayout.LayoutParams secondsParams = new RelativeLayout.LayoutParams(outerClockSize, outerClockSize);
        secondsView.setLayoutParams(secondsParams);
        // Both clock views are centred in the same layout, so the seconds ring surrounds the
        // analog clock.
        secondsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        secondsView.setBackgroundColor(Color.TRANSPARENT);
        // The seconds view is registered as a theme view. The clock and battery are stored in the
        // home screen's fields, the connectivity widget in the registry.
        Launcher.viewRegistry.addThemeView(secondsView);
        clockLayout.addView(secondsView);
        final AnalogClockView analogClock = new AnalogClockView(clockContext);
        analogClock.attached = false;
        analogClock.detached = false;
        analogClock.angleBuffer = new float[3];
        analogClock.colorHex = clockColor;
        // The analog clock gets both this touch listener and, below, a click listener.
        analogClock.setOnTouchListener(new AlarmClockItem(analogClock, clockContext, innerClockSize, innerClockSize, clockContext));
        if (innerClockSize != 0) {
            analogClock.viewWidth = innerClockSize;
            analogClock.viewHeight = innerClockSize;
            // Example: inner 270 gives tick 6, stroke base 9, radius 135 - 4 = 131 and centre
            // (135, 135); pulling the radius in by half a stroke keeps the ring inside the view.
            analogClock.tickSize = innerClockSize / 40;
            final int stroke = analogClock.strokeBase = innerClockSize / 30;
            final int halfSize = innerClockSize / 2;
            analogClock.radius = halfSize - stroke / 2;
            analogClock.centerX = halfSize;
            analogClock.centerY = halfSize;
            analogClock.handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The English locale keeps the digits fixed; "hh" gives 12-hour values from 01 to 12.
            analogClock.secondFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
            analogClock.minuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
            analogClock.hourFormat = new SimpleDateFormat("hh", Locale.ENGLISH);
            analogClock.handAngles = analogClock.getSecondsInDegree();
        }
        final RelativeLayout.LayoutParams analogParams = new RelativeLayout.LayoutParams(innerClockSize, innerClockSize);
        analogClock.setLayoutParams(analogParams);
        analogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        analogClock.setBackgroundColor(Color.TRANSPARENT);
        // Replaces any clock stored by an earlier onCreateView.
        Launcher.homeScreen.clockWidget = analogClock;
        clockLayout.addView(analogClock);
        analogClock.setOnClickListener(new TileClickListener(8, this, clockContext));
        this.rootLayout.addView(clockLayout);
        // Half of 88% of the page height, with integer divisions applied left to right. Example:
        // page height 1000 gives 880, then 440.
        final int batterySize = HomeScreen.pageHeight * 88 / 100 / 2;
        final Context batteryContext = this.hostContext;
        final String batteryColor = this.themeColor;
        final Typeface batteryTypeface = Launcher.instance.getThemeTypeface();
        final BatteryWidget batteryWidget = new BatteryWidget(batterySize, batterySize, batteryContext, batteryTypeface, batteryColor);
        final RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batterySize, batterySize);
        batteryWidget.setLayoutParams(batteryParams);
        batteryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        batteryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        final float batteryOffset = -margin * 2;
        batteryWidget.setX(batteryOffset);
        batteryWidget.setY(batteryOffset);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        // Replaces any battery widget stored by an earlier onCreateView.
        Launcher.homeScreen.statusWidget = batteryWidget;
        this.rootLayout.addView(batteryWidget);
        // Height is 40% of the page and width is five quarters of that. Example: page height 1000
        // gives 400 high and 500 wide.
        final int connectivityHeight = HomeScreen.pageHeight * 40 / 100;
        final Context connectivityContext = this.hostContext;
        final int connectivityWidth = connectivityHeight * 5 / 4;
        final String connectivityColor = Launcher.instance.getThemeColor();
        final Typeface connectivityTypeface = Launcher.instance.getThemeTypeface();
        final ConnectivityWidget connectivityWidget = new ConnectivityWidget(connectivityContext);
        // Labels start empty so they are non-null even when both sizes are zero and the block
        // below is skipped.
        connectivityWidget.wifiLabel = "";
        connectivityWidget.bluetoothLabel = "";
        connectivityWidget.dataLabel = "";
        connectivityWidget.wifiLine = "";
        connectivityWidget.bluetoothLine = "";
        connectivityWidget.dataLine = "";
        connectivityWidget.enabledText = "";
        connectivityWidget.disabledText = "";
        connectivityWidget.attached = false;
        connectivityWidget.context = connectivityContext;
        if (connectivityWidth != 0 || connectivityHeight != 0) {
            connectivityWidget.viewWidth = connectivityWidth;
            // Most dimensions scale from this fortieth of the width. Example: width 500 and height
            // 400 give unit 12, text inset 4, slant offset 36, inner size 333 by 133, text
            // baseline 100, top margin 40, line gap 130 (30 + 100) and bar width 48.
            final int unit = connectivityWidth / 40;
            connectivityWidget.margin = unit;
            connectivityWidget.colorHex = connectivityColor;
            connectivityWidget.typeface = connectivityTypeface;
            final int textInset = unit / 3;
            connectivityWidget.slantOffset = unit * 3;
            connectivityWidget.innerWidth = connectivityWidth * 2 / 3;
            connectivityWidget.innerHeight = connectivityHeight / 3;
            final int rowGap = connectivityWidget.textBaseline = connectivityHeight / 4;
            connectivityWidget.topMargin = connectivityHeight / 10;
            connectivityWidget.lineGap = connectivityHeight / 13 + rowGap;
            connectivityWidget.barWidth = unit * 4;
            connectivityWidget.path = new Path();
            (connectivityWidget.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
            // Half the unit, 6 in the example; because of integer division, a unit under 2 gives a
            // zero width, which Android draws as a hairline.
            connectivityWidget.strokePaint.setStrokeWidth(connectivityWidget.margin / 2);
            connectivityWidget.strokePaint.setDither(true);
            connectivityWidget.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            final Paint strokePaint = connectivityWidget.strokePaint;
            final float cornerRadius = connectivityWidget.slantOffset;
            // Rounds the corners of stroked paths with a radius equal to the slant offset, 36 in
            // the example.
            strokePaint.setPathEffect(new CornerPathEffect(cornerRadius));
            (connectivityWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.LEFT);
            connectivityWidget.textPaint.setColor(Color.WHITE);
            // Slant offset less the inset: 32 in the example.
            connectivityWidget.textPaint.setTextSize(connectivityWidget.slantOffset - textInset);
            connectivityWidget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Label texts come from string resources, so they follow the device locale.
            connectivityWidget.enabledText = connectivityContext.getResources().getString(com.alvaria.classyhitech.launcher.R.string.on);
            connectivityWidget.disabledText = connectivityContext.getResources().getString(com.alvaria.classyhitech.launcher.R.string.off);
            connectivityWidget.wifiLabel = connectivityContext.getResources().getString(com.alvaria.classyhitech.launcher.R.string.wifi);
            connectivityWidget.bluetoothLabel = connectivityContext.getResources().getString(com.alvaria.classyhitech.launcher.R.string.bluetooth);
            connectivityWidget.dataLabel = connectivityContext.getResources().getString(com.alvaria.classyhitech.launcher.R.string.flightMode);
        }
        connectivityWidget.setOnTouchListener(new TileTouchListener(connectivityWidget, connectivityContext, 3));
        connectivityWidget.setLayoutParams(new RelativeLayout.LayoutParams(connectivityWidth, connectivityHeight));
        connectivityWidget.setBackgroundColor(Color.TRANSPARENT);
        final float connectivityOffset = margin;
        // Places the widget one margin in from the top left of the page.
        connectivityWidget.setY(connectivityOffset);
        connectivityWidget.setX(connectivityOffset);
        Launcher.viewRegistry.connectivityWidget = connectivityWidget;
        this.rootLayout.addView(connectivityWidget);
        final Launcher tileLauncher = Launcher.instance;
        // Dock app list; slots 5 to 8 feed the tiles below.
        final List shortcutList = tileLauncher.dockApps;
        final int tileScreenWidth = tileLauncher.screenWidth;
        // The tile area is 23% of the screen width wide and 132% of that high, placed 20% across
        // and 15% down the screen. Example: width 1080 gives 248 by 327 at x 216.
        final int tileAreaWidth = tileScreenWidth * 23 / 100;
        final int tileAreaHeight = tileAreaWidth * 132 / 100;
        final int tileAreaX = tileScreenWidth * 20 / 100;
        final int tileAreaY = tileLauncher.screenHeight * 15 / 100;
        final Context tileContext = this.hostContext;
        final RelativeLayout tileLayout = new RelativeLayout(tileContext);
        final int tileMargin = Launcher.instance.margin;
        // The layout is one margin larger than the tile area in each dimension.
        final RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(tileAreaWidth + tileMargin, tileAreaHeight + tileMargin);
        tileLayout.setLayoutParams(tileParams);
        tileParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tileLayout.setBackgroundColor(Color.TRANSPARENT);
        tileLayout.setX(tileAreaX);
        tileLayout.setY(tileAreaY);
        // Each tile is 57% of the area width, 141 in the example; the 25% offsets below come to
        // 62.
        final int tileSize = tileAreaWidth * 57 / 100;
        // Tiles for actions 5 to 8 sit top right, top with a 25% offset, bottom, and bottom right
        // with a -25% offset. A tile is added only when shortcutList
        // holds an app at its slot.
        final WidgetConfig widgetConfig = createWidgetConfig(tileSize, tileSize, 0, new int[] { RelativeLayout.ALIGN_PARENT_RIGHT });
        if (LauncherActions.hasApp(5, shortcutList)) {
            tileLayout.addView(LauncherActions.createAppView(shortcutList, 5, widgetConfig, 1));
        }
        // With no rules and a zero left, this tile's position comes only from its 25% top offset.
        final int[] noRules = new int[0];
        final WidgetConfig widgetConfig2 = createWidgetConfig(tileSize, tileSize, tileAreaWidth * 25 / 100, noRules);
        if (LauncherActions.hasApp(6, shortcutList)) {
            tileLayout.addView(LauncherActions.createAppView(shortcutList, 6, widgetConfig2, 1));
        }
        final WidgetConfig widgetConfig3 = createWidgetConfig(tileSize, tileSize, 0, new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM });
        if (LauncherActions.hasApp(7, shortcutList)) {
            tileLayout.addView(LauncherActions.createAppView(shortcutList, 7, widgetConfig3, 1));
        }
        final int[] bottomRightRules = { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT };
        // Integer arithmetic on the negated width: -248 * 25 / 100 = -62 in the example, the
        // mirror of the second tile's offset.
        final WidgetConfig widgetConfig4 = createWidgetConfig(tileSize, tileSize, -tileAreaWidth * 25 / 100, bottomRightRules);
        if (LauncherActions.hasApp(8, shortcutList)) {
            tileLayout.addView(LauncherActions.createAppView(shortcutList, 8, widgetConfig4, 1));
        }
        // Added last, so the tiles draw above the clock and widgets where they overlap.
        this.rootLayout.addView(tileLayout);
        return this.rootLayout;
    }
}
