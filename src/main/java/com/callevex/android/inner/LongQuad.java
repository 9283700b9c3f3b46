/*
 * Holds four long values, compared position by position with Color2.isSameColor rather than plain
 * ==.
 */
package com.callevex.android.inner;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof LongQuad)) {
            return false;
        }
        LongQuad other = (LongQuad) obj;
        return Color2.isSameColor(this.first, other.first) && Color2.isSameColor(this.second, other.second) && Color2.isSameColor(this.third, other.third) && Color2.isSameColor(this.fourth, other.fourth);
    }

    @Override
    public final int hashCode() {
        NoOp companion = Color2.Companion;
        // Folds the four values in order with multiplier 31. The first value's hash is multiplied
        // by 31, the second and third are mixed in through MiscUtil.hashLong, and the fourth
        // value's hash is added last.
        return Long.hashCode(this.fourth) + MiscUtil.hashLong(MiscUtil.hashLong(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
