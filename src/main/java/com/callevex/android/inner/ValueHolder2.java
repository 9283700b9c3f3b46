/*
 * Wraps a value along with a callback list and closed and dirty flags. Equality and hash depend
 * only on the wrapped value, so two holders of equal values are equal whatever their flags or
 * callbacks.
 */
package com.callevex.android.inner;

public final class ValueHolder2 {
    public CallbackList callbacks = new CallbackList();
    public boolean closed;
    public boolean dirty;
    public final Object value;

    public ValueHolder2(Object obj) {
        this.value = obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass never matches because the class check is exact. A null wrapped value throws
        // here and in hashCode.
        return obj != null && getClass() == obj.getClass() && this.value.equals(((ValueHolder2) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }
}
