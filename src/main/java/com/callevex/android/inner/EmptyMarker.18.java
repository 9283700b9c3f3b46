package com.callevex.android.inner;

/**
 * Has no members and carries no state or behaviour of its own.
 */
public final class EmptyMarker {}
