/*
 * Marker value: all instances equal one another and share hash code -2, keeping equals and
 * hashCode consistent.
 */
package com.callevex.android.inner;

public final class SentinelValue {

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SentinelValue) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return -2;
    }
}
