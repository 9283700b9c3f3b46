package com.callevex.android.inner;

/**
 * Shared companion instance, created once at class initialization.
 */
public abstract class CompanionHolder {
    public static final PlayMarkerClass Companion = new PlayMarkerClass();
}
