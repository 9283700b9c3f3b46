/*
 * Wraps a w87 delegate and shifts its time axis by offset. Queries by time subtract offset before
 * asking the delegate, and times the delegate returns by index get offset added back, so callers
 * see the delegate's times moved later by offset. kind, fixed by the constructor, picks where n()
 * hands the object back.
 */
package com.callevex.android.inner;

import java.util.List;

public final class OffsetDelegatingStream extends mg1 implements w87 {

    public final int kind;
    public Object source;
    public w87 delegate;
    public long offset;

    public OffsetDelegatingStream() {
        this.kind = 0;
    }
    public OffsetDelegatingStream(nm1 source) {
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final int a(long timeMs) {
        // Example: with offset 1000, timeMs 1500 queries the delegate at 500, and c turns a
        // delegate time of 500 back into 1500.
        return delegate.a(timeMs - offset);
    }

    @Override
    public final long c(int index) {
        return delegate.c(index) + offset;
    }

    @Override
    public final List d(long timeMs) {
        return delegate.d(timeMs - offset);
    }

    @Override
    public final int e() {
        return delegate.e();
    }

    @Override
    public final void m() {
        // Clears the inherited b, c and d and drops the delegate. Calls that need the delegate
        // throw a NullPointerException until one is set again.
        b = 0;
        c = 0L;
        d = false;
        delegate = null;
    }

    @Override
    public final void n() {
        // Kind 0 resets itself before joining the decoder's list b; kind 1 passes itself to the
        // source's m. The no-argument constructor leaves source null, so kind 0 needs source set
        // to a SwitchDelegate first.
        switch (kind) {
            case 0:
                zq0 decoder = (zq0)((SwitchDelegate)source).target;
                decoder.getClass();
                m();
                decoder.b.add(this);
                break;
            case 1:
                ((nm1) source).m(this);
                break;
        }
    }

}
