/*
 * Declares an empty marker interface with no methods.
 */
package com.callevex.android.inner;

public interface SkitMarker {
}
