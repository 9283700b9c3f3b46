package com.callevex.android.inner;

/**
 * Empty abstract base type.
 */
public abstract class BaseMarker {}
