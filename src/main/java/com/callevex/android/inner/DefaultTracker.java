/*
 * Singleton subclass of ChangedFlags, exposed through the shared INSTANCE field.
 */
package com.callevex.android.inner;

public final class DefaultTracker extends ChangedFlags {
    public static final DefaultTracker INSTANCE = new DefaultTracker();
}
