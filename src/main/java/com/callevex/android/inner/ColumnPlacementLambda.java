/*
 * Placement step that runs after measuring: it takes the measured children and the final width and
 * height, and places each child in a LayoutScope. A footer, when present, sits under a content
 * area whose height is totalHeight minus the footer height. The side pieces are centred vertically
 * in that area, and the middle pieces go left to right between them. Whether the nullable offset
 * placeable is present picks one of two ways to set vertical positions. With it, the middle row
 * starts below offset at a fixed top. Without it, each y comes from ColumnArrangement.placeItem
 * and a padding value.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class ColumnPlacementLambda extends ComposableLambdaBase implements Function1 {
    public final Placeable bottomItem;
    public final Placeable centerItem;
    public final Placeable endCenterItem;
    public final Placeable footerItem;
    public final LayoutMeasureContext density;
    public final Placeable headerItem;
    public final Placeable leadingItem;
    /**
     * The only optional piece whose presence picks the branch in invoke; when present, it is
     * placed first and the middle row starts below it.
     */
    public final Placeable offset;
    public final Placeable startItem;
    public final Placeable topItem;
    /**
     * Final layout height; the content area is this height minus the footer height.
     */
    public final int totalHeight;
    /**
     * Final layout width; right-aligned pieces are placed by subtracting their widths from this
     * value.
     */
    public final int totalWidth;
    /**
     * The y that offset reaches when the interpolation factor is 1; the middle row starts at this
     * value plus offset's height.
     */
    public final int verticalOffset;
    public final TextFieldMeasurePolicy animationState;

    /**
     * The parameters are not in field order: the first placeable becomes offset, then come the
     * width and height, the other nine placeables, the policy, the vertical offset and the measure
     * context.
     */
    public ColumnPlacementLambda(Placeable placeable, int i, int i2, Placeable placeable2, Placeable placeable3, Placeable placeable4, Placeable placeable5, Placeable placeable6, Placeable placeable7, Placeable placeable8, Placeable placeable9, TextFieldMeasurePolicy textFieldMeasurePolicy, int i3, LayoutMeasureContext measureContext) {
        super(1);
        this.offset = placeable;
        this.totalWidth = i;
        this.totalHeight = i2;
        this.centerItem = placeable2;
        this.endCenterItem = placeable3;
        this.topItem = placeable4;
        this.bottomItem = placeable5;
        this.leadingItem = placeable6;
        this.startItem = placeable7;
        this.headerItem = placeable8;
        this.footerItem = placeable9;
        this.animationState = textFieldMeasurePolicy;
        this.verticalOffset = i3;
        this.density = measureContext;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be the LayoutScope the placement runs in; any other type fails here with
        // ClassCastException.
        LayoutScope layoutScope = (LayoutScope) obj;
        TextFieldMeasurePolicy animationState = this.animationState;
        boolean centered = animationState.centered;
        Placeable headerItem = this.headerItem;
        Placeable centerItem = this.centerItem;
        Measurer density = this.density;
        Placeable footerItem = this.footerItem;
        Placeable startItem = this.startItem;
        Placeable leadingItem = this.leadingItem;
        Placeable bottomItem = this.bottomItem;
        Placeable topItem = this.topItem;
        Placeable endCenterItem = this.endCenterItem;
        int totalHeight = this.totalHeight;
        int totalWidth = this.totalWidth;
        Placeable offset = this.offset;
        // With offset present, the middle row's top is fixed and only offset moves; without it,
        // each middle piece gets its own y.
        if (offset != null) {
            int verticalOffset = this.verticalOffset;
            // The middle row starts where offset ends when offset rests at verticalOffset.
            int textTop = verticalOffset + offset.height;
            float horizontalPadding = animationState.horizontalPadding;
            float densityScale = density.getDensityScale();
            int placementMode = ColumnArrangement.placementMode;
            PackedIntPair.Companion.getClass();
            // headerItem is placed at the origin in both branches; it is never null-checked, so it
            // must always be supplied.
            LayoutScope.placeAtOffset(layoutScope, headerItem, 0L);
            float labelPadding = FieldMetrics.labelPadding;
            // The content area leaves out the footer; for example, totalHeight 80 with a 16-high
            // footer gives 64, and with no footer the area is the full height.
            int contentHeight = totalHeight - (footerItem != null ? footerItem.height : 0);
            if (topItem != null) {
                // Vertical centring: a 24-high item in a 64-high area gets y = (64 - 24) / 2 = 20;
                // an item taller than the area gets a negative y.
                LayoutScope.placeItem(layoutScope, topItem, 0, Math.round((1 + 0.0F) * ((contentHeight - topItem.height) / 2.0F)));
            }
            int labelTop;
            // Resting y of offset: centred in the content area, or a fixed top padding scaled by
            // the density.
            if (centered) {
                labelTop = Math.round((1 + 0.0F) * ((contentHeight - offset.height) / 2.0F));
            } else {
                labelTop = MathUtils.roundToInt(FieldMetrics.labelPadding * densityScale);
            }
            // Moves linearly from labelTop toward verticalOffset by the factor horizontalPadding.
            // For example, labelTop 40, verticalOffset 10 and factor 0.5 give 40 - round(15) = 25;
            // factor 0 keeps 40 and factor 1 gives 10.
            int labelY = labelTop - MathUtils.roundToInt((labelTop - verticalOffset) * horizontalPadding);
            // x starts after topItem's width, so offset does not overlap the left piece.
            LayoutScope.placeItem(layoutScope, offset, topItem != null ? topItem.width : 0, labelY);
            if (leadingItem != null) {
                LayoutScope.placeItem(layoutScope, leadingItem, topItem != null ? topItem.width : 0, textTop);
            }
            // The middle pieces start after the widths of topItem and leadingItem, counting
            // whichever are present; for example, 48 + 24 = 72.
            int textStart = (topItem != null ? topItem.width : 0) + (leadingItem != null ? leadingItem.width : 0);
            LayoutScope.placeItem(layoutScope, centerItem, textStart, textTop);
            if (endCenterItem != null) {
                // endCenterItem takes centerItem's exact position, so the two are drawn on top of
                // each other.
                LayoutScope.placeItem(layoutScope, endCenterItem, textStart, textTop);
            }
            if (startItem != null) {
                // Right-aligned: the right edge of startItem touches the left edge of bottomItem,
                // or the layout edge when bottomItem is absent.
                LayoutScope.placeItem(layoutScope, startItem, totalWidth - (bottomItem != null ? bottomItem.width : 0) - startItem.width, textTop);
            }
            if (bottomItem != null) {
                int bottomX = totalWidth - bottomItem.width;
                LayoutScope.placeItem(layoutScope, bottomItem, bottomX, Math.round((1 + 0.0F) * ((contentHeight - bottomItem.height) / 2.0F)));
            }
            if (footerItem != null) {
                // The footer goes directly under the content area, at y = contentHeight.
                LayoutScope.placeItem(layoutScope, footerItem, 0, contentHeight);
            }
        } else {
            // In this branch the side pieces are still centred, but the middle pieces get their y
            // from ColumnArrangement.placeItem.
            float densityScale = density.getDensityScale();
            ValueProvider2 paddingValues = animationState.paddingValues;
            int placementMode = ColumnArrangement.placementMode;
            PackedIntPair.Companion.getClass();
            LayoutScope.placeAtOffset(layoutScope, headerItem, 0L);
            float labelPadding = FieldMetrics.labelPadding;
            int contentHeight = totalHeight - (footerItem != null ? footerItem.height : 0);
            // A top padding in whole units: the largest padding value scaled by density and
            // rounded; it is passed to every placeItem call below.
            int topPadding = MathUtils.roundToInt(paddingValues.getMaxValue() * densityScale);
            if (topItem != null) {
                LayoutScope.placeItem(layoutScope, topItem, 0, Math.round((1 + 0.0F) * ((contentHeight - topItem.height) / 2.0F)));
            }
            if (leadingItem != null) {
                // Each middle piece gets its y from the same centred flag, content height and
                // padding, combined with that piece itself.
                LayoutScope.placeItem(layoutScope, leadingItem, topItem != null ? topItem.width : 0, ColumnArrangement.placeItem(centered, contentHeight, topPadding, leadingItem));
            }
            int textStart = (topItem != null ? topItem.width : 0) + (leadingItem != null ? leadingItem.width : 0);
            LayoutScope.placeItem(layoutScope, centerItem, textStart, ColumnArrangement.placeItem(centered, contentHeight, topPadding, centerItem));
            if (endCenterItem != null) {
                LayoutScope.placeItem(layoutScope, endCenterItem, textStart, ColumnArrangement.placeItem(centered, contentHeight, topPadding, endCenterItem));
            }
            if (startItem != null) {
                LayoutScope.placeItem(layoutScope, startItem, totalWidth - (bottomItem != null ? bottomItem.width : 0) - startItem.width, ColumnArrangement.placeItem(centered, contentHeight, topPadding, startItem));
            }
            if (bottomItem != null) {
                int bottomX = totalWidth - bottomItem.width;
                LayoutScope.placeItem(layoutScope, bottomItem, bottomX, Math.round((1 + 0.0F) * ((contentHeight - bottomItem.height) / 2.0F)));
            }
            if (footerItem != null) {
                LayoutScope.placeItem(layoutScope, footerItem, 0, contentHeight);
            }
        }
        return Unit.INSTANCE;
    }
}
