package com.callevex.android.inner;

/**
 * Has no fields or methods, so instances differ only by identity.
 */
public final class EmptyMarker { }
