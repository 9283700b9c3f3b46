/*
 * Places a row of child sizes along an axis of length i with a fixed gap, squeezing gaps and
 * positions so that children stay inside i where they fit. arrangeWithLayoutDirection writes one
 * start position per child into outPosition. It walks from the last child when reverseLayout is
 * set and the direction is nr3.Rtl. Then, if the content falls short of i and a sizeAdjuster
 * exists, every position is shifted by the amount it returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class SpacedAlignedArrangement implements h00, Arrangement2 {
    public final boolean reverseLayout;
    public final float spacing;
    public final TwoArgInvoker sizeAdjuster;
    public final float spacingValue;

    public SpacedAlignedArrangement(float spacing, boolean reverseLayout, ViewInteropLambda sizeAdjuster) {
        this.spacing = spacing;
        this.reverseLayout = reverseLayout;
        this.sizeAdjuster = sizeAdjuster;
        this.spacingValue = spacing;
    }

    @Override
    public final void arrangeWithLayoutDirection(Measurer scope, int i, int[] size, nr3 layoutDirection, int[] outPosition) {
        // An empty size array leaves outPosition untouched.
        if (size.length == 0) {
            return;
        }
        int spacingPx = scope.a0(this.spacing);
        int isReversed = (this.reverseLayout && layoutDirection == nr3.Rtl) ? 1 : 0;
        int currentSize = 0;
        int gap = 0;

        if (isReversed == 0) {
            int sizeIndex = 0;
            for (int alignmentOffset : size) {
                // Example with i=100, sizes [30,30,30] and a gap of 10: positions come out 0, 40
                // and 70, the last gap shrinks to 0, and no shift is applied because the total is
                // 100.
                currentSize = Math.min(currentSize, i - alignmentOffset);
                outPosition[sizeIndex] = currentSize;
                // The gap is capped by the room left after this child ends, so it stays between
                // zero and spacingPx whenever spacingPx is non-negative.
                gap = Math.min(spacingPx, (i - alignmentOffset) - currentSize);
                currentSize = outPosition[sizeIndex] + alignmentOffset + gap;
                sizeIndex++;
            }
        } else {
            for (int index = size.length - 1; -1 < index; index--) {
                int sizeIndex = size[index];
                currentSize = Math.min(currentSize, i - sizeIndex);
                outPosition[index] = currentSize;
                gap = Math.min(spacingPx, (i - sizeIndex) - currentSize);
                currentSize = outPosition[index] + sizeIndex + gap;
            }
        }
        // The trailing gap after the final child is removed, so only children and inner gaps count
        // as used space.
        int totalSizeWithoutGap = currentSize - gap;
        TwoArgInvoker sizeAdjustmentInvoker = this.sizeAdjuster;
        if (sizeAdjustmentInvoker != null && totalSizeWithoutGap < i) {
            // sizeAdjuster receives the leftover space and the direction; its Number result is
            // added to every entry of outPosition.
            int adjustment = ((Number) sizeAdjustmentInvoker.invoke(i - totalSizeWithoutGap, layoutDirection)).intValue();
            for (int i3 = 0; i3 < outPosition.length; i3++) {
                outPosition[i3] = outPosition[i3] + adjustment;
            }
        }
    }

    @Override
    public final void arrange(Measurer scope, int i, int[] size, int[] outPosition) {
        // Passes nr3.Ltr, which is not nr3.Rtl, so this entry never takes the reversed walk.
        arrangeWithLayoutDirection(scope, i, size, nr3.Ltr, outPosition);
    }

    @Override
    public final float getSpacing() {
        return this.spacingValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpacedAlignedArrangement)) {
            return false;
        }
        SpacedAlignedArrangement spacedAlignedArrangement = (SpacedAlignedArrangement) obj;
        return yv1.a(this.spacing, spacedAlignedArrangement.spacing) && this.reverseLayout == spacedAlignedArrangement.reverseLayout && Intrinsics.areEqual(this.sizeAdjuster, spacedAlignedArrangement.sizeAdjuster);
    }

    @Override
    public final int hashCode() {
        int iA = EnumNames.combineHash(Float.hashCode(this.spacing) * 31, 31, this.reverseLayout);
        TwoArgInvoker sizeAdjustmentInvoker = this.sizeAdjuster;
        return iA + (sizeAdjustmentInvoker == null ? 0 : sizeAdjustmentInvoker.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.reverseLayout ? "" : "Absolute").append("Arrangement#spacedAligned(").append((Object) yv1.b(this.spacing)).append(", ").append(this.sizeAdjuster).append(')');
        return sb.toString();
    }
}
