/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.callevex.android.inner;

public interface Marker22 {
}
