/*
 * Draws a timed crossfade from a start painter to an end painter, reading the uptime clock on each
 * onDraw. The first draw records the start time. Later draws turn the elapsed time over
 * durationMillis into a fraction, draw the start painter and then the end painter with alphas
 * split from the shared alpha state, and mark the fade finished once the duration has passed.
 * After that only the end painter is drawn.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import android.os.SystemClock;

public final class CrossfadePainter extends BasePainter {
    /**
     * This field is not final because onDraw sets it to null once the fade completes.
     */
    public BasePainter startPainter;
    public final BasePainter endPainter;
    public final Scale easing;
    public final int durationMillis;
    public final boolean reverse;
    public final LoadCounter iterationCount;
    public final FloatState alpha;
    public final MutableState colorFilterState;
    /**
     * A value of -1 means no frame has been drawn yet; the first onDraw replaces it with the
     * current uptime.
     */
    public long startTimeMillis;
    public boolean finished;

    public CrossfadePainter(BasePainter startPainter, BasePainter endPainter, Scale easing, int durationMillis, boolean reverse) {
        this.startPainter = startPainter;
        this.endPainter = endPainter;
        this.easing = easing;
        this.durationMillis = durationMillis;
        this.reverse = reverse;
        this.iterationCount = MatrixUtils.intStateOf(0);
        this.startTimeMillis = -1L;
        this.alpha = ViewExtensions.floatStateOf(1.0f);
        this.colorFilterState = MathUtils.stateOf(null, ViewCompositionStrategies.STRUCTURAL);
    }

    @Override
    public final void applyAlpha(float alpha) {
        this.alpha.setFloatValue(alpha);
    }

    @Override
    public final void applyColorFilter(ColorFilterValue colorFilter) {
        this.colorFilterState.setValue(colorFilter);
    }

    @Override
    public final long intrinsicSize() {
        long startSize;
        long endSize = 0;
        BasePainter startPainter = this.startPainter;
        if (startPainter != null) {
            startSize = startPainter.intrinsicSize();
        } else {
            PackedSize2.Companion.getClass();
            startSize = 0;
        }
        BasePainter endPainter = this.endPainter;
        if (endPainter != null) {
            endSize = endPainter.intrinsicSize();
        } else {
            PackedSize2.Companion.getClass();
        }
        PackedSize2.Companion.getClass();

        // A null painter contributes 0. When neither size equals the marker 9205357640488583168L,
        // the result takes the larger value in each dimension, so 100 by 50 and 80 by 60 give 100
        // by 60. Otherwise the marker is returned.
        if ((startSize == 9205357640488583168L ? 0 : 1) != 0 && (endSize == 9205357640488583168L ? 0 : 1) != 0) {
            return CollectionsUtil.packSize(Math.max(PackedSize2.getHeight(startSize), PackedSize2.getHeight(endSize)), Math.max(PackedSize2.getWidth(startSize), PackedSize2.getWidth(endSize)));
        }
        return 9205357640488583168L;
    }

    @Override
    public final void onDraw(DelegatingDrawScope delegatingDrawScope) {
        boolean isFinished = this.finished;
        FloatState alphaState = this.alpha;
        BasePainter endPainter = this.endPainter;
        if (isFinished) {
            drawPainter(delegatingDrawScope, endPainter, alphaState.getFloatValue());
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.startTimeMillis == -1) {
            this.startTimeMillis = uptimeMillis;
        }
        // The value is left unclamped so that finished can be decided from it. For example, 250 ms
        // into a 1000 ms fade gives 0.25: the end painter gets 0.25 of alpha, and the start
        // painter gets 0.75 of it when reverse is set or full alpha when it is not.
        float progress = (float) (uptimeMillis - this.startTimeMillis) / this.durationMillis;
        float fraction = MathUtils.clamp(progress, 0.0f, 1.0f);
        float endAlpha = fraction * alphaState.getFloatValue();
        float startAlpha = this.reverse ? alphaState.getFloatValue() - endAlpha : alphaState.getFloatValue();
        // This is set before drawing, so the last frame still paints both layers; only after that
        // is the start painter dropped.
        this.finished = progress >= 1.0f;
        drawPainter(delegatingDrawScope, this.startPainter, startAlpha);
        drawPainter(delegatingDrawScope, endPainter, endAlpha);
        if (this.finished) {
            this.startPainter = null;
        } else {
            LoadCounter counter = this.iterationCount;
            counter.setIntValue(counter.getIntValue() + 1);
        }
    }

    public final void drawPainter(DelegatingDrawScope delegatingDrawScope, BasePainter painter, float alpha) {
        CanvasScope canvas = delegatingDrawScope.canvas;
        if (painter != null && !(alpha <= 0.0f)) {
            long size = canvas.getSize();
            long intrinsicSize = painter.intrinsicSize();
            PackedSize2.Companion.getClass();
            long drawSize;
            // Drawing falls back to the full canvas size when either size is the marker or zero.
            // Otherwise the intrinsic size is scaled by the factor that easing computes for
            // fitting it into the canvas.
            if (intrinsicSize == 9205357640488583168L || PackedSize2.isZero(intrinsicSize) || size == 9205357640488583168L || PackedSize2.isZero(size)) {
                drawSize = size;
            } else {
                drawSize = ColorKt.scaleSize(intrinsicSize, this.easing.computeScale(intrinsicSize, size));
            }
            MutableState mutableState = this.colorFilterState;
            // With no usable canvas size there is nothing to center within, so the painter draws
            // at drawSize with no inset.
            if (size == 9205357640488583168L || PackedSize2.isZero(size)) {
                painter.draw(delegatingDrawScope, drawSize, alpha, (ColorFilterValue) mutableState.getValue());
                return;
            }
            // Center the scaled painter inside the available area.
            float f = 2;
            float height = (PackedSize2.getHeight(size) - PackedSize2.getHeight(drawSize)) / f;
            float width = (PackedSize2.getWidth(size) - PackedSize2.getWidth(drawSize)) / f;
            ((RoleCallback) canvas.drawContext.transform).inset(height, width, height, width);
            painter.draw(delegatingDrawScope, drawSize, alpha, (ColorFilterValue) mutableState.getValue());
            RoleCallback transform = (RoleCallback) canvas.drawContext.transform;
            // The negated insets undo the earlier inset so that later drawing in the same scope is
            // not shifted. For example, a getHeight difference of 40 insets 20 on the first and
            // third sides, and this call restores them.
            float f2 = -height;
            float f3 = -width;
            transform.inset(f2, f3, f2, f3);
        }
    }
}
