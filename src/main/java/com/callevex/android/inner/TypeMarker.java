/*
 * Empty marker interface that adds no methods, only a type that code can check with instanceof.
 */
package com.callevex.android.inner;

public interface TypeMarker {}
