/*
 * Builds one pager page in code, Launcher.instance's screen width wide and HomeScreen.pageHeight
 * tall. It holds a forecast strip, a current-temperature view, a min/max view, a sun-time widget
 * and two ring buttons that send codes 0 and 1 to PageClickListener. Sizes come from the static
 * HomeScreen.pageHeight, and the weather views get HomeScreen.sharedPrefs, so
 * HomeScreen.buildLayout must run before this view is created. Otherwise pageHeight is 0 and every
 * height collapses. The weather views are registered through addWeatherView, and the rings and sun
 * widget through addThemeView.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.icon.camera.ArcMath;
import app.solunar.SunTimeWidget;
import app.weather.CurrentTempView;
import app.weather.ForecastView;
import app.weather.MinMaxView;
import app.widget.RingView;

import com.alvaria.classyhitech.launcher.Launcher;
import com.alvaria.classyhitech.launcher.R;

public class LauncherPageFragment extends Fragment {

    /**
     * Set from getContext at the start of onCreateView, and null before that.
     */
    public Context context;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int width= Launcher.instance.screenWidth;
        int margin= Launcher.instance.margin;
        String color=Launcher.instance.getThemeColor();

        context=getContext();
        Typeface tf=Launcher.instance.getThemeTypeface();
        RelativeLayout rel_weather = new RelativeLayout(context);
        rel_weather.setLayoutParams(new RelativeLayout.LayoutParams(width, HomeScreen.pageHeight));
        rel_weather.setBackgroundColor(Color.TRANSPARENT);

        // The example assumes width 1080, margin 20 and pageHeight 1200. The strip is 920 × 240,
        // horizontally centred, at y = 400 + 171 = 571.
        ForecastView forecastView = new ForecastView(context, width - 8 * margin, HomeScreen.pageHeight /5,color,tf, HomeScreen.sharedPrefs);
        RelativeLayout.LayoutParams fvParam = new RelativeLayout.LayoutParams(width - 8 * margin, HomeScreen.pageHeight /5);
        fvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        forecastView.setLayoutParams(fvParam);
        forecastView.setY(HomeScreen.pageHeight /3+ HomeScreen.pageHeight /7);
        forecastView.setBackgroundColor( Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(forecastView);
        rel_weather.addView(forecastView);

        // 270 + 30 = 300 square, placed at x = 1080 − 300 − 60 = 720 and y = 70 − 10 = 60.
        int currentTempWidth=width/4+3*margin/2;
        CurrentTempView currentTempView = new CurrentTempView(context,currentTempWidth,currentTempWidth,color,tf, HomeScreen.sharedPrefs);
        RelativeLayout.LayoutParams ctvParam = new RelativeLayout.LayoutParams(currentTempWidth, currentTempWidth);
        currentTempView.setLayoutParams(ctvParam);
        currentTempView.setX(width - currentTempWidth-3*margin);
        currentTempView.setY(HomeScreen.pageHeight /17-HomeScreen.pageHeight /110);
        currentTempView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addWeatherView(currentTempView);
        rel_weather.addView(currentTempView);

        // Both rings are 135 square at y = 1200 − 135 − 20 = 1045. The refresh ring's wrapper sits
        // at x = 1080 − 135 − 120 = 825, and the settings ring at x = 80.
        int uWidth =width/8;
        int uMargin=margin;
        int sMarginX =6*margin;
        int sMarginY =HomeScreen.pageHeight - uWidth -margin;
        RelativeLayout refreshRelativeView = new RelativeLayout(context);
        ArcMath.setLayoutSize(uWidth,uWidth, refreshRelativeView);
        refreshRelativeView.setX(width - uWidth -sMarginX);
        refreshRelativeView.setY(sMarginY);
        refreshRelativeView.setBackgroundColor(Color.TRANSPARENT);
        RingView refreshIcon = new RingView(context, uWidth,uWidth);
        RelativeLayout.LayoutParams refreshIconParam = new RelativeLayout.LayoutParams(uWidth, uWidth);
        refreshIcon.setLayoutParams(refreshIconParam);
        refreshIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        refreshIcon.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(refreshIcon);
        refreshRelativeView.addView(refreshIcon);
        ImageView refreshImage=new ImageView(context);
        RelativeLayout.LayoutParams refreshImageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.MATCH_PARENT);
        refreshImage.setLayoutParams(refreshImageParam);
        refreshImageParam.setMargins(uMargin,uMargin,uMargin,uMargin);
        refreshImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        refreshImage.setImageResource(R.drawable.ic_reload);
        refreshImage.setColorFilter(Color.WHITE);
        refreshImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        refreshIcon.addView(refreshImage);
        // The listener is on the ring, and touches on the non-clickable image inside it pass up to
        // the ring.
        refreshIcon.setOnClickListener(new PageClickListener(0));
        rel_weather.addView(refreshRelativeView);

        RingView settingsIcon = new RingView(context, uWidth,uWidth);
        RelativeLayout.LayoutParams settingsIconParam = new RelativeLayout.LayoutParams(uWidth, uWidth);
        settingsIcon.setLayoutParams(settingsIconParam);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        settingsIcon.setX(margin*4);
        settingsIcon.setY(HomeScreen.pageHeight - uWidth -margin);
        Launcher.viewRegistry.addThemeView(settingsIcon);
        ImageView immageview=new ImageView(context);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(uWidth,uWidth);
        imgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        immageview.setLayoutParams(imgParam);
        immageview.setBackgroundColor(Color.TRANSPARENT);
        // 20 + 13 = 33 of padding on each side around the settings image.
        int uMarginSettingsIcon=margin+margin*2/3;
        immageview.setPadding(uMarginSettingsIcon,uMarginSettingsIcon,uMarginSettingsIcon,uMarginSettingsIcon);
        settingsIcon.addView(immageview);
        immageview.setImageResource(R.drawable.settings);
        settingsIcon.setOnClickListener(new PageClickListener(1));
        rel_weather.addView(settingsIcon);

        // 540 − 120 = 420 wide and 210 tall, placed at the page bottom, y = 1200 − 210 = 990. setX
        // runs before layout, so it adds to the centred position: the left edge is (1080 − 420) /
        // 2 + 20 = 350.
        int wContainerWidth = width / 2-6*margin;
        int wContainerHeight=wContainerWidth/2;
        RelativeLayout rel_widget = new RelativeLayout(context);
        RelativeLayout.LayoutParams relWidgetParam = new RelativeLayout.LayoutParams(wContainerWidth, wContainerHeight);
        rel_widget.setLayoutParams(relWidgetParam);
        relWidgetParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rel_widget.setX(margin);
        rel_widget.setY(HomeScreen.pageHeight -wContainerHeight);
        rel_widget.setBackgroundColor(Color.TRANSPARENT);

        SunTimeWidget solunarSunTimeWidget=new SunTimeWidget(context, wContainerWidth, wContainerHeight,color);
        RelativeLayout.LayoutParams sunTimeParam = new RelativeLayout.LayoutParams(wContainerWidth, wContainerHeight);
        solunarSunTimeWidget.setLayoutParams(sunTimeParam);
        sunTimeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        solunarSunTimeWidget.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.addThemeView(solunarSunTimeWidget);
        rel_widget.addView(solunarSunTimeWidget);

        rel_weather.addView(rel_widget);

        // 1200 × 2 / 5 = 480 tall and 600 wide, at (20, 20).
        int minMaxWSize=HomeScreen.pageHeight *2/5;
        MinMaxView minMaxView = new MinMaxView(context, minMaxWSize*5/4,minMaxWSize, Launcher.instance.getThemeColor(),Launcher.instance.getThemeTypeface(), HomeScreen.sharedPrefs);
        RelativeLayout.LayoutParams mmParam = new RelativeLayout.LayoutParams(minMaxWSize*5/4, minMaxWSize);
        minMaxView.setLayoutParams(mmParam);
        minMaxView.setBackgroundColor(Color.TRANSPARENT);
        minMaxView.setY(margin);
        minMaxView.setX(margin);
        Launcher.viewRegistry.addWeatherView(minMaxView);
        rel_weather.addView(minMaxView);

        return rel_weather;

    }
}
