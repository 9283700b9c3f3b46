/*
 * Placement step for a constraint-based layout: it uses the captured policy's alignment function
 * to position one placeable inside the given space.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class LayoutStep extends ComposableLambdaBase implements Function1 {
    public final int $height;
    public final Placeable $placeable;
    public final ConstraintMeasurePolicy $policy;
    public final Measure $measure;
    public final int $width;

    public LayoutStep(ConstraintMeasurePolicy constraintMeasurePolicy, int height, Placeable placeable, int width, Measure measure) {
        super(1);
        this.$policy = constraintMeasurePolicy;
        this.$height = height;
        this.$placeable = placeable;
        this.$width = width;
        this.$measure = measure;
    }

    @Override // com.callevex.android.inner.Function1
    public final Object invoke(Object scope) {
        LayoutScope layoutScope = (LayoutScope) scope;
        ComposableLambdaBase composableLambdaBase = this.$policy.measurePolicy;
        Placeable placeable = this.$placeable;
        int extent = placeable.extentX;
        // Free space is $height minus extentX and $width minus extentY. For example, 100 - 40 and
        // 50 - 20 pack to (60, 30).
        long offset = OffsetUtils.packInts(this.$height - extent, this.$width - placeable.extentY);
        // The policy's function maps the free space and the layout direction to a packed position,
        // where the placeable is then placed.
        LayoutScope.placeAt(layoutScope, this.$placeable, ((PackedIntPair) ((Function2) composableLambdaBase).invoke(new PackedSize(offset), this.$measure.getLayoutDirection())).packed);
        return Unit.INSTANCE;
    }
}
