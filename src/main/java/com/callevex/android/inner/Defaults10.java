/*
 * Holds one static ValueHolder, created at class load and seeded with
 * CompositionLocalDefault.INSTANCE.
 */
package com.callevex.android.inner;

public abstract class Defaults10 {
    public static final ValueHolder defaultStore = new ValueHolder(CompositionLocalDefault.INSTANCE);
}
