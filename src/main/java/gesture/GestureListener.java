/*
 * A WidgetItem that keeps only its context. Press and bind both use the fixed name "WEATHER", so
 * all three modes behave alike.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import util.LauncherActions;
import util.WidgetEvent;
import util.WidgetItem;

/**
 * Touch item of the weather views (mode 1 current temperature, 2 min and max, 3 forecast): a
 * press inside the view opens the bound weather app; the device has no weather screen of its own.
 */
public final class GestureListener extends WidgetItem {
    public final Context context;

    public GestureListener(View view, Context context, int width, int height, int mode) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Passes a null fallback, where the date and connectivity items pass a system intent.
            LauncherActions.openWidgetApp(context, "WEATHER", null);
        }
    }

    @Override
    public final void bindView() {
        LauncherActions.postEvent(new WidgetEvent().forWidget("WEATHER"), "BIND_VIEW");
    }
}
