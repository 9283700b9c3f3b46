/*
 * Measures a single child with relaxed minimum constraints. It then reports a size clamped back
 * into the incoming constraints and places the child through a LayoutStep.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
public final class ConstraintMeasurePolicy extends BaseEntry implements LayoutModifier {

    // 大小模式
    public int mode;

    // 测量策略
    public Lambda measurePolicy;

    @Override
    public final MeasureResult measure(TableFactory inMeasureScope, Measurable inMeasurable, long inConstraints) {
        // Mode 1 keeps only the incoming minimum width and mode 2 keeps only the minimum height;
        // every other mode drops both minimums to 0 while keeping the maximums.
        boolean minWidthFlag = mode == 1;
        int i = minWidthFlag ? Size2.getMinWidth(inConstraints) : 0;
        boolean minHeightFlag = mode == 2;
        int i0 = minHeightFlag ? Size2.getMinHeight(inConstraints) : 0;
        long a = CoroutineLauncher.createConstraints(i, Size2.getMaxWidth(inConstraints), i0, Size2.getMaxHeight(inConstraints));
        Placeable placeable = inMeasurable.measure(a);
        int j = placeable.width;
        // Example: min width 100, max width 300, mode 0. A child measuring 50 wide is reported as
        // 100, and a 400-wide child as 300.
        int m = MathUtils.coerceIn(j, Size2.getMinWidth(inConstraints), Size2.getMaxWidth(inConstraints));
        int m0 = MathUtils.coerceIn(placeable.height, Size2.getMinHeight(inConstraints), Size2.getMaxHeight(inConstraints));
        LayoutStep lambda = new LayoutStep(this, m, placeable, m0, inMeasureScope);
        Alignment alignment = Alignment.a;
        return inMeasureScope.createTableWithDefaults(m, m0, alignment, lambda);
    }
}
