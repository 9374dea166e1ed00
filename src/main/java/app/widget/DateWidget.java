/*
 * Draws today's date with the month name, year and weekday in a right-hand column and the
 * two-digit day large on the left. setSize stores the view size and creates the text paint.
 * Attaching schedules one updateDate call 350 ms later to fill the four strings. updateDate does
 * not invalidate, so new strings appear on the next redraw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.R;

import date.Sizable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.LauncherActions;
import util.Prefs;

final public class DateWidget extends RelativeLayout implements  Sizable {
    public static final int   DEFAULT_STYLE = 0;
    public String month, year, day;
    public String weekday;

    public int     viewWidth;
    public int     viewHeight;
    public float   scale;
    public boolean attached = false;
    public Typeface typeface;
    public Paint   textPaint;

    public DateWidget(Context context) {
        super(context);
    }

    public final void updateDate() {
        // Both branches format the month name with Locale.ENGLISH and pass it through
        // LauncherActions.formatMonth. The language preference does not change the result.
        if (Prefs.store.getString(R.string.pref_key__language_code, "").equals("en")) {

            month = LauncherActions.formatMonth(new SimpleDateFormat("MMMM",
                    Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime().getTime())) ;
        } else  {
            month = LauncherActions.formatMonth(new SimpleDateFormat("MMMM",
                    Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime()));
        }

        // Year and day use the default locale. The "dd" pattern zero-pads, so the 5th shows as
        // "05".
        year = new SimpleDateFormat("yyyy", Locale.getDefault())
                .format(Calendar.getInstance().getTime().getTime());

        if (Prefs.store.getString(R.string.pref_key__language_code, "").equals("en")) {

            weekday = LauncherActions.formatWeekday(new SimpleDateFormat("EEEE",
                    Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime())) ;
        } else  {
            weekday = LauncherActions.formatWeekday((new SimpleDateFormat("EEEE",
                    Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime()))) ;
        }

        day = new SimpleDateFormat("dd", Locale.getDefault())
                .format(Calendar.getInstance().getTime().getTime());
    }

    public final void setSize(int width, int height) {
            // A zero dimension keeps the old size and leaves textPaint unset.
            if (width == 0 || height == 0)
            ;
            else {
                viewWidth = width;
                viewHeight = height;

                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
    }

    @Override
    public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            attached = true;
            // The date strings are filled only by this single delayed run, 350 ms after attach.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    updateDate();
                }
            };
            handler.postDelayed(r, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
            attached = false;
            super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            textPaint.setTypeface(typeface);

            // Integer sizes: viewWidth 300 gives 37 px text at x = 200, with baselines at a
            // quarter, a half and three quarters of the height.
            textPaint.setTextSize(viewWidth / 8);
            canvas.drawText(month, viewWidth * 2 / 3, viewHeight / 4, textPaint);
            canvas.drawText(year, viewWidth * 2 / 3, viewHeight / 2, textPaint);
            canvas.drawText(weekday, viewWidth * 2 / 3, viewHeight * 3 / 4, textPaint);
            // The day uses a text size of viewWidth / 3 (100 px for 300) centred at a fifth of the
            // width, with its baseline at two thirds of the height.
            textPaint.setTextSize(viewWidth / 3);
            canvas.drawText(day, viewWidth / 5, viewHeight * 2 / 3, textPaint);
    }
}
