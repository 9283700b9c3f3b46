package com.callevex.android.inner;

/**
 * Empty class; only its identity as a type is used.
 */
public final class EmptyMarker {}
