/*
 * Delays another TimedVectorSpec by a fixed amount: before delay elapses the value stays
 * initialValue and the velocity initialVelocity, and after it the delegate is evaluated at the
 * time minus delay. duration adds delay, so with delay 100 a delegate lasting 300 reports 400, and
 * a query at 150 reads the delegate at 50.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class OffsetTemporalRules implements TimedVectorSpec {
    public final TimedVectorSpec delegate;

    public final long delay;

    public OffsetTemporalRules(TimedVectorSpec delegate, long delay) {
        this.delegate = delegate;
        this.delay = delay;
    }

    @Override
    public final wt velocityAt(long j, wt initialValue, wt targetValue, wt initialVelocity) {
        long j2 = this.delay;
        return j < j2 ? initialVelocity : this.delegate.velocityAt(j - j2, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final boolean isEndless() {
        return this.delegate.isEndless();
    }

    @Override
    public final long duration(wt initialValue, wt targetValue, wt initialVelocity) {
        return this.delegate.duration(initialValue, targetValue, initialVelocity) + this.delay;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality uses delay and delegate, and hashCode combines the same two fields, so equal
        // instances hash alike.
        if (!(obj instanceof OffsetTemporalRules)) {
            return false;
        }
        OffsetTemporalRules offsetTemporalRules = (OffsetTemporalRules) obj;
        return offsetTemporalRules.delay == this.delay && Objects.equals(offsetTemporalRules.delegate, this.delegate);
    }

    @Override
    public final wt valueAt(long j, wt initialValue, wt targetValue, wt initialVelocity) {
        long j2 = this.delay;
        return j < j2 ? initialValue : this.delegate.valueAt(j - j2, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.delay) + this.delegate.hashCode() * 31;
    }
}
