/*
 * Each draw clips the canvas to a rounded rectangle of the view's size before the image draws. The
 * background is drawn before onDraw, so it is not clipped.
 */
package com.app.dpw.widget.moments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with rounded corners (a tenth of its width). */
public class RoundCornerImageView extends ImageView {
	/**
	 * Reused across draws and reset each time.
	 */
	private final Path clip = new Path();

	public RoundCornerImageView(Context context) {
		super(context);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A width of 200 gives a radius of 20 at every corner.
		float radius = getWidth() / 10f;
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
