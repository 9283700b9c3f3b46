/*
 * Holds one mutable value; toString gives its string form, or "null" when unset.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class ValueHolder5 implements Serializable {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
