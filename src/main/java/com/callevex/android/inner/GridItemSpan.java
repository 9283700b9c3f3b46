/*
 * Wraps one long value; equality and hash code depend only on packedValue, e.g. 5 prints as
 * "GridItemSpan(packedValue=5)".
 */
package com.callevex.android.inner;

public final class GridItemSpan {
	public final long packedValue;

	public GridItemSpan( long packedValue) {
		this.packedValue = packedValue;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.packedValue);
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof GridItemSpan)) {
			return false;
		} else {
			return this.packedValue == ((GridItemSpan)other).packedValue;
		}
	}

	@Override
	public final String toString() {
		return "GridItemSpan(packedValue=" + this.packedValue + ")";
	}
}
