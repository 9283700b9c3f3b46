/*
 * Orders BoundedItems by their bounds: top ascending, then left, then bottom ascending, then
 * right. The reversed flag inverts only the left and right comparisons. Both items' bounds are
 * written into two shared Rect fields, so calls on one instance must not overlap.
 */
package com.callevex.android.inner;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {
    public final boolean reversed;
    public final EasingCurve direction;
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();

    public RectPositionComparator(boolean z, EasingCurve easingCurve) {
        this.reversed = z;
        this.direction = easingCurve;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        this.direction.getClass();
        BoundedItem item = (BoundedItem) obj;
        Rect rect = this.firstBounds;
        // getBounds fills the reused rect in place, which avoids creating a new Rect on each
        // compare.
        item.getBounds(rect);
        BoundedItem item2 = (BoundedItem) obj2;
        Rect rect2 = this.secondBounds;
        item2.getBounds(rect2);
        int i = rect.top;
        int i2 = rect2.top;
        if (i < i2) {
            return -1;
        }
        if (i > i2) {
            return 1;
        }
        // For tops both 10 with lefts 5 and 20: not reversed gives -1, putting the left item
        // first, while reversed gives 1, putting the right item first.
        int i3 = rect.left;
        int i4 = rect2.left;
        boolean z = this.reversed;
        if (i3 < i4) {
            return z ? 1 : -1;
        }
        if (i3 > i4) {
            return z ? -1 : 1;
        }
        // Bottoms always compare ascending, whatever reversed says. An item with the same top and
        // left but a smaller bottom sorts first.
        int i5 = rect.bottom;
        int i6 = rect2.bottom;
        if (i5 < i6) {
            return -1;
        }
        if (i5 > i6) {
            return 1;
        }
        int i7 = rect.right;
        int i8 = rect2.right;
        if (i7 < i8) {
            return z ? 1 : -1;
        }
        if (i7 > i8) {
            return z ? -1 : 1;
        }
        // Returns 0 only when all four edges match.
        return 0;
    }
}
