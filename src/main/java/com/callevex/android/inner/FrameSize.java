/*
 * Width-by-height pair in which -1 marks an unset dimension; UNSET uses -1 for both, equality
 * compares both ints, and toString gives text such as 640x480.
 */
package com.callevex.android.inner;

public final class FrameSize {
    public static final FrameSize UNSET = new FrameSize(-1, -1);
    public final int width;
    public final int height;

    static {
        new FrameSize(0, 0);
        FieldKeys.fromIndex(0);
        FieldKeys.fromIndex(1);
    }

    public FrameSize(int width, int height) {
        // Accepts -1 and any value from 0 upward; -2 or lower fails the check.
        CollectionToArrayKt.require((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrameSize)) {
            return false;
        }
        FrameSize that = (FrameSize) o;
        return width == that.width && height == that.height;
    }

    @Override
    public final int hashCode() {
        // Swaps the halves of width and XORs height; width 1, height 2 gives 65536 ^ 2 = 65538.
        return ((width << 16) | (width >>> 16)) ^ height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
