/*
 * Holds a tagged span over an item whose end may not be known yet, and turns it into a TaggedRange
 * once an end is available. Integer.MIN_VALUE in end means unset; equality and hashing cover all
 * four fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class MutableRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    /**
     * The tag defaults to the empty string. Note that the delegate takes its arguments in the
     * order tag, start, item, end.
     */
    public MutableRange(int start, int end, Object obj) {
        this("", start, obj, end);
    }

    /** Builds the immutable range; an unset end falls back to the given one. */
    public final TaggedRange toRange(int defaultEnd) {
        int end = this.end;
        // A set end overrides the fallback. For example, end 5 with fallback 9 gives 5, an unset
        // end with fallback 9 gives 9, and both unset throws.
        if (end != Integer.MIN_VALUE) {
            defaultEnd = end;
        }
        if (defaultEnd == Integer.MIN_VALUE) {
            throw new IllegalStateException("Item.end should be set first");
        }
        int start = this.start;
        String tag = this.tag;
        Object item = this.item;
        return new TaggedRange(tag, start, item, defaultEnd);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableRange)) {
            return false;
        }
        MutableRange mutableRange = (MutableRange) obj;
        return Intrinsics.areEqual(this.item, mutableRange.item) && this.start == mutableRange.start && this.end == mutableRange.end && Intrinsics.areEqual(this.tag, mutableRange.tag);
    }

    public final int hashCode() {
        Object obj = this.item;
        // Folds the item hash (0 when item is null), start, end and tag through
        // TextBinder.combineHash with 31, so ranges that equals treats as equal hash the same.
        return this.tag.hashCode() + TextBinder.combineHash(this.end, TextBinder.combineHash(this.start, (obj == null ? 0 : obj.hashCode()) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableRange(item=");
        sb.append(this.item);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", tag=");
        return UtilHelper.appendChar(sb, this.tag, ')');
    }

    public MutableRange(String tag, int i, Object obj, int i2) {
        this.item = obj;
        this.start = i;
        this.end = i2;
        this.tag = tag;
    }
}
