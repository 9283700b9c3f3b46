/*
 * Mutable pair of a text value and a long timestamp.
 */
package com.callevex.android.inner;

public final class TimestampedString {
    public String text;
    public long timestamp;
}
