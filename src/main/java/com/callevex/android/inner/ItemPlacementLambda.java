/*
 * Places measured items from startIndex up to, but not including, endIndex inside a layout scope.
 * Each item's alignment handler comes from its tc6 parent data, or from the layout's default
 * handler when there is none. The handler is applied to the room left after the item's size. The
 * result plus a shared base offset gives the second place argument, and the spacings entry gives
 * the first.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class ItemPlacementLambda extends Lambda implements yn2 {

    public final int[] offsets;
    public final int offsetIndex;
    public final int startIndex; 
    public final int endIndex;
    public final ei5[] items;
    public final LayoutSettings layoutSettings;
    public final int availableSize;
    public final TableFactory layoutDirectionProvider;
    public final int[] spacings;

    public ItemPlacementLambda(int[] offsets, int offsetIndex, int startIndex, int endIndex, 
                              ei5[] items, LayoutSettings layoutSettings, 
                              int availableSize, TableFactory layoutDirectionProvider, 
                              int[] spacings) {
        super(1);
        this.offsets = offsets;
        this.offsetIndex = offsetIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.items = items;
        this.layoutSettings = layoutSettings;
        this.availableSize = availableSize;
        this.layoutDirectionProvider = layoutDirectionProvider;
        this.spacings = spacings;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutScope layoutScope = (LayoutScope) obj;
        
        // A null offsets array gives a base of zero. currentOffset never changes in the loop, so
        // every item uses the same base.
        int startOffset = offsets != null ? offsets[offsetIndex] : 0;
        int currentOffset = startOffset;
        
        for (int i = startIndex; i < endIndex; i++) {
            ei5 placeable = items[i];
            Intrinsics.checkNotNull(placeable);
            
            Object parentData = placeable.G();
            tc6 rowColumnParentData = null;
            if (parentData instanceof tc6) {
                rowColumnParentData = (tc6) parentData;
            }
            
            layoutDirectionProvider.getLayoutDirection();
            
            // Falls back to the default alignment when the item sets none
            RequestHandler alignment;
            // Parent data that isn't tc6 counts as having no alignment, the same as a null c
            // field.
            if (rowColumnParentData == null || (alignment = rowColumnParentData.c) == null) {
                alignment = layoutSettings.defaultHandler;
            }
            
            int itemSize = placeable.b0();
            // For example, availableSize 100 and itemSize 30 leave 70 for the handler. An item
            // larger than availableSize gives a negative room.
            int availableContainerSize = availableSize - itemSize;
            
            // Direction is always passed as Ltr, whatever layoutDirectionProvider reports.
            int calculatedPosition = alignment.handle(
                availableContainerSize, 
                nr3.Ltr
            );
            
            // spacings is indexed relative to startIndex, so it needs at least endIndex -
            // startIndex entries. For example, startIndex 2 reads spacings[0] for item 2.
            LayoutScope.place(
                layoutScope,
                placeable, 
                spacings[i - startIndex], 
                currentOffset + calculatedPosition
            );
        }
        
        return Unit.INSTANCE;
    }
}
