/*
 * Holds measured overflow sizes for a flow layout's main and collapse indicators. update measures
 * each supplied measurable against the cross-axis maximum of the oriented constraints and caches
 * the packed size. overflowFor picks which cached size applies, based on LogUtils.ordinalOf(2) and
 * the expanded flag.
 */
package com.callevex.android.inner;

public final /* data */ class FlowOverflowState {
    public OverflowPlaceable mainLayout;
    public IntPair mainOverflowSize;
    public OverflowMeasurable mainMeasure;
    public OverflowPlaceable collapseLayout;
    public OverflowMeasurable collapseMeasure;
    public IntPair collapseOverflowSize;

    /**
     * Ordinals 0 and 1 give null, and ordinal 2 gives the main size only when expanded. Ordinal 3
     * gives the main size when expanded, otherwise the collapse size when line + 1 and itemsCount
     * are non-negative, else null. Any other ordinal throws UnexpectedBranchError.
     */
    public final IntPair overflowFor(int line, int itemsCount, boolean isExpanded) {
        int typeOrdinal = LogUtils.ordinalOf(2);
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                if (typeOrdinal != 2) {
                    if (typeOrdinal != 3) {
                        throw new UnexpectedBranchError(0);
                    }
                    if (isExpanded) {
                        return mainOverflowSize;
                    }
                    if (line + 1 >= 0 && itemsCount >= 0) {
                        return collapseOverflowSize;
                    }
                } else {
                    if (isExpanded) {
                        return mainOverflowSize;
                    }
                }
            }
            return null;
        }
        return null;
    }

    public final void update(OverflowMeasurable mainMeasure, OverflowMeasurable collapseMeasure, long constraints) {
        long constraint = AlignmentFactory.orientConstraints(1, constraints);
        if (mainMeasure != null) {
            int size = Size2.crossAxisMax(constraint);
            VerticalCrossAxisAlignment alignment = FlowDefaults.crossAxisAlignment;
            // The minimum main-axis size is taken at the largest cross size, then the minimum
            // cross size for that main size; both go into one packed IntPair.
            int mainAxisMin = mainMeasure.minMainAxisSize(size);
            int crossAxisMin = mainMeasure.minCrossAxisSize(mainAxisMin);
            long overflow = IntPair.pack(mainAxisMin, crossAxisMin);
            mainOverflowSize = new IntPair(overflow);
            this.mainMeasure = mainMeasure;
            // Drops any previously stored layout when a new measurable arrives.
            mainLayout = null;
        }
        if (collapseMeasure != null) {
            int size2 = Size2.crossAxisMax(constraint);
            VerticalCrossAxisAlignment alignment2 = FlowDefaults.crossAxisAlignment;
            int mainAxisMin2 = collapseMeasure.minMainAxisSize(size2);
            int crossAxisMin2 = collapseMeasure.minCrossAxisSize(mainAxisMin2);
            long overflow2 = IntPair.pack(mainAxisMin2, crossAxisMin2);
            collapseOverflowSize = new IntPair(overflow2);
            this.collapseMeasure = collapseMeasure;
            collapseLayout = null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores every stored field, so any two instances compare equal. hashCode is
        // built only from fixed inputs, which keeps it consistent with that.
        if (!(other instanceof FlowOverflowState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = TextBinder.hashCombine(0, LogUtils.ordinalOf(2) * 31, 31);
        return Integer.hashCode(0) + hashCode;
    }

    @Override
    public final String toString() {
        return IteratorUtils.concat("FlowLayoutOverflowState(type=", "Clip", ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)");
    }
}
