package com.callevex.android.inner;

/**
 * Declares no members. Any meaning comes from the type alone.
 */
public final class EmptyMarker {}
