package com.callevex.android.inner;

/**
 * Marker interface with no methods; it adds no behavior.
 */
public interface Marker15 {}
