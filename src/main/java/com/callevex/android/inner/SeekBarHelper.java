/*
 * Adds tick marks to a seek bar on top of ProgressViews. loadFromAttributes reads the thumb, the
 * tick-mark drawable and its tint list and mode from styled attributes. applyTint mutates the
 * drawable and applies whichever tint parts were supplied. drawTickMarks paints one mark per step
 * across the padded track. Until loadFromAttributes has set a drawable, drawTickMarks draws
 * nothing.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class SeekBarHelper extends ProgressViews {

    public final CompatSeekBar seekBar;

    public ColorStateList tickMarkTintList = null;

    public PorterDuff.Mode tickMarkTintMode = null;

    /**
     * The has-flags record whether an attribute supplied the tint. A tint list read as null still
     * counts as set, and applying it then clears any tint.
     */
    public boolean hasTickMarkTint = false;

    public boolean hasTickMarkTintMode = false;

    /**
     * The current tick drawable. While it is set, its callback points at the seek bar. After
     * tinting, it is replaced by the result of mutate().
     */
    public Drawable tickMark;

    public SeekBarHelper(CompatSeekBar seekBar2) {
        super(seekBar2, 0);
        this.seekBar = seekBar2;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        // The superclass reads its progress attributes first; this method then reads the seek-bar
        // attribute set.
        super.loadFromAttributes(attributeSet, i);
        CompatSeekBar compatSeekBar = this.seekBar;
        Context context = compatSeekBar.getContext();
        int[] attrs = Styleables.seekBarAttrs;
        ViewHolderState values = ViewHolderState.obtainStyledAttributesWithDefault(context, attributeSet, attrs, i);
        TypedArray typedArray = (TypedArray) values.primary;
        ViewAttributeSupport.saveAttributeData(compatSeekBar, compatSeekBar.getContext(), attrs, attributeSet, (TypedArray) values.primary, i);
        // Index 0 supplies the thumb. When it is absent, the seek bar keeps its current thumb.
        Drawable cachedDrawableAttr = values.getCachedDrawableAttr(0);
        if (cachedDrawableAttr != null) {
            compatSeekBar.setThumb(cachedDrawableAttr);
        }
        Drawable drawableAttr = values.getDrawableAttr(1);
        // The old drawable's callback is cleared before the swap so it can no longer invalidate
        // the seek bar.
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMark = drawableAttr;
        if (drawableAttr != null) {
            // The callback lets the drawable request redraws. Layout direction and drawable state
            // are copied so right-to-left layout and pressed or focused states match the view.
            drawableAttr.setCallback(compatSeekBar);
            drawableAttr.setLayoutDirection(compatSeekBar.getLayoutDirection());
            if (drawableAttr.isStateful()) {
                drawableAttr.setState(compatSeekBar.getDrawableState());
            }
            // This pass runs before the tint attributes below are read, so it applies only tint
            // set earlier. The final applyTint applies the values read below.
            applyTint();
        }
        compatSeekBar.invalidate();
        if (typedArray.hasValue(3)) {
            // Index 3 holds the mode as an int, and the current mode is passed as the fallback for
            // parsing.
            this.tickMarkTintMode = TintModes.parse(typedArray.getInt(3, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickMarkTintList = values.getColorStateListAttr(2);
            this.hasTickMarkTint = true;
        }
        // The attributes are recycled before the last tint pass, which reads only fields.
        values.recycleAttributes();
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // The drawable is mutated only when some tint was given, so an untinted drawable keeps
            // sharing state with other users of the same resource.
            if (this.hasTickMarkTint || this.hasTickMarkTintMode) {
                Drawable mutate = drawable.mutate();
                this.tickMark = mutate;
                if (this.hasTickMarkTint) {
                    mutate.setTintList(this.tickMarkTintList);
                }
                if (this.hasTickMarkTintMode) {
                    this.tickMark.setTintMode(this.tickMarkTintMode);
                }
                // State is set again after tinting so a state-dependent tint list picks the colour
                // for the view's current state.
                if (this.tickMark.isStateful()) {
                    this.tickMark.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            CompatSeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // With max 0 or 1, no marks are drawn, not even at the two ends.
            if (max <= 1) {
                return;
            }
            int intrinsicWidth = this.tickMark.getIntrinsicWidth();
            int intrinsicHeight = this.tickMark.getIntrinsicHeight();
            int i = 1;
            // Bounds are centred on the origin at half the intrinsic size, or 1 when the size is
            // negative. A 10x6 drawable gets (-5,-3,5,3); an odd width of 7 truncates to 3,
            // drawing 6 wide.
            int i2 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
            if (intrinsicHeight >= 0) {
                i = intrinsicHeight / 2;
            }
            this.tickMark.setBounds(-i2, -i, i2, i);
            // Spacing per step is the padded track width divided by max. For example, width 550
            // with padding 25 and 25 and max 10 gives 50 per step.
            float width = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / max;
            int save = canvas.save();
            // The origin moves to the left padding at half the height, so each mark is centred on
            // the track line.
            canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
            // Draws max + 1 marks, both ends included, so max 10 draws 11 marks.
            for (int i3 = 0; i3 <= max; i3++) {
                this.tickMark.draw(canvas);
                canvas.translate(width, 0.0f);
            }
            // Restores the canvas so the translations do not leak into the seek bar's own drawing.
            canvas.restoreToCount(save);
        }
    }
}
