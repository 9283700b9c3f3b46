/*
 * Draws a filled circle centred in the view and, when selected, a thin white ring around it. Both
 * constructors go through init, which builds the fill and ring paints; the XML constructor then
 * reads color, radius and selected state from attributes. setColor and attchSelect update state
 * and call invalidate so onDraw repaints, while position is only stored for callers.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alnedex.android.basics.ui.R;

public class CircleColorView extends View {
	private int position;
	/**
	 * Holds an ARGB color int, kept in step with the fill paint by setColor.
	 */
	private int colorStr;
	float radio;
	Paint paint;
	Paint sp;
	private boolean isSelect;

	/**
	 * The fill paint stays transparent here until setColor is called.
	 */
	public CircleColorView(Context context, float radio) {
		super(context);
		init(radio);
	}

	private void init(float radio){
		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);

		sp = new Paint();
		sp.setStyle(Paint.Style.STROKE);
		sp.setStrokeWidth(3);
		sp.setColor(Color.WHITE);
		sp.setAntiAlias(true);
		sp.setDither(true);
		this.radio = radio;
	}

	public CircleColorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleColor);
		colorStr = typedArray.getColor(R.styleable.CircleColor_color, Color.YELLOW);
		// When the attribute is absent, the radius falls back to the circle_color_radio dimension,
		// in pixels.
		radio = typedArray.getDimension(R.styleable.CircleColor_radio, getResources().getDimension(R.dimen.circle_color_radio));
		isSelect = typedArray.getBoolean(R.styleable.CircleColor_select, false);

		Log.i("CircleColorView", " colorStr:" + colorStr + " radio:" + radio);

		init(radio);

		// Applied after init, because init resets the fill paint to transparent.
		paint.setColor(colorStr);
		typedArray.recycle();
	}

	public void setPosition (int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setColor(int colorStr) {
		this.colorStr = colorStr;
		paint.setColor(colorStr);
		invalidate();
	}

	public int getColorStr() {
		return this.colorStr;
	}

	public void attchSelect(boolean isSelect) {
		this.isSelect = isSelect;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Log.i("CircleColorView", "onDraw getWidth():" + getWidth() + " getHeight():" + getHeight() +  " colorStr:" + colorStr);

		// The fill radius is radio - 8, which leaves a gap inside the ring: with radio 20 the fill
		// ends at 12 and the 3-pixel ring is centred on 20.
		canvas.drawCircle(getWidth()/2 , getHeight()/2 , radio - 8, paint);
		if (isSelect) {
			canvas.drawCircle(getWidth()/2 , getHeight()/2 , radio, sp);
		}
	}


}
