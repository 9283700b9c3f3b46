/*
 * Produces a sequence of ids: start first, then start plus increment each time, with the current
 * value and its optionally prefixed text form kept in fields. Integer.MIN_VALUE acts as the marker
 * for "no prefix" and for "nothing generated yet".
 */
package com.callevex.android.inner;

public final class IdGenerator {
    public String formattedId;
    public int   currentId;
    public final int start;

    public final String prefix;
    public final int    increment;

    public IdGenerator(int start, int increment) {
        this(Integer.MIN_VALUE, start, increment);
    }

    public IdGenerator(int prefix, int start, int increment) {
        this.start = start;
        this.increment = increment;
        // Example: prefix 7 gives "7/", so start 1 and increment 2 yield "7/1", then "7/3".
        this.prefix = (prefix != Integer.MIN_VALUE) ? (prefix + "/") : "";
        this.currentId = Integer.MIN_VALUE;
        this.formattedId = "";
    }

    public final void generateNewId() {
        int lastId = this.currentId;
        // The marker value means that no id exists yet, so the first call yields start. This also
        // means an id that reaches Integer.MIN_VALUE would restart the sequence.
        int nextId = lastId == Integer.MIN_VALUE ? this.start : lastId + this.increment;
        this.currentId = nextId;
        this.formattedId = prefix+nextId;
    }

    public final void checkIdGenerated() {
        if (this.currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
