/*
 * Single-method predicate that reports whether a given object matches.
 */
package com.callevex.android.inner;

public interface ObjectFilter {
    boolean matches(Object value);
}
