/*
 * Fills its whole bounds with a color and, when selected, outlines them with a white 5-pixel
 * stroke. setColor changes only the paint, while setColorStr stores a separate String that
 * getColorStr returns; neither one affects the other.
 */
package com.alnedex.android.basics.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class RectangleColorView extends View {

	private int position;
	private String colorStr;
	Paint paint = new Paint();

	private boolean isSelect;
	Paint sp;

	public RectangleColorView(Context context) {
		super(context);

		// The stroke is centred on the view edge, so about half of its width lies outside the
		// bounds.
		sp = new Paint();
		sp.setStyle(Paint.Style.STROKE);
		sp.setStrokeWidth(5);
		sp.setColor(Color.WHITE);
	}

	public void setPosition (int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setColor(int colorStr) {
		paint.setColor(colorStr);
		paint.setStyle(Paint.Style.FILL);
		invalidate();
	}

	public String getColorStr() {
		return this.colorStr;
	}

	public void setColorStr(String colorStr) {
		this.colorStr = colorStr;
	}

	public void attchSelect(boolean isSelect) {
		this.isSelect = isSelect;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Log.i("RectangleColorView", "onDraw getWidth():" + getWidth() + " getHeight():" + getHeight());

		canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
		if (isSelect) {
			canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), sp );
		}
	}

}
