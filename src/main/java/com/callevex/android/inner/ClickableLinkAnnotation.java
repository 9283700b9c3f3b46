/*
 * Represents a clickable link annotation as a value made of a tag and an optional style, compared
 * and hashed by both but printed by tag alone.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClickableLinkAnnotation extends LinkAnnotationBase {
    public final String tag;
    public final Quadruple style;

    public ClickableLinkAnnotation(String tag, Quadruple style) {
        this.tag = tag;
        this.style = style;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickableLinkAnnotation)) return false;
        ClickableLinkAnnotation obj = (ClickableLinkAnnotation) other;
        if (!Intrinsics.areEqual(tag, obj.tag)) return false;
        if (!Intrinsics.areEqual(style, obj.style)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The tag must not be null, or this throws; with a tag hash of 1 and no style, the result
        // is (31 + 0) * 31 = 961.
        int h = tag.hashCode() * 31;
        Quadruple s = style;
        return (h + (s == null ? 0 : s.hashCode())) * 31;
    }

    @Override
    public String toString() {
        return UtilHelper.appendChar(new StringBuilder("LinkAnnotation.Clickable(tag="), tag, ')');
    }
}
