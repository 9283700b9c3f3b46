/*
 * Wraps a DelegateFunction so that holders compare by their function: any object that is both
 * SamInterface and KoProvider is equal when its provide() result equals key.
 */
package com.callevex.android.inner;

import kotlin.Function;
public final class KeyHolder implements SamInterface, KoProvider {
    public final DelegateFunction key;

    public KeyHolder(DelegateFunction key) {
        this.key = key;
    }

    @Override
    public final Function provide() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SamInterface) && (obj instanceof KoProvider) && this.key.equals(((KoProvider) obj).provide());
    }

    @Override
    public final int hashCode() {
        // Hashes by key alone, consistent with equals comparing only the provided function.
        return this.key.hashCode();
    }
}
