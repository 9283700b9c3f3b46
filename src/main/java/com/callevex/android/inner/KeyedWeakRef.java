/*
 * Weakly references a WeakTarget while strongly holding an extra key object next to it.
 */
package com.callevex.android.inner;

import java.lang.ref.WeakReference;

public final class KeyedWeakRef extends WeakReference {
    public final Object key;

    public KeyedWeakRef(WeakTarget target, Object obj) {
        super(target);
        this.key = obj;
    }
}
