/*
 * Draws a launcher tile whose look depends on the fixed mode: modes 0 to 2 draw a slanted
 * parallelogram outline with a centered text label, and every other mode draws a black-filled
 * rounded rectangle outlined in the theme color with a white label. The constructor stores the
 * colors and typeface, then calls init, which derives the unit size, builds the paints and path,
 * and loads the label from resources. The theme callbacks update fields and request a redraw only
 * while the attached flag is set. init does nothing when width or height is zero, which leaves the
 * paints and path null for onDraw.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.classyhitech.launcher.R;

import app.theme.ThemeState;

import theme.ThemedView;

public final class ShortcutTile extends RelativeLayout implements ThemedView {
	
	public Paint strokePaint;
	public String strokeColor;
	public Typeface typeface;
	public Path path;
	public TextPaint textPaint;
	public int width;
	public int height;
	/**
	 * Every coordinate, stroke width and text size scales from this unit, which is width/60 in
	 * integer math: width 600 gives unit 10. A width below 60 gives 0.
	 */
	public int unit;
	public boolean attached = false;
	/**
	 * Fixed at construction; it selects the branch taken in every method below.
	 */
	public final int mode;
	public final Context context;

	// mode: 0 music, 1 home, 2 weather, any other value apps
	public ShortcutTile(Context context, int width, int height, String strokeColor, Typeface typeface, String textColor, int mode)
	{
		super(context);
		this.mode = mode;
		switch (mode) {
			//MUSIC
			case 0:
				this.strokeColor = strokeColor;
				this.context = context;
				this.typeface = typeface;
				this.textColor = textColor;
				init(width, height);
				break;

			//HOME
			case 1:
				this.strokeColor = strokeColor;
				this.context = context;
				this.typeface = typeface;
				this.textColor = textColor;
				init(width, height);
				break;

			//WEATHER
			case 2:
				this.strokeColor = strokeColor;
				this.context = context;
				this.typeface = typeface;
				this.textColor = textColor;
				init(width, height);
				break;

			//APPS
			default:
				this.strokeColor = strokeColor;
				this.context = context;
				this.typeface = typeface;
				this.textColor = textColor;
				init(width, height);
				break;
		}
	}

	/**
	 * Modes 0 to 2 get a stroke one unit wide with a 24 px corner effect. The apps mode keeps a
	 * corner effect with radius height/2 in content, so height 100 gives radius 50 and round ends
	 * on the rectangle.
	 */
	public void init(int width, int height) {
		switch (mode) {
			//MUSIC
			case 0:
				if(width !=0 && height != 0) {
					this.width = width;
					this.height = height;
					unit = width/60;
					strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					path = new Path();
					strokePaint.setDither(true);
					strokePaint.setStrokeJoin(Paint.Join.ROUND);
					strokePaint.setStrokeCap(Paint.Cap.ROUND);
					strokePaint.setPathEffect(new CornerPathEffect(24));
					strokePaint.setStrokeWidth(unit);
					strokePaint.setStyle(Paint.Style.STROKE);
					textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					textPaint.setStyle(Paint.Style.FILL);
					// The music label is stored at full length. Neither init nor onDraw ellipsizes
					// it.
					content = context.getResources().getString(R.string.music);
				}
				break;

			//Home
			case 1:
				if(width !=0 && height != 0) {
					this.width = width;
					this.height = height;
					unit = width/60;
					strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					path = new Path();
					strokePaint.setDither(true);
					strokePaint.setStrokeJoin(Paint.Join.ROUND);
					strokePaint.setStrokeCap(Paint.Cap.ROUND);
					strokePaint.setPathEffect(new CornerPathEffect(24));
					strokePaint.setStrokeWidth(unit);
					strokePaint.setStyle(Paint.Style.STROKE);
					textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					textPaint.setStyle(Paint.Style.FILL);
					content = context.getResources().getString(R.string.home);
					// The text paint still has its default size and typeface here, so this
					// measurement differs from the one onDraw makes after it sets size 12 units.
					content = (String) TextUtils.ellipsize((String) content, textPaint, (int) (width * 70 / 100), TextUtils.TruncateAt.END);
				}
				break;

			//WEATHER
			case 2:
				if(width !=0 && height != 0) {
					this.width = width;
					this.height = height;
					unit = width/60;
					strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					path = new Path();
					strokePaint.setDither(true);
					strokePaint.setStrokeJoin(Paint.Join.ROUND);
					strokePaint.setStrokeCap(Paint.Cap.ROUND);
					strokePaint.setPathEffect(new CornerPathEffect(24));
					strokePaint.setStrokeWidth(unit);
					strokePaint.setStyle(Paint.Style.STROKE);
					textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					textPaint.setStyle(Paint.Style.FILL);
					content = context.getResources().getString(R.string.weather);
					content = (String) TextUtils.ellipsize((String) content, textPaint, (int) (width * 70 / 100), TextUtils.TruncateAt.END);
				}
				break;

			//APPS
			default:
				if(width !=0 && height != 0) {
					this.width = width;
					this.height = height;
					unit = width/60;
					// In this mode content holds the corner effect, and onDraw casts it back to
					// CornerPathEffect.
					content = new CornerPathEffect(height/2);
					strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					path = new Path();
					// In this mode textColor holds the label, which is cut to 90% of the width
					// with an ellipsis.
					textColor = context.getResources().getString(R.string.apps);
					textColor = (String)TextUtils.ellipsize(textColor, textPaint,(int)(width * 90/100), TextUtils.TruncateAt.END);
				}
				break;
		}

    }
	
	@Override
	public void setThemeColor(String strokeColor) {
		switch (mode) {
			//MUSIC
			case 0:
				this.strokeColor = strokeColor;
				// The label takes the theme color only when ThemeState.currentPage matches this
				// tile's mode, otherwise white. Colors are hex without '#', which onDraw adds.
				if(ThemeState.currentPage == 0) {
					// setTextColor also reloads the label from resources, so a theme change
					// replaces any earlier ellipsized content.
					setTextColor(strokeColor);
				}else {
					setTextColor("FFFFFF");
				}
				if(attached) invalidate();
				break;

			//HOME
			case 1:
				if(ThemeState.currentPage == 1) {
					setTextColor(strokeColor);
				}else {
					setTextColor("FFFFFF");
				}
				this.strokeColor = strokeColor;
				if(attached) invalidate();
				break;

			//WEATHER
			case 2:
				if(ThemeState.currentPage == 2) {
					setTextColor(strokeColor);
				}else {
					setTextColor("FFFFFF");
				}
				this.strokeColor = strokeColor;
				if(attached) invalidate();
				break;

			//APPS
			default:
				// The apps label is always drawn white, so a theme change affects only the outline
				// color.
				this.strokeColor = strokeColor;
				if(attached) invalidate();
				break;
		}
	}
	
	@Override
	public void setTypeface(Typeface typeface) {
		switch (mode) {
			//MUSIC
			case 0:
				this.typeface = typeface;
				if(attached) invalidate();
				break;

			//HOME
			case 1:
				this.typeface = typeface;
				if(attached) invalidate();
				break;

			//WEATHER
			case 2:
				this.typeface = typeface;
				if(attached) invalidate();
				break;

			//APPS
			default:
				this.typeface = typeface;
				if(attached) invalidate();
				break;
		}
	}
	
	@Override
	public void loadLabel() {
		switch (mode) {
			//MUSIC
			case 0:
				content = context.getResources().getString(R.string.music);
				if(attached) invalidate();
				break;

			//HOME
			case 1:
				content = context.getResources().getString(R.string.home);
				if(attached) invalidate();
				break;

			//WEATHER
			case 2:
				content = context.getResources().getString(R.string.weather);
				if(attached) invalidate();
				break;

			//APPS
			default:
				// The apps label lives in textColor. It is stored at full length and ellipsized in
				// onDraw.
				textColor = context.getResources().getString(R.string.apps);
				if(attached) invalidate();
				break;
		}
	}

	// label text for modes 0-2, corner effect for the apps tile
	public Object content;

	/**
	 * Only modes 0 and 1 have their own branches. Any other mode, including 2, takes the default
	 * branch, which loads the weather label into content.
	 */
	public void setTextColor(String textColor) {
		switch (mode) {
			//MUSIC
			case 0:
				this.textColor = textColor;
				content = context.getResources().getString(R.string.music);
				break;

			//HOME
			case 1:
				this.textColor = textColor;
				content = context.getResources().getString(R.string.home);
				// This measures with whatever size and typeface the last onDraw left on textPaint.
				content = (String)TextUtils.ellipsize((String)content, textPaint,(int)(width * 70/100), TextUtils.TruncateAt.END);
				break;

			//WEATHER
			default:
				this.textColor = textColor;
				content = context.getResources().getString(R.string.weather);
				break;
		}
	}
	// text color for modes 0-2, label text for the apps tile
	public String textColor;
	
	/**
	 * The attached flag set here lets the theme callbacks skip invalidate while the view is off
	 * screen.
	 */
	@Override
	public void onAttachedToWindow() {
		switch (mode) {
			//MUSIC
			case 0:
				super.onAttachedToWindow();
				attached = true;
				break;

			//HOME
			case 1:
				super.onAttachedToWindow();
				attached = true;
				break;

			//WEATHER
			case 2:
				super.onAttachedToWindow();
				attached = true;
				break;

			//APPS
			default:
				super.onAttachedToWindow();
				attached = true;
				break;
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		switch (mode) {
			//MUSIC
			case 0:
				attached = false;
				super.onDetachedFromWindow();
				break;

			//HOME
			case 1:
				attached = false;
				super.onDetachedFromWindow();
				break;

			//WEATHER
			case 2:
				attached = false;
				super.onDetachedFromWindow();
				break;

			//APPS
			default:
				attached = false;
				super.onDetachedFromWindow();
				break;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// For modes 0 to 2, with width 600, height 200 and unit 10, the parallelogram corners are
		// (10,20), (60,180), (590,180) and (540,20). The label is centered on a horizontal path at
		// y = 120, which is 60% of the height.
		switch (mode) {
			//MUSIC
			case 0:
				super.onDraw(canvas);
				path.reset();
				path.moveTo(unit, unit*2);
				path.lineTo(unit*6, height-unit*2);
				path.lineTo(width-unit, height-unit*2);
				path.lineTo(width-unit*6, unit*2);
				path.close();
				// The '#' is added to the stored hex digits; parseColor throws if the result is
				// not a color.
				strokePaint.setColor(Color.parseColor("#"+strokeColor));
				canvas.drawPath(path, strokePaint);

				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setColor(Color.parseColor("#"+textColor));
				textPaint.setTextSize(unit*12);
				textPaint.setTypeface(typeface);
				path.reset();
				path.moveTo(unit, height*60/100);
				path.lineTo(width-unit, height*60/100);
				canvas.drawTextOnPath((String)content, path, (float)0.0, (float)0.0, textPaint);
				path.close();
				break;

			//HOME
			case 1:
				super.onDraw(canvas);
				path.reset();
				path.moveTo(unit, unit*2);
				path.lineTo(unit*6, height-unit*2);
				path.lineTo(width-unit, height-unit*2);
				path.lineTo(width-unit*6, unit*2);
				path.close();
				strokePaint.setColor(Color.parseColor("#"+strokeColor));
				canvas.drawPath(path, strokePaint);

				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setColor(Color.parseColor("#"+textColor));
				textPaint.setTextSize(unit*12);
				textPaint.setTypeface(typeface);
				path.reset();
				path.moveTo(unit, height*60/100);
				path.lineTo(width-unit, height*60/100);
				// Ellipsizing happens after size and typeface are set, to 70% of the width (420 px
				// at width 600). The result is written back to content, so the shortened text
				// stays until setTextColor or loadLabel reloads it.
				content = (String)TextUtils.ellipsize((String)content, textPaint,(int)(width * 70/100), TextUtils.TruncateAt.END);
				canvas.drawTextOnPath((String)content, path, (float)0.0, (float)0.0, textPaint);
				path.close();
				break;

			//WEATHER
			case 2:
				super.onDraw(canvas);
				path.reset();
				path.moveTo(unit, unit*2);
				path.lineTo(unit*6, height-unit*2);
				path.lineTo(width-unit, height-unit*2);
				path.lineTo(width-unit*6, unit*2);
				path.close();
				strokePaint.setColor(Color.parseColor("#"+strokeColor));
				canvas.drawPath(path, strokePaint);

				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setColor(Color.parseColor("#"+textColor));
				textPaint.setTextSize(unit*12);
				textPaint.setTypeface(typeface);
				path.reset();
				path.moveTo(unit, height*60/100);
				path.lineTo(width-unit, height*60/100);
				content = (String) TextUtils.ellipsize((String) content, textPaint, (int) (width * 70 / 100), TextUtils.TruncateAt.END);
				canvas.drawTextOnPath((String)content, path, (float)0.0, (float)0.0, textPaint);
				path.close();
				break;

			//APPS
			default:
				super.onDraw(canvas);
				// The paint is reset at the end of each apps draw, so width, style, color and
				// effect are set again here. The black fill is drawn first and the colored outline
				// is stroked over the same rectangle; unit 10 gives a 15 px stroke.
				strokePaint.setStrokeWidth(unit*3/2);
				strokePaint.setStyle(Paint.Style.FILL);
				strokePaint.setColor(Color.BLACK);
				strokePaint.setPathEffect((CornerPathEffect) content);
				canvas.drawRect(unit, unit, width-unit, height-unit, strokePaint);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setColor(Color.parseColor("#"+strokeColor));
				canvas.drawRect(unit, unit, width-unit, height-unit, strokePaint);

				textPaint.setStyle(Paint.Style.FILL);
				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setTypeface(typeface);
				textPaint.setColor(Color.WHITE);
				// The label is 15 units tall and centered on a baseline at 70% of the height, on a
				// path from 2 units in from each side.
				textPaint.setTextSize(unit*15);
				path.reset();
				path.moveTo(unit*2, height*70/100);
				path.lineTo(width-unit*2, height*70/100);
				// The label is cut to 90% of the width and stored back in textColor, so later
				// draws measure the already shortened text.
				textColor = (String)TextUtils.ellipsize(textColor, textPaint,(int)(width * 90/100), TextUtils.TruncateAt.END);
				canvas.drawTextOnPath(textColor, path, (float)0.0, (float)0.0, textPaint);
				// This clears every paint setting, so each draw in this mode sets style, width,
				// color and effect again before using the paint; anti-aliasing is set again here.
				strokePaint.reset();
				strokePaint.setAntiAlias(true);
				break;
		}
	}
	
	// apps tile (mode 3)
	public ShortcutTile(int width, int height, Context context, Typeface typeface, String strokeColor)
	{
		super(context);
		this.mode = 3;
		this.strokeColor = strokeColor;
		this.typeface = typeface;
		this.context = context;
		init(width, height);
	}
	
}
