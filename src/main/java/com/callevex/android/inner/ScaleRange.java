/*
 * Parsed element holding a start and an end number. The constructor throws ParseException2 before
 * assigning if either is out of range, for example 11. A start above the end is accepted.
 */
package com.callevex.android.inner;

/**
 * 两个数都必须介于 0 和 10 之间.
 */
public final class ScaleRange extends ParsedElement {
    public final int start;
    public final int end;

    public ScaleRange(int index, int startNumber, int endNumber) throws ParseException2 {
        super(index, 2);
        if (startNumber < 0 || startNumber > 10) {
            throw ParseException2.create();
        }
        if (endNumber < 0 || endNumber > 10) {
            throw ParseException2.create();
        }
        start = startNumber;
        end = endNumber;
    }
}
