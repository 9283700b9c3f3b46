/*
 * Holds one key and the two values that collided under it, and builds the duplicate-key error
 * message for them.
 */
package com.callevex.android.inner;

public final class KeyValueTriple {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public KeyValueTriple(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }


    public final IllegalArgumentException createDuplicateKeyException() {
        Object key = this.key;
        // Example: key "a" with values 1 and 2 gives "Multiple entries with same key: a=1 and
        // a=2".
        return new IllegalArgumentException(new StringBuilder().append("Multiple entries with same key: ").append(key).append("=").append(this.firstValue).append(" and ").append(key).append("=").append(this.secondValue).toString());
    }
}
