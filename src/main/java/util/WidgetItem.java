/*
 * Turns a widget's touches into launcher actions. Each event goes to the subclass first and then
 * to a GestureDetector. The detector's listener maps the gesture either to
 * Launcher.instance.openPanel with a number from 1 to 5 or to bindView. Subclasses may override
 * the panel methods to change where a gesture leads.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alvaria.classyhitech.launcher.Launcher;

/**
 * The touch item of a widget. Every event goes to onTouch(MotionEvent) first; then a fling left,
 * right, up or down opens panel one to four, a double tap panel five, and a long press binds an
 * app to the widget.
 */
public abstract class WidgetItem implements View.OnTouchListener {
    public final GestureDetector detector;

    public WidgetItem(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true makes onTouch report the down event as handled, so the view keeps
                // sending the rest of the gesture and the later gestures can be detected.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                bindView();
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                openPanelFive();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // The first event may be null; with no start point to measure from, the fling is
                // not consumed.
                if (down == null) {
                    return false;
                }
                float dx = up.getX() - down.getX();
                float dy = up.getY() - down.getY();
                // The larger axis decides: a move of dx -120, dy 40 is a left fling and opens
                // panel one; a tie counts as vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        openPanelOne();
                    } else {
                        openPanelTwo();
                    }
                } else if (dy < 0) {
                    openPanelThree();
                } else {
                    openPanelFour();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The subclass sees every event, including those the detector ignores, and it cannot stop
        // the event from reaching the detector.
        onTouch(event);
        return detector.onTouchEvent(event);
    }

    public abstract void onTouch(MotionEvent event);

    /** Lets the user pick the app that a press on this widget opens. */
    public abstract void bindView();

    public void openPanelOne() {
        Launcher.instance.openPanel(1);
    }

    public void openPanelTwo() {
        Launcher.instance.openPanel(2);
    }

    public void openPanelThree() {
        Launcher.instance.openPanel(3);
    }

    public void openPanelFour() {
        Launcher.instance.openPanel(4);
    }

    public void openPanelFive() {
        Launcher.instance.openPanel(5);
    }
}
