/*
 * Declares a marker interface with no methods for types to implement.
 */
package com.callevex.android.inner;

public interface Marker3 {}
