/*
 * A cl6 that forwards e, f, l, s and v unchanged to the wrapped delegate, and also keeps the given
 * list, converted once through q63.p, in items.
 */
package com.callevex.android.inner;

import java.util.List;

public final class WrappedLoader implements cl6 {
    public final cl6 delegate;
    public final q63 items;

    public WrappedLoader(cl6 loader, List list) {
        this.delegate = loader;
        this.items = q63.p(list);
    }

    @Override
    public final long e() {
        return this.delegate.e();
    }

    @Override
    public final boolean f(o44 info) {
        return this.delegate.f(info);
    }

    @Override
    public final boolean l() {
        return this.delegate.l();
    }

    @Override
    public final long s() {
        return this.delegate.s();
    }

    @Override
    public final void v(long position) {
        this.delegate.v(position);
    }
}
