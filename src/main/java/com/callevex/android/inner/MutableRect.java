/*
 * Holds a mutable float rectangle that can be clipped in place, tested for emptiness and printed
 * with formatted coordinates.
 */
package com.callevex.android.inner;

public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Clips the rectangle to its overlap with the given bounds. For example, (0,0,10,10) clipped
     * by (5,-2,20,8) becomes (5,0,10,8). Disjoint input leaves left >= right or top >= bottom.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * Zero width or zero height also counts as empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + CoroutineLauncher.formatDecimal(this.left) + ", " + CoroutineLauncher.formatDecimal(this.top) + ", " + CoroutineLauncher.formatDecimal(this.right) + ", " + CoroutineLauncher.formatDecimal(this.bottom) + ')';
    }
}
