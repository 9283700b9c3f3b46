/*
 * Immutable set of four integer edge insets with value equality over all four fields.
 */
package com.callevex.android.inner;

public final class Insets2 {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int hashCode() {
        // Combines left, top, right and bottom with multiplier 31 in that order. Insets (1,2,3,4)
        // give ((1*31+2)*31+3)*31+4 = 31810.
        return (((((Integer.hashCode(this.left) * 31) + Integer.hashCode(this.top)) * 31) + Integer.hashCode(this.right)) * 31) + Integer.hashCode(this.bottom);
    }

    public String toString() {
        return "InsetsValues(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Insets2)) {
            return false;
        }
        Insets2 insets2 = (Insets2) obj;
        // Equal only when all four edges match, which is consistent with hashCode.
        if (this.left == insets2.left && this.top == insets2.top && this.right == insets2.right && this.bottom == insets2.bottom) {
            return true;
        }
        return false;
    }
}
