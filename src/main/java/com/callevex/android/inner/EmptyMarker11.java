/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.callevex.android.inner;

public interface EmptyMarker11 {
}
