/*
 * Shared singleton sequence: a(count) ignores count and returns the same instance, and iterator()
 * always returns b42.a.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class j42 implements ItemSequence, rz1 {
    public static final j42 a = new j42();

    @Override
    public final ItemSequence a(int count) {
        return a;
    }

    @Override
    public final Iterator iterator() {
        return b42.a;
    }
}
