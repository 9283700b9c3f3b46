/*
 * Abstract base whose subclasses implement the abstract operations on CompositionHandle,
 * EffectContext and table sets. b, k, m and n do nothing by default, and f returns
 * EmptyLocalValues.EMPTY, so subclasses override these only when they need to.
 */
package com.callevex.android.inner;

import java.util.Set;

public abstract class CompositionContext {
    public abstract void a(CompositionHandle composition, ComposableContent content);

    public void b() {
    }

    public abstract boolean c();

    public abstract boolean d();

    public abstract boolean e();

    public LocalValueMap f() {
        return EmptyLocalValues.EMPTY;
    }

    public abstract int g();

    public abstract EffectContext h();

    public abstract void i(CompositionHandle composition);

    public abstract void j(Set tables);

    public void k(ComposerInstance composer) {
    }

    public abstract void l(CompositionHandle composition);

    public void m() {
    }

    public void n(ComposerState state) {
    }

    public abstract void o(CompositionHandle composition);
}
