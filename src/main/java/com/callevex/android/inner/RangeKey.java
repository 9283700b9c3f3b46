/*
 * Provides an equality key over two int bounds. The only constructor sets both to zero and the
 * fields are final, so every instance equals every other.
 */
package com.callevex.android.inner;

public final class RangeKey {
    public static final int DEFAULT;
    public final int end;
    public final int start;

    static {
        DEFAULT = 0;
        // The results of these four calls are discarded.
        Constants.of(0);
        Constants.of(1);
        Constants.of(2);
        Constants.of(3);
    }

    public RangeKey(ConstructorMarker marker) {
        this.start = 0;
        this.end = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangeKey)) {
            return false;
        }
        RangeKey rangeKey = (RangeKey) obj;
        return this.start == rangeKey.start && this.end == rangeKey.end;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike. With both bounds zero this
        // gives 16337 * 31 * 31 = 15699857.
        return (((16337 + this.start) * 31) + this.end) * 31;
    }
}
