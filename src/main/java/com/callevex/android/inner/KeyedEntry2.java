/*
 * Pairs a key with a Callback provider. Equality and hash code use only the key, so two entries
 * with equal keys but different providers are equal.
 */
package com.callevex.android.inner;

public final class KeyedEntry2 {

    public final Object key;
    public final Callback provider;

    public KeyedEntry2(Object key, Callback provider) {
        this.key = key;
        this.provider = provider;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || KeyedEntry2.class != obj.getClass()) {
            return false;
        }
        KeyedEntry2 pair = (KeyedEntry2) obj;
        if (!key.equals(pair.key)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return key.hashCode();
    }
}
