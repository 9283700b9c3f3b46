/*
 * Implements o05 with a position and a limit. q returns the pending limit once, encoded as -(limit
 * + 2), and then -1 until u sets a new limit from the sample table. n requires a position other
 * than -1.
 */
package com.callevex.android.inner;

public final class SeekableSampleSource implements o05 {
public long position;
public Object source;
public Object sampleTable;
public long limit;

public SeekableSampleSource() {
    super();
}

public SeekableSampleSource(long position, int length) {
    boolean noSource = this.source == null;
    or8.z(noSource);
    this.position = position;
    this.limit = ((long) length) + position;
}

public SeekableSampleSource(String source, byte[] sampleTable, long position, long limit) {
    super();
    this.source = source;
    this.sampleTable = sampleTable;
    this.position = position;
    this.limit = limit;
}

/**
 * Falls back to first when second is zero. For example, first 100 and second 200 give 100/4 +
 * 200/4*3 = 25 + 150 = 175, using integer division.
 */
public static final long calculateBytes(SeekableSampleSource instance, long first, long second) {
    instance.getClass();
    // A quarter of the first value plus three quarters of the second
    return second == 0L ? first : first / 4L + second / 4L * 3L;
}

@Override
public xi6 n() {
    boolean hasPosition = this.position != -1L;
    or8.z(hasPosition);
    yd2 metadata = (yd2) this.source;
    return new h70(1, this.position, metadata);
}

@Override
public long q(v92 input) {
    long limit = this.limit;
    if (limit >= 0L) {
        this.limit = -1L;
        // For example, a limit of 10 returns -12 and a limit of 0 returns -2, so every result
        // stays apart from the -1 meaning nothing pending.
        return -(limit + 2L);
    }
    return -1L;
}

@Override
public void u(long target) {
    long[] table = (long[]) ((es8) this.sampleTable).b;
    // Stores the table entry picked by j58.f for target, with flag true, as the next limit.
    this.limit = table[j58.f(table, target, true)];
}
}
