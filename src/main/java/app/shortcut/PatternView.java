/*
 * Draws a decorative outline in the theme color: a closed four-sided frame with rounded corners,
 * then two thinner open polylines near the right edge. The constructor creates nothing, so the
 * owner must assign strokePaint, path, pathEffect, size, width and height before the first onDraw.
 * setThemeColor stores a hex color without '#', and onDraw adds the '#' when parsing it. A redraw
 * is requested only while the view is attached, a flag kept by the attach and detach callbacks.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.geometry.Geometry;

import theme.ThemedView;

public final class PatternView extends RelativeLayout implements ThemedView {

	public Paint strokePaint;
	/**
	 * Hex digits only, with no '#'; Color.parseColor throws IllegalArgumentException if the
	 * combined string is not a valid color.
	 */
	public String strokeColor;
	public Path path;
	public CornerPathEffect pathEffect;
	public int size;
	public int width, height;
	public boolean attached;

	@Override
	public void setThemeColor(String strokeColor) {
		this.strokeColor = strokeColor;
		// When the view is detached, only the field changes, and the next onDraw picks up the new
		// color.
		if(attached) invalidate();
	}

	@Override
	public void setTypeface(Typeface tf) {}

	@Override
	public void loadLabel() {}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	public PatternView(Context context) {
		super(context);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
		// outer frame
		strokePaint.setDither(true);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setPathEffect(pathEffect);
		// Integer division: with size 30 the frame stroke is 10 px, and in the second pass size /
		// 4 gives 7.
		strokePaint.setStrokeWidth(size / 3);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor("#" + strokeColor));
		// The frame's top edge runs at y = size/2 from x = size to x = width - size, then goes
		// down the right side to height - size.
		path.reset();
		path.moveTo(size, size/2);
		path.lineTo(width - size,size/2);
		path.lineTo(width - size,height-size);
		path.lineTo(size,Geometry.subtractScaled(size, 3, 2,height-size*10));
		path.close();
		canvas.drawPath(path, strokePaint);

		// thinner accent strokes near the right edge
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(size / 4);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor("#" + strokeColor));
		path.reset();
		path.moveTo(width - size*10, size/2);
		path.lineTo(width - size*8,size*2);
		path.lineTo(width - size*9,size*7/2);
		// moveTo starts a second open polyline within the same path, so the two accent strokes
		// stay unconnected and neither is closed.
		path.moveTo(width-size,size*9);
		path.lineTo(Geometry.subtractScaled(size,5,2,width),size*7);
		path.lineTo(width-size*4,size*8);
		canvas.drawPath(path, strokePaint);
	}

}
