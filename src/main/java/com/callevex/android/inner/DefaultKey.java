/*
 * Singleton key: every DefaultKey equals every other one and hashes to the class's hash, so all
 * instances act as one key.
 */
package com.callevex.android.inner;

public final class DefaultKey extends KeyBase {
    public static final DefaultKey INSTANCE = new DefaultKey();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultKey;
    }

    @Override
    public final int hashCode() {
        return DefaultKey.class.hashCode();
    }
}
