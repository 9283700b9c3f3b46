/*
 * Draw callback that paints a linear bar in up to five pieces, reading every position from its
 * animated sources at draw time. The pieces from startPoint to midPoint and from endPoint to
 * trailPoint use secondDuration. The stretches before, between and after them use firstDuration
 * and stop a gap short of those pieces. Positions are compared against 0 and 1 as fractions of the
 * bar.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class SegmentDrawLambda extends Lambda implements Function1 {
    /**
     * A non-zero value can widen the gap below and is passed to every draw call.
     */
    public final int reversed;
    public final float offset;
    public final ValueSource startPoint;
    public final long firstDuration;
    public final ValueSource midPoint;
    public final long secondDuration;
    public final ValueSource endPoint;
    public final ValueSource trailPoint;


    public SegmentDrawLambda(int i, float f, AnimatedValueState valueSource, long j, AnimatedValueState valueSource2, long j2, AnimatedValueState valueSource3, AnimatedValueState valueSource4) {
        super(1);
        this.reversed = i;
        this.offset = f;
        this.startPoint = valueSource;
        this.firstDuration = j;
        this.midPoint = valueSource2;
        this.secondDuration = j2;
        this.endPoint = valueSource3;
        this.trailPoint = valueSource4;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        float kt = PackedSize2.getWidth(drawScope.getSize());
        float segmentEnd = 1.0f;
        float oh = this.offset;
        // When reversed is non-zero and the width does not exceed the height, the converted width
        // is added to the gap.
        if (this.reversed != 0 && !(kt > PackedSize2.getHeight(drawScope.getSize()))) {
            oh += drawScope.toPx(kt);
        }
        // The gap becomes a fraction by dividing by the converted height; e.g. with a gap fraction
        // of 0.05, startPoint 0.6 and midPoint 0.3, the first piece spans 0.65 to 1 and the second
        // 0.6 to 0.3.
        float offsetDegrees = oh / drawScope.toPx(PackedSize2.getHeight(drawScope.getSize()));
        ValueSource valueSource = this.startPoint;
        if (((Number) valueSource.getValue()).floatValue() < 1.0f - offsetDegrees) {
            // A start of 0 begins the piece at the very edge, with no gap.
            float firstStart = ((Number) valueSource.getValue()).floatValue() > 0.0f ? ((Number) valueSource.getValue()).floatValue() + offsetDegrees : 0.0f;
            com.callevex.android.inner.ProgressIndicator.drawLinearIndicator(drawScope, firstStart, 1.0f, this.firstDuration, kt, this.reversed);
        }
        if (((Number) valueSource.getValue()).floatValue() - ((Number) this.midPoint.getValue()).floatValue() > 0.0f) {
            com.callevex.android.inner.ProgressIndicator.drawLinearIndicator(drawScope, ((Number) valueSource.getValue()).floatValue(), ((Number) this.midPoint.getValue()).floatValue(), this.secondDuration, kt, this.reversed);
        }
        if (((Number) this.midPoint.getValue()).floatValue() > offsetDegrees) {
            float secondStart = ((Number) this.endPoint.getValue()).floatValue() > 0.0f ? ((Number) this.endPoint.getValue()).floatValue() + offsetDegrees : 0.0f;
            // At 1 or above, the middle stretch runs to the full end instead of stopping a gap
            // short.
            if (((Number) this.midPoint.getValue()).floatValue() < 1.0f) {
                segmentEnd = ((Number) this.midPoint.getValue()).floatValue() - offsetDegrees;
            }
            ProgressIndicator.drawLinearIndicator(drawScope, secondStart, segmentEnd, this.firstDuration, kt, this.reversed);
        }
        valueSource = this.endPoint;
        if (((Number) valueSource.getValue()).floatValue() - ((Number) this.trailPoint.getValue()).floatValue() > 0.0f) {
            ProgressIndicator.drawLinearIndicator(drawScope, ((Number) valueSource.getValue()).floatValue(), ((Number) this.trailPoint.getValue()).floatValue(), this.secondDuration, kt, this.reversed);
        }
        valueSource = this.trailPoint;
        if (((Number) valueSource.getValue()).floatValue() > offsetDegrees) {
            ProgressIndicator.drawLinearIndicator(drawScope, 0.0f, ((Number) valueSource.getValue()).floatValue() < 1.0f ? ((Number) valueSource.getValue()).floatValue() - offsetDegrees : 1.0f, this.firstDuration, kt, this.reversed);
        }
        return Unit.INSTANCE;
    }
}
