/*
 * Holds one shared LocalProvider created from CompositionLocalDefault2.defaultFactory at class
 * load.
 */
package com.callevex.android.inner;

public abstract class DefaultsHolder3 {
    public static final LocalProvider defaultProvider = new LocalProvider(CompositionLocalDefault2.defaultFactory);
}
