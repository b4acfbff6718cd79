/*
 * Draws its drawable clipped to a circle inside a ring of the border color, centered in the
 * largest square that fits the canvas. The constructor reads the border and shadow attributes into
 * two paints. onDraw turns the drawable into a bitmap, scales it to that square and paints it
 * through a shader inside the border circle. The square size found while drawing is kept, and
 * onMeasure uses it when the parent sets no limit.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.raltero.batak.R;

/** Image view that draws its drawable as a circle with a border */
public class CircularImageView extends ImageView {
	private int borderWidth;
	private Bitmap bitmap;
	/**
	 * Side of the square last drawn; it stays 0 until a draw that has a bitmap.
	 */
	private int size;
	private Paint bitmapPaint;
	private Paint borderPaint;

	public CircularImageView(final Context context) {
		this(context, null);
	}

	public CircularImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.circularImageViewStyle);
	}

	public CircularImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		try{
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		// Styled attributes are read by position: 0 turns the border on (default on), 1 is its
		// color (white), 2 is its width and 3 turns the shadow on (default off).
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
		if (a.getBoolean(0, true)) {
			// The default width is 4 dp rounded to pixels, e.g. density 2.0 gives (int)(8 + 0.5) =
			// 8 px.
			final int defaultBorderSize = (int) (4 * (getContext().getResources().getDisplayMetrics().density) + 0.5f);			
			setBorderWidth(a.getDimensionPixelOffset(2, defaultBorderSize));
			setBorderColor(a.getColor(1, Color.WHITE));
		}
		if (a.getBoolean(3, false)) {
			// The shadow goes on the border paint, which is drawn under the image, so only the
			// ring casts it; paint shadow layers on shapes are not drawn under hardware
			// acceleration on older Android versions, hence the software layer.
			setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
			borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
		}		
		a.recycle();
	}catch(OutOfMemoryError m){}
	}

	@Override
	public void onDraw(final Canvas canvas) {
		try{
			// load the bitmap
			Drawable drawable = getDrawable();
			if (drawable == null) {
				bitmap = null;
			} else if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
			// Drawables with no intrinsic size report -1, so createBitmap throws and the outer
			// catch skips drawing for that frame.
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas1 = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
			drawable.draw(canvas1);
			
			}
				
			if (bitmap != null) {
				try{
					// scale it to a square that fits the canvas
					 size = canvas.getWidth();
					 // The smaller side wins, so the circle always fits the canvas.
					 if (canvas.getHeight() < canvas.getWidth()) {
						 size = canvas.getHeight();
					 }
					Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, size, size, false);
					BitmapShader shader = new BitmapShader(bitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					bitmapPaint.setShader(shader);

					// With size 200 and borderWidth 8, circleCenter is 92 and both circles center
					// at 100. The border circle has radius 96 and the image circle 88, leaving an
					// 8 px ring; drawing the border first lets the image cover its middle.
					int circleCenter = ((size) - borderWidth * 2) / 2;
					canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((size) - borderWidth * 2) / 2 + borderWidth - 4.0f,
							borderPaint);
					canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((size) - borderWidth * 2) / 2 - 4.0f,
							bitmapPaint);
				} catch (Exception e) {e.printStackTrace();}
			}
		}catch(OutOfMemoryError e){}catch(Exception e){}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		// Two pixels are added to the height beyond what the spec allows.
		setMeasuredDimension(width, (height + 2));
	}

	private int measureWidth(final int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		result =  specSize;
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else { // unspecified: use the last drawn size
			// UNSPECIFIED falls back to the size from the last draw, which is 0 before any draw.
			result = size;
		}
		return result;
	}

	private int measureHeight(final int measureSpecHeight) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpecHeight);
		int specSize = MeasureSpec.getSize(measureSpecHeight);
		result =  specSize;
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else { // unspecified: use the last drawn size
			// Same fallback as for width, so an unlimited view measures as the last drawn square,
			// or 0 before any draw.
			result = size;
		}
		return result;
	}

	public void setBorderColor(final int borderColor) {
		// The color is skipped if the paint does not exist yet, but the redraw is still requested.
		if (borderPaint != null) {
			borderPaint.setColor(borderColor);
		}
		invalidate();
	}

	public void setBorderWidth(final int borderWidth) {
		this.borderWidth = borderWidth;
		// The new ring width takes effect on the next draw, which invalidate requests.
		requestLayout();
		invalidate();
	}
	}
