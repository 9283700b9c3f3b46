/*
 * Declares an empty interface with no methods for types to implement.
 */
package com.callevex.android.inner;

public interface MarkerInterface8 {
}
