/*
 * Caches text width and ascent for a styled TextPaint and keeps a weak link to the owning view.
 * setStyle applies a new style to the paint and marks the text for remeasuring. measure then
 * refreshes the cached sizes and clears that mark.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasureHolder {
    public final TextPaint paint;
    public final TextStateCallback stateCallback;
    public float textAscent;
    public float textWidth;
    public TextStyleSpec style;
    public boolean needsMeasure;
    public WeakReference ownerRef;

    public TextMeasureHolder(TextDrawableOwner view) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new TextPaint(1);
        stateCallback = new TextStateCallback(this, 1);
        needsMeasure = true;
        ownerRef = new WeakReference(null);
        ownerRef = new WeakReference(view);
    }

    public final void measure(String text) {
        float f;
        TextPaint textPaint = this.paint;
        if (text == null) {
            f = 0.0f;
        } else {
            f = textPaint.measureText((CharSequence) text, 0, text.length());
        }
        this.textWidth = f;
        float ascent = 0.0f;
        if (text != null) {
            // Font ascent is negative above the baseline, so its absolute value is stored; null
            // text gives a width and ascent of 0.
            ascent = Math.abs(textPaint.getFontMetrics().ascent);
        }
        this.textAscent = ascent;
        this.needsMeasure = false;
    }

    public final void setStyle(TextStyleSpec style, Context context) {
        if (this.style != style) {
            this.style = style;
            if (style != null) {
                TextPaint textPaint = this.paint;
                TextStateCallback callback = this.stateCallback;
                style.updateMeasureState(context, textPaint, callback);
                TextDrawableOwner view = (TextDrawableOwner) this.ownerRef.get();
                if (view != null) {
                    // Copies the owner's drawable state into the paint before updateDrawState, so
                    // state-dependent drawing values see the current state.
                    textPaint.drawableState = view.getState();
                }
                style.updateDrawState(context, textPaint, callback);
                this.needsMeasure = true;
            }
            // The owner is notified of every real style change, including a change to null.
            TextDrawableOwner view = (TextDrawableOwner) this.ownerRef.get();
            if (view != null) {
                view.onTextStyleChanged();
                view.onStateChange(view.getState());
            }
        }
    }
}
