/*
 * Draws an animated circular progress ring: an arc over a background circle, with an optional
 * arrowhead, rotated about the centre of the bounds. Geometry, colour and alpha live in one
 * RingState, which the animator's listeners also receive. The ValueAnimator sweeps 0 to 1
 * endlessly; applyAnimation turns a fraction into trims and rotations, and draw reads them. start
 * copies the current trims and rotation into the starting fields that applyAnimation interpolates
 * from, and stop zeroes them.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final PresetInterpolator MATERIAL_INTERPOLATOR = new PresetInterpolator(1);

    /**
     * A palette with a single entry, so interpolateColor blends that colour into itself.
     */
    public static final int[] COLORS = {-16777216};
    public final ValueAnimator animator;
    public boolean running;
    public final Resources resources;
    public final RingState ring;
    public float rotation;
    /**
     * Offset added to the fraction before it is scaled to the group rotation in applyAnimation.
     */
    public float baseRotation;

    public SpinnerDrawable(Context context) {
        context.getClass();
        this.resources = context.getResources();
        RingState ringState = new RingState();
        this.ring = ringState;
        ringState.colors = COLORS;
        ringState.setColorIndex(0);
        ringState.strokeWidth = 2.5f;
        ringState.paint.setStrokeWidth(2.5f);
        invalidateSelf();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new RingUpdateListener(this, ringState));
        // A repeat count of -1 (ValueAnimator.INFINITE) and mode 1 (RESTART) make every cycle run
        // 0 to 1 again, with no end.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RingAnimatorListener(this, ringState));
        this.animator = valueAnimator;
    }

    /**
     * In the last quarter of a cycle, each ARGB channel is blended linearly from the current
     * palette colour to the next, wrapping to index 0. Before that, the current colour is used
     * unchanged. For example, fraction 0.875 gives colorFraction 0.5, so a channel going from 0 to
     * 200 becomes 100.
     */
    public static void interpolateColor(float fraction, RingState ringState) {
        if (fraction > 0.75f) {
            float colorFraction = (fraction - 0.75f) / 0.25f;
            int[] colors = ringState.colors;
            int colorIndex = ringState.colorIndex;
            int startColor = colors[colorIndex];
            int endColor = colors[(colorIndex + 1) % colors.length];
            int startAlpha = (startColor >> 24) & 255;
            int startRed = (startColor >> 16) & 255;
            int startGreen = (startColor >> 8) & 255;
            int startBlue = startColor & 255;
            // Each channel is truncated toward zero and stays between its two endpoints, so every
            // channel stays within 0..255 before being shifted and ORed.
            ringState.currentColor = ((startAlpha + ((int) ((((endColor >> 24) & 255) - startAlpha) * colorFraction))) << 24) | ((startRed + ((int) ((((endColor >> 16) & 255) - startRed) * colorFraction))) << 16) | ((startGreen + ((int) ((((endColor >> 8) & 255) - startGreen) * colorFraction))) << 8) | (startBlue + ((int) (colorFraction * ((endColor & 255) - startBlue))));
            return;
        }
        ringState.currentColor = ringState.colors[ringState.colorIndex];
    }

    public final void applyAnimation(float fraction, RingState ringState, boolean reset) {
        // When running is true, the arc's tail moves to 0.01 short of the fixed head, so the arc
        // shrinks to a sliver. The target rotation is the next whole number above startingRotation
        // / 0.8; for example, a start of 0.5 gives a target of 1.0.
        if (this.running) {
            interpolateColor(fraction, ringState);
            float interpolation = (float) (Math.floor(ringState.startingRotation / 0.8f) + 1.0d);
            float startingStart = ringState.startingStartTrim;
            float startingEnd = ringState.startingEndTrim;
            ringState.startTrim = (((startingEnd - 0.01f) - startingStart) * fraction) + startingStart;
            ringState.endTrim = startingEnd;
            float startingRotation = ringState.startingRotation;
            ringState.rotation = LogUtils.interpolate(interpolation, startingRotation, fraction, startingRotation);
            return;
        }
        // When not running, a final fraction of exactly 1 is ignored unless reset is set.
        if (fraction == 1.0f && !reset) {
            return;
        }
        float startRotation = ringState.startingRotation;
        FloatInterpolator interpolator = MATERIAL_INTERPOLATOR;
        float endTrim;
        float startTrim;
        // In the first half the head runs ahead of a fixed tail, from 0.01 up to 0.8 of a turn. In
        // the second half the tail closes in on a head fixed at start + 0.79. Both use the eased
        // fraction of that half; for example, fraction 0.25 eases 0.5.
        if (fraction < 0.5f) {
            startTrim = ringState.startingStartTrim;
            endTrim = (interpolator.getInterpolation(fraction / 0.5f) * 0.79f) + 0.01f + startTrim;
        } else {
            float maxEndTrim = ringState.startingStartTrim + 0.79f;
            startTrim = maxEndTrim - (((1.0f - interpolator.getInterpolation((fraction - 0.5f) / 0.5f)) * 0.79f) + 0.01f);
            endTrim = maxEndTrim;
        }
        // The ring advances about 0.21 turn per cycle. The whole drawing turns (fraction +
        // baseRotation) × 216 degrees, so fraction 0.5 with base 0 gives 108°.
        float ringRotation = (0.20999998f * fraction) + startRotation;
        float groupRotation = (fraction + this.baseRotation) * 216.0f;
        ringState.startTrim = startTrim;
        ringState.endTrim = endTrim;
        ringState.rotation = ringRotation;
        this.rotation = groupRotation;
    }

    /**
     * Sizes are given in density-independent units and scaled by display density; for example,
     * stroke 3 at density 2 becomes 6 px. Arrow sizes are truncated to whole pixels.
     */
    public final void setSizeParams(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        float density = this.resources.getDisplayMetrics().density;
        float scaledStrokeWidth = strokeWidth * density;
        RingState ringState = this.ring;
        ringState.strokeWidth = scaledStrokeWidth;
        ringState.paint.setStrokeWidth(scaledStrokeWidth);
        ringState.centerRadius = centerRadius * density;
        ringState.setColorIndex(0);
        ringState.arrowWidth = (int) (arrowWidth * density);
        ringState.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * Size 0 selects the larger preset (radius 11, stroke 3, arrow 12×6). Any other value selects
     * the smaller one (7.5, 2.5, 10×5).
     */
    public final void setSize(int size) {
        if (size == 0) {
            setSizeParams(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setSizeParams(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        float divisor;
        float startAngle;
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ringState = this.ring;
        Paint paint = ringState.paint;
        RectF arcBounds = ringState.arcBounds;
        float centerRadius = ringState.centerRadius;
        // The radius reaches the outer stroke edge. With no positive centre radius it is fitted to
        // the bounds instead: half the shorter side minus the larger of half the scaled arrow
        // width and half the stroke. For 48×48 bounds, stroke 4 and no arrow, that gives 22.
        float radius = (ringState.strokeWidth / 2.0f) + centerRadius;
        if (centerRadius <= 0.0f) {
            radius = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((ringState.arrowWidth * ringState.arrowScale) / 2.0f, ringState.strokeWidth / 2.0f);
        }
        arcBounds.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
        float startTrim = ringState.startTrim;
        float trimRotation = ringState.rotation;
        // Trims and rotation are fractions of a turn converted to degrees; startTrim 0.1, endTrim
        // 0.6 and rotation 0 give a start of 36° and a sweep of 180°.
        float arcStart = (startTrim + trimRotation) * 360.0f;
        float sweepAngle = ((ringState.endTrim + trimRotation) * 360.0f) - arcStart;
        paint.setColor(ringState.currentColor);
        paint.setAlpha(ringState.alpha);
        float inset = ringState.strokeWidth / 2.0f;
        // The background circle is drawn half a stroke inside the arc bounds, and the bounds are
        // restored before the arc is drawn.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ringState.circlePaint);
        float outset = -inset;
        arcBounds.inset(outset, outset);
        canvas.drawArc(arcBounds, arcStart, sweepAngle, false, paint);
        Paint arrowPaint = ringState.arrowPaint;
        // The arrow path is created lazily with even-odd fill and reset on later frames instead of
        // being reallocated.
        if (ringState.showArrow) {
            Path path = ringState.arrowPath;
            if (path == null) {
                Path newPath = new Path();
                ringState.arrowPath = newPath;
                divisor = 2.0f;
                newPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                divisor = 2.0f;
                path.reset();
            }
            float arcRadius = Math.min(arcBounds.width(), arcBounds.height()) / divisor;
            float halfArrowWidth = (ringState.arrowWidth * ringState.arrowScale) / 2.0f;
            // Builds a downward triangle of scaled width and height, centred on the arc's
            // rightmost point and half a stroke below the centre line. The canvas is then rotated
            // to the arc's end angle so the triangle sits at the head.
            ringState.arrowPath.moveTo(0.0f, 0.0f);
            ringState.arrowPath.lineTo(ringState.arrowWidth * ringState.arrowScale, 0.0f);
            ringState.arrowPath.lineTo((ringState.arrowWidth * ringState.arrowScale) / 2.0f, ringState.arrowHeight * ringState.arrowScale);
            Path arrowPath = ringState.arrowPath;
            float centerX = arcBounds.centerX() + arcRadius;
            startAngle = arcStart;
            float arrowOffset = halfArrowWidth;
            arrowPath.offset(centerX - arrowOffset, arcBounds.centerY() + (ringState.strokeWidth / 2.0f));
            ringState.arrowPath.close();
            arrowPaint.setColor(ringState.currentColor);
            arrowPaint.setAlpha(ringState.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ringState.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because alpha and colour can vary.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        // Cancels first, so the snapshot below starts from a still state.
        this.animator.cancel();
        RingState ringState = this.ring;
        ringState.startingStartTrim = ringState.startTrim;
        ringState.startingEndTrim = ringState.endTrim;
        ringState.startingRotation = ringState.rotation;
        // A visible arc gets a 666 ms finishing pass with running set. An empty arc resets all
        // trims and rotation and starts a full 1332 ms cycle.
        if (ringState.endTrim != ringState.startTrim) {
            this.running = true;
            this.animator.setDuration(666L);
            this.animator.start();
            return;
        }
        ringState.setColorIndex(0);
        ringState.startingStartTrim = 0.0f;
        ringState.startingEndTrim = 0.0f;
        ringState.startingRotation = 0.0f;
        ringState.startTrim = 0.0f;
        ringState.endTrim = 0.0f;
        ringState.rotation = 0.0f;
        this.animator.setDuration(1332L);
        this.animator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
        // Resets the group rotation, hides the arrow and zeroes the trims and rotation, so the
        // ring draws nothing until it is animated again.
        this.rotation = 0.0f;
        RingState ringState = this.ring;
        if (ringState.showArrow) {
            ringState.showArrow = false;
        }
        ringState.setColorIndex(0);
        ringState.startingStartTrim = 0.0f;
        ringState.startingEndTrim = 0.0f;
        ringState.startingRotation = 0.0f;
        ringState.startTrim = 0.0f;
        ringState.endTrim = 0.0f;
        ringState.rotation = 0.0f;
        invalidateSelf();
    }
}
