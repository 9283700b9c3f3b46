package com.callevex.android.inner;

/**
 * Marker interface that adds nothing to `Marker`.
 */
public interface ExtendedMarker2 extends Marker {}
