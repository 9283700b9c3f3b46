/*
 * Mutable serializable box for a long whose toString prints the number.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
