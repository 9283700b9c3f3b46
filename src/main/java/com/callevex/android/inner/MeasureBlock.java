/*
 * Packs several layout and snapshot callbacks into one Function1. The constructors fill three
 * object slots and an int slot whose meaning depends on caseId, and invoke casts the slots per
 * case. Branches 0, 2, 4 and the default place Placeables in a LayoutScope, branch 1 records
 * derived-state reads into a map, and branches 3 and 5 run focus searches and return a Boolean or
 * null.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MeasureBlock extends Lambda implements Function1 {
    /**
     * Only 0 through 5 have explicit branches; every other value runs the vertical scroll
     * placement in default.
     */
    public final int caseId;
    public final Object first;
    public final Object second;
    /**
     * Its meaning varies by case: the row width for case 0, a level offset for case 1, the visible
     * width or height for the scroll cases, the cross-axis size for case 4, and a search argument
     * for cases 3 and 5.
     */
    public final int offset;
    public final Object third;

    /**
     * Fixes caseId 1; the IntRef value minus offset gives the level recorded for each read.
     */
    public MeasureBlock(DerivedState first, IntRef second, KeyIntMap third, int offset) {
        super(1);
        this.caseId = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.offset = offset;
    }

    /**
     * caseId comes from flag, and the factory is stored in third, not first. This matches the
     * branches that read third as a TableFactory and second as a Placeable.
     */
    public MeasureBlock(TableFactory factory, MediaPeriodFactory periodFactory, Placeable placeable, int offset, int flag) {
        super(1);
        this.caseId = flag;
        this.third = factory;
        this.first = periodFactory;
        this.second = placeable;
        this.offset = offset;
    }

    /**
     * The caller supplies caseId; the int parameter fills offset and the Serializable fills third.
     */
    public MeasureBlock(Object highlightable, Object outlineProvider, int shape, Serializable offset, int caseId) {
        super(1);
        this.caseId = caseId;
        this.first = highlightable;
        this.second = outlineProvider;
        this.offset = shape;
        this.third = offset;
    }

    /**
     * Fixes caseId 0 with a list of rows, each a list of Placeables, and rowOffsets holding one y
     * position per row.
     */
    public MeasureBlock(ArrayList rows, TableFactory factory, int offset, ArrayList rowOffsets) {
        super(1);
        this.caseId = 0;
        float baseSpacing = SpacingDefaults.defaultSpacing;
        this.first = rows;
        this.third = factory;
        this.offset = offset;
        this.second = rowOffsets;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0: {
                LayoutScope layoutScope = (LayoutScope) obj;
                ArrayList rows = (ArrayList) this.first;
                TableFactory factory = (TableFactory) this.third;
                float itemSpacing = SpacingDefaults.itemSpacing;
                ArrayList rowOffsets = (ArrayList) this.second;
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    List list = (List) rows.get(i);
                    int rowSize = list.size();
                    int[] sizes = new int[rowSize];
                    for (int j = 0; j < rowSize; j++) {
                        Placeable placeable = (Placeable) list.get(j);
                        // Every item except the last gets the spacing added; widths 40, 60 and 30
                        // with 8 px spacing give sizes 48, 68 and 30.
                        sizes[j] = placeable.width + (j < ListsKt.getLastIndex(list) ? factory.roundToPx(itemSpacing) : 0);
                    }
                    ViewCompositionStrategies arrangementListener = SpacingArrangements.Top;
                    int[] positions = new int[rowSize];
                    for (int j = 0; j < rowSize; j++) {
                        positions[j] = 0;
                    }
                    LayoutDirection layoutDirection = factory.getLayoutDirection();
                    // The arrangement writes each item's x into positions, laying the row out
                    // within offset as the total available width.
                    arrangementListener.arrange(factory, this.offset, sizes, layoutDirection, positions);
                    int rowCount = list.size();
                    for (int j = 0; j < rowCount; j++) {
                        // Each row's y comes from rowOffsets at that row's index, so rowOffsets
                        // needs at least as many entries as there are rows.
                        LayoutScope.place(layoutScope, (Placeable) list.get(j), positions[j], ((Number) rowOffsets.get(i)).intValue());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // A derived state reading itself is rejected before anything is recorded.
                if (obj == ((DerivedState) this.first)) {
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                }
                if (obj instanceof Snapshotter) {
                    int element = ((IntRef) this.second).element;
                    KeyIntMap readLevels = (KeyIntMap) this.third;
                    int limit = element - this.offset;
                    int keyIndex = readLevels.findKeyIndex(obj);
                    // Keeps the smallest level per object; a missing key counts as
                    // Integer.MAX_VALUE, so the first read stores limit. Example: element 5 and
                    // offset 2 give limit 3, and an existing 1 stays 1.
                    readLevels.setValue(Math.min(limit, keyIndex >= 0 ? readLevels.values[keyIndex] : Integer.MAX_VALUE), obj);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LayoutScope layoutScope = (LayoutScope) obj;
                Placeable placeable = (Placeable) this.second;
                TableFactory delegate = (TableFactory) this.third;
                HorizontalScrollLayout scrollLayout = (HorizontalScrollLayout) this.first;
                int cursorOffset = scrollLayout.cursorOffset;
                ScrollPositionState scrollPositionState = scrollLayout.scrollerPosition;
                TransformedText transformedText = scrollLayout.transformedText;
                LayoutResultProxy layoutProxy = (LayoutResultProxy) scrollLayout.textLayoutProvider.invoke();
                LayoutCoordinates layoutCoordinates = layoutProxy != null ? layoutProxy.coordinates : null;
                boolean rtl = delegate.getLayoutDirection() == LayoutDirection.Rtl;
                int width = placeable.width;
                Bounds cursorBounds = UiUtils.computeNodeBounds(delegate, cursorOffset, transformedText, layoutCoordinates, rtl, width);
                int available = this.offset;
                scrollPositionState.updateAnchor(Orientation.Horizontal, cursorBounds, available, width);
                // The child is shifted left by the rounded scroll offset; an offset of 12.6 places
                // it at x = -13.
                LayoutScope.placeRelative(layoutScope, placeable, Math.round(-scrollPositionState.offsetState.getFloatValue()), 0);
                return Unit.INSTANCE;
            }
            case 3: {
                Check check = (Check) obj;
                boolean found = FocusSearchUtils.searchChildren((FocusNode) this.first, (FocusNode) this.second, this.offset, (DispatchLambda7) this.third);
                // Returns the Boolean when a match is found or check has no more content, and null
                // otherwise, so callers see three outcomes.
                return (found || !check.hasMoreContent()) ? Boolean.valueOf(found) : null;
            }
            case 4: {
                LayoutScope layoutScope = (LayoutScope) obj;
                Placeable[] placeableArr = (Placeable[]) this.first;
                RowMeasurePolicy measurePolicy = (RowMeasurePolicy) this.second;
                int[] outPosition = (int[]) this.third;
                int index = 0;
                for (Placeable placeable : placeableArr) {
                    int nextIndex = index + 1;
                    Intrinsics.checkNotNull(placeable);
                    Object parentData = placeable.getParentData();
                    RowColumnParentData rowColumnParentData = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
                    HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = rowColumnParentData != null ? rowColumnParentData.crossAxisAlignment : null;
                    int crossSize = this.offset;
                    // A child's own cross-axis alignment in its parent data wins over the policy's
                    // vertical alignment. Either way the free space is crossSize minus the child's
                    // height, for example 100 - 40 = 60.
                    int crossPosition = horizontalCrossAxisAlignment != null
                            ? horizontalCrossAxisAlignment.handle(crossSize - placeable.height, LayoutDirection.Ltr)
                            : measurePolicy.verticalAlignment.align(0, crossSize - placeable.height);
                    // Main-axis positions are precomputed in third and indexed in array order, so
                    // it must have one entry per placeable.
                    int mainPosition = outPosition[index];
                    LayoutScope currentScope = layoutScope;
                    LayoutScope.place(currentScope, placeable, mainPosition, crossPosition);
                    index = nextIndex;
                    layoutScope = currentScope;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Check check2 = (Check) obj;
                boolean found = TwoDimensionalFocusSearch.searchChildren(this.offset, (DispatchLambda7) this.third, (FocusNode) this.first, (Bounds) this.second);
                // Follows the same Boolean-or-null contract as case 3, using the two-dimensional
                // search with bounds taken from second.
                return (found || !check2.hasMoreContent()) ? Boolean.valueOf(found) : null;
            }
            default: {
                LayoutScope layoutScopeCompact = (LayoutScope) obj;
                Placeable placeable = (Placeable) this.second;
                TableFactory delegate = (TableFactory) this.third;
                VerticalScrollLayout scrollLayout = (VerticalScrollLayout) this.first;
                int cursorOffset = scrollLayout.cursorOffset;
                ScrollPositionState scrollPositionState = scrollLayout.scrollerPosition;
                TransformedText transformedText = scrollLayout.transformedText;
                LayoutResultProxy layoutProxy = (LayoutResultProxy) scrollLayout.textLayoutProvider.invoke();
                // Unlike case 2, the right-to-left flag is always false here, and the anchor is
                // updated with the child's height.
                Bounds cursorBounds = UiUtils.computeNodeBounds(delegate, cursorOffset, transformedText, layoutProxy != null ? layoutProxy.coordinates : null, false, placeable.width);
                int available = this.offset;
                int height = placeable.height;
                scrollPositionState.updateAnchor(Orientation.Vertical, cursorBounds, available, height);
                // The shift is vertical only; x stays 0.
                LayoutScope.placeRelative(layoutScopeCompact, placeable, 0, Math.round(-scrollPositionState.offsetState.getFloatValue()));
                return Unit.INSTANCE;
            }
        }
    }

}
