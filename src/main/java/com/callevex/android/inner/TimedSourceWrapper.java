/*
 * SpecSource wrapper that builds the delegate's spec and wraps the result in OffsetTemporalRules
 * with the stored timeoutMillis. Equality and hashing use both the delegate and the timeout, so
 * two wrappers match only when both agree.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class TimedSourceWrapper implements SpecSource {
    public final SpecSource delegate;
    public final long timeoutMillis;

    public TimedSourceWrapper(BoundedSpecSource source, long j) {
        this.delegate = source;
        this.timeoutMillis = j;
    }

    @Override // com.callevex.android.inner.SpecSource
    public final BuiltSpec build(gv7 converter) {
        BuiltSpec built = this.delegate.build(converter);
        return new OffsetTemporalRules(built, this.timeoutMillis);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TimedSourceWrapper)) {
            return false;
        }
        TimedSourceWrapper other = (TimedSourceWrapper) obj;
        return other.timeoutMillis == this.timeoutMillis && Intrinsics.areEqual(other.delegate, this.delegate);
    }

    @Override
    public final int hashCode() {
        // Example: a delegate hash of 2 and a timeout of 5 give 2 × 31 + 5 = 67.
        return Long.hashCode(this.timeoutMillis) + (this.delegate.hashCode() * 31);
    }
}
