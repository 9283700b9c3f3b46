package com.callevex.android.inner;

/**
 * Has no members, so instances carry no state and differ only by identity.
 */
public final class EmptyMarker {}
