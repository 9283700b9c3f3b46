/*
 * Holds one shared instance in INSTANCE and declares no other members.
 */
package com.callevex.android.inner;

public final class DefaultInstances {
    public static final DefaultInstances INSTANCE = new DefaultInstances();
}
