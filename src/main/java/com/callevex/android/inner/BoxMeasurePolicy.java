/*
 * Box-style layout measurement. An empty child list yields a box sized to the maximum constraints
 * with no placement. One child is measured directly. Several children use two passes: ordinary
 * children first, to find the box size, then children whose parent data is a completed
 * ChainedCallback, measured against that size. The resulting table carries a placement lambda
 * built from the placeables, the box size and this policy. Equality covers both fields, so equal
 * policies compare and hash alike.
 */
package com.callevex.android.inner;

import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public final Alignment2 alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(Alignment2 alignment, boolean z) {
        this.alignment = alignment;
        this.propagateMinConstraints = z;
    }

    @Override
    public final MeasureResult measure(TableFactory measure, List measurables, long j) {
        boolean isEmpty = measurables.isEmpty();
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        if (isEmpty) {
            return measure.createTableWithDefaults(Size2.getMaxWidth(j), Size2.getMaxHeight(j), emptyMap, SharedLambdas.EMPTY_PLACEMENT);
        }
        long createConstraints;
        // With propagation on, children receive the caller's constraints unchanged; otherwise the
        // constraints are rebuilt from j by Size2.createConstraints.
        if (this.propagateMinConstraints) {
            createConstraints = j;
        } else {
            createConstraints = Size2.createConstraints(0, 0, 0, 0, 10, j);
        }
        if (measurables.size() == 1) {
            Measurable measurable3 = (Measurable) measurables.get(0);
            Object parentData2 = measurable3.getParentData();
            ChainedCallback obj4 = parentData2 instanceof ChainedCallback ? (ChainedCallback) parentData2 : null;
            Placeable placeable;
            int width;
            int height;
            // An ordinary child is measured freely and the box grows to cover it. A completed
            // ChainedCallback child is forced to the exact maximum width and height instead.
            if (obj4 == null || !obj4.completed) {
                placeable = measurable3.measure(createConstraints);
                width = Math.max(Size2.getMaxWidth(j), placeable.width);
                height = Math.max(Size2.getMaxHeight(j), placeable.height);
            } else {
                width = Size2.getMaxWidth(j);
                height = Size2.getMaxHeight(j);
                SizeCompanion sizeCompanion2 = Size2.Companion;
                int maxWidth5 = Size2.getMaxWidth(j);
                int maxHeight4 = Size2.getMaxHeight(j);
                sizeCompanion2.getClass();
                placeable = measurable3.measure(SizeCompanion.fixedSize(maxWidth5, maxHeight4));
            }
            return measure.createTableWithDefaults(width, height, emptyMap, new SingleChildLambda(placeable, measurable3, measure, width, height, this));
        }
        // The first pass fills entries only for ordinary children and records the largest size
        // seen, starting from the maximum constraints. Completed children are left null and
        // flagged in z2.
        Placeable[] placeableArr2 = new Placeable[measurables.size()];
        Counter maxWidth3 = new Counter();
        maxWidth3.value = Size2.getMaxWidth(j);
        Counter maxHeight2 = new Counter();
        maxHeight2.value = Size2.getMaxHeight(j);
        int size = measurables.size();
        boolean z2 = false;
        for (int i2 = 0; i2 < size; i2++) {
            Measurable measurable = (Measurable) measurables.get(i2);
            Object parentData4 = measurable.getParentData();
            ChainedCallback obj = parentData4 instanceof ChainedCallback ? (ChainedCallback) parentData4 : null;
            if (obj == null || !obj.completed) {
                Placeable measure2 = measurable.measure(createConstraints);
                placeableArr2[i2] = measure2;
                maxWidth3.value = Math.max(maxWidth3.value, measure2.width);
                maxHeight2.value = Math.max(maxHeight2.value, measure2.height);
            } else {
                z2 = true;
            }
        }
        // Completed children are measured at the box size found in the first pass, with min equal
        // to max. For example, a 300x200 box gives fixed 300x200 constraints. An unbounded
        // Integer.MAX_VALUE dimension gets min 0 so it stays unconstrained.
        if (z2) {
            int i3 = maxWidth3.value;
            int minWidth = i3 != Integer.MAX_VALUE ? i3 : 0;
            int i4 = maxHeight2.value;
            long createConstraints2 = Constraints.createConstraints(minWidth, i3, i4 != Integer.MAX_VALUE ? i4 : 0, i4);
            int size2 = measurables.size();
            for (int i5 = 0; i5 < size2; i5++) {
                Measurable measurable2 = (Measurable) measurables.get(i5);
                Object parentData3 = measurable2.getParentData();
                ChainedCallback obj2 = parentData3 instanceof ChainedCallback ? (ChainedCallback) parentData3 : null;
                if (obj2 != null && obj2.completed) {
                    placeableArr2[i5] = measurable2.measure(createConstraints2);
                }
            }
        }
        // By this point every array slot is filled, because each child is measured in exactly one
        // of the two passes.
        return measure.createTableWithDefaults(maxWidth3.value, maxHeight2.value, emptyMap, new MultiCaseLambda(placeableArr2, measurables, measure, maxWidth3, maxHeight2, this, 0));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxMeasurePolicy)) {
            return false;
        }
        BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) obj;
        if (!this.alignment.equals(boxMeasurePolicy.alignment) || this.propagateMinConstraints != boxMeasurePolicy.propagateMinConstraints) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, keeping hashing consistent with
        // equality.
        return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
    }

    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
    }
}
