/*
 * Immutable bundle of one flow's settings, all filled in once by the constructor. The constructor
 * copies its arguments into final fields. It then builds a FlowSession that points back to this
 * state as its owner and holds the same enabled flag, source, sink and policy. packOffsets uses
 * slotCount, the length of the policy's slot array, to pack an item's start and end positions into
 * one long.
 */
package com.callevex.android.inner;

import java.util.List;

public final class FlowState {
    public final FlowContext context;
    public final int slotCount;

    public final FlowSink sink;

    public final FlowSession session;

    public final FlowSource source;
    public final long stateFlags;
    public final int sizeLimit;
    public final FlowDefinition policy;
    public final long timeoutMillis;
    public final boolean enabled;
    public final int maxCount;
    public final int retryCount;
    public final Object entries;
    public final FlowConfig config;
    public final int flags;


    public FlowState(FlowConfig input,
                     List entries,
                     FlowSource endPoint,
                     FlowDefinition definition,
                     long timeoutMillis,
                     boolean enabled,
                     FlowSink sink,
                     int maxCount,
                     long stateFlags,
                     int retryCount,
                     int sizeLimit,
                     int flags,
                     ContextScope scope,
                     ExceptionHandler exceptionHandler) {
        this.config = input;
        this.entries = entries;
        this.source = endPoint;
        this.policy = definition;
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
        this.sink = sink;
        this.maxCount = maxCount;
        this.stateFlags = stateFlags;
        this.retryCount = retryCount;
        this.sizeLimit = sizeLimit;
        this.flags = flags;

        FlowSession session = new FlowSession();
        session.owner = this;
        session.enabled = enabled;
        session.source = endPoint;
        session.sink = sink;
        session.policy = definition;

        this.session = session;
        // input and definition must be non-null, because context is read from the config and
        // slotCount from the policy's slots.
        this.context = input.context;

        this.slotCount = definition.slots.length;
    }


    /**
     * 将起始位置与结束位置打包为一个 long：低 32 位为起始位置加跨度，高 32 位为起始位置。
     * 占满整行的条目从 0 开始，跨度为全部槽位数。
     */
    public final long packOffsets(FlowSource d, int policyId, int cap) {
        boolean buffered = d.content.spanProvider.isFullSpan(policyId);
        // Example: a non-full item with cap 3 starts at 3 with span 1, so the low half is 4 and
        // the high half is 3. A full item with 4 slots gives low 4 and high 0.
        int offsetTime = buffered ? this.slotCount : 1;
        int overflow = buffered ? 0 : cap;

        long encodedOffset = (long)(offsetTime + overflow) & 4294967295L | (long)overflow << 32;
        return encodedOffset;
    }
}
