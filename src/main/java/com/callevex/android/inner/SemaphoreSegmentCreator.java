/*
 * A two-argument function reference, shared through ORIGIN. Its invoke builds a new wk6 from a
 * long id and a previous wk6, passing 0 as the third argument.
 */
package com.callevex.android.inner;

public final class SemaphoreSegmentCreator extends hp2 implements jo2 {
    public static final SemaphoreSegmentCreator ORIGIN = new SemaphoreSegmentCreator(2, vk6.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Number, or this cast throws.
        long segmentId = ((Number) p0).longValue();
        wk6 segQueueSeg = (wk6) p1;
        int i = vk6.a;
        return new wk6(segmentId, segQueueSeg, 0);
    }
}
