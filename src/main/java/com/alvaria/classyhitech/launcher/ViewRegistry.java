/*
 * A plain holder created fresh in each Launcher.onCreate and reached through
 * Launcher.viewRegistry. The add methods only append, so a view added twice is listed twice, and
 * nothing here removes one.
 */
package com.alvaria.classyhitech.launcher;

import android.view.View;

import app.widget.ConnectivityWidget;

import java.util.ArrayList;
import java.util.List;

import theme.Themeable;

/** The launcher's views that others reach: the themed ones, the weather ones and the connectivity widget. */
public final class ViewRegistry {
    public final List<View> themeViews = new ArrayList<>();
    public final List<Themeable> weatherViews = new ArrayList<>();
    public ConnectivityWidget connectivityWidget;

    public void addThemeView(View view) {
        themeViews.add(view);
    }

    public void addWeatherView(Themeable view) {
        weatherViews.add(view);
    }
}
