/*
 * Places measured children one after another inside a layout scope. The constructor captures the
 * placeables, a measure helper, the available cross size maxSize, a scope supplying the layout
 * direction, and a per-child offsets array. invoke walks the children in order. For each child it
 * computes a cross-axis position and places the child with the offset at the same index. offsets
 * must hold at least as many entries as there are children.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class ChildPlacer extends ComposableLambdaBase implements Function1 {
    public final Placeable[] children;
    public final MeasurePolicyHolder measurer;
    public final int maxSize;
    public final TableFactory densityScope;
    public final int[] offsets;

    public ChildPlacer(Placeable[] placeableArr, MeasurePolicyHolder rowColumnMeasureHelper, int i, TableFactory densityScope, int[] iArr) {
        super(1);
        this.children = placeableArr;
        this.measurer = rowColumnMeasureHelper;
        this.maxSize = i;
        this.densityScope = densityScope;
        this.offsets = iArr;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutScope layoutScope = (LayoutScope) obj;
        Object[] objArr = children;
        int length = objArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            Object obj2 = objArr[i];
            i++;
            Placeable placeable = (Placeable) obj2;
            int i3 = i2 + 1;
            Intrinsics.checkNotNull(placeable);
            Object parentData = placeable.getParentData();
            // Parent data of any other type is treated as absent, so the helper's policy decides
            // the alignment.
            if (!(parentData instanceof RowColumnParentData)) {
                parentData = null;
            }
            RowColumnParentData rowColumnParentData = (RowColumnParentData) parentData;
            LayoutDirection layoutDirection = this.densityScope.getLayoutDirection();
            HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = rowColumnParentData != null ? rowColumnParentData.crossAxisAlignment : null;
            MeasurePolicyHolder rowColumnMeasureHelper = this.measurer;
            int i4 = this.maxSize;
            // Both branches align within the leftover space, maxSize minus the child's width; for
            // example, maxSize 100 and width 40 give 60 to distribute.
            LayoutScope.placeChild(layoutScope, placeable, horizontalCrossAxisAlignment != null ? horizontalCrossAxisAlignment.handle(i4 - placeable.width, layoutDirection) : rowColumnMeasureHelper.policy.align(0, i4 - placeable.width, layoutDirection), this.offsets[i2]);
            i2 = i3;
        }
        return Unit.INSTANCE;
    }
}
