/*
 * Applies letter spacing given in pixels to text, both when it is measured and when it is drawn.
 */
package com.callevex.android.inner;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpanPx extends MetricAffectingSpan 
{

	public final float letterSpacing;

	public LetterSpacingSpanPx(float letterSpacing) 
	{
		this.letterSpacing = letterSpacing;
	}

	@Override
	public final void updateDrawState(TextPaint paint) {
		apply(paint);
	}

	@Override
	public final void updateMeasureState(TextPaint paint) 
	{
		apply(paint);
	}

	private void apply(TextPaint paint)
	{
		float scaledSize = paint.getTextSize() * paint.getTextScaleX();
		// A zero effective size leaves the paint unchanged instead of dividing by zero.
		if(scaledSize == 0.0f) {
			return;
		}
		// Converts pixels to ems: 2px at size 20 and scale 1 gives 0.1.
		paint.setLetterSpacing(letterSpacing/scaledSize);
		
	}
}
