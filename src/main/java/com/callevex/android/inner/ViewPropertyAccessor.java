/*
 * Reads, writes and compares one per-view property, chosen by variant. Variant 0 handles a flag, 1
 * a text value, and any other value an alternate flag. The constructor fills the inherited
 * TagIterator fields from its arguments. All three overrides switch on the same variant, so one
 * accessor always handles a single property kind.
 */
package com.callevex.android.inner;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends TagIterator {
    public final int variant;

    public ViewPropertyAccessor(int i, Class cls, int i2, int i3, int i4) {
        super(0);
        this.variant = i4;
        this.cursor = i;
        this.collection = cls;
        this.expectedModCount = i2;
        this.lastReturned = i3;
    }

    @Override
    public final Object readTag(View view) {
        switch (this.variant) {
            case 0:
                return ViewFlags.readFlag(view);
            case 1:
                return ViewFlags.readText(view);
            default:
                return ViewFlags.readFlagAlt(view);
        }
    }

    @Override
    public final void writeTag(View view, Object value) {
        switch (this.variant) {
            case 0:
                // The casts throw ClassCastException if the value's type does not match the
                // variant.
                ViewFlags.writeFlag(view, (Boolean) value);
                break;
            case 1:
                ViewFlags.writeText(view, (CharSequence) value);
                break;
            default:
                ViewFlags.writeFlagAlt(view, (Boolean) value);
                break;
        }
    }

    // Returns true when the two values differ; a null Boolean counts as false.
    @Override
    public final boolean valuesEqual(Object a, Object b) {
        switch (this.variant) {
            case 0: {
                Boolean first = (Boolean) a;
                Boolean second = (Boolean) b;
                return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
            }
            case 1: {
                // TextUtils.equals treats two nulls as equal and otherwise compares characters,
                // and the result is then negated.
                return !TextUtils.equals((CharSequence) a, (CharSequence) b);
            }
        }
        // Variants other than 0 and 1 use the same null-as-false Boolean comparison as variant 0.
        Boolean first = (Boolean) a;
        Boolean second = (Boolean) b;
        return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
    }
}
