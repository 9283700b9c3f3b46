/*
 * Holds an immutable pair of int bounds, checked on construction, with value-based equality,
 * hashing and a readable text form.
 */
package com.callevex.android.inner;

public final class Interval {
    public final int end;
    public final int start;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        // Start must be at least 0 and end at least start; start equal to end is allowed, for
        // example (3, 3).
        if (start < 0) {
            throw new IllegalArgumentException("negative start index");
        } else if (end < start) {
            throw new IllegalArgumentException("end index greater than start");
        }

    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval interval = (Interval) obj;
        return this.start == interval.start && this.end == interval.end;
    }

    public int hashCode() {
        // Example: start 2 and end 5 give 2 * 31 + 5 = 67.
        return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Interval(start=");
        sb.append(this.start);
        sb.append(", end=");
        // The end value and the closing parenthesis are added by EnumNames.appendIntAndChar, whose
        // result is returned as the text.
        return EnumNames.appendIntAndChar(sb, this.end, ')');
    }
}
