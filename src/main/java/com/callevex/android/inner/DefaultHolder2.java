/*
 * Exposes one shared instance through INSTANCE and holds no state.
 */
package com.callevex.android.inner;

public final class DefaultHolder2 {
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
