/*
 * Exposes one shared instance of itself, created eagerly when the class loads.
 */
package com.callevex.android.inner;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
