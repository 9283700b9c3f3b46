package com.callevex.android.inner;

/**
 * Mutable single-slot holder. value starts null and can be reassigned.
 */
public final class ObjectHolder4 {
    public Object value;
}
