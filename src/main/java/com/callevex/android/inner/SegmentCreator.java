/*
 * A shared, stateless two-argument function that builds a SemaphoreSegment from an id and the
 * previous segment. INSTANCE hands its arity, owner class, name and JVM signature to hp2.
 */
package com.callevex.android.inner;

public final class SegmentCreator extends hp2 implements jo2 {
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * The id can be any Number and is read with longValue, and every new segment gets 0 as its
     * third constructor argument.
     */
    @Override
    public final Object invoke(Object id, Object prev) {
        long id2 = ((Number) id).longValue();
        SemaphoreSegment prev2 = (SemaphoreSegment) prev;
        int i = SemaphoreConstants.a;
        return new SemaphoreSegment(id2, prev2, 0);
    }
}
