/*
 * Holds one shared ComposableContent built around DefaultContentBlock's instance.
 */
package com.callevex.android.inner;

public abstract class DefaultStyles {
    public static final ComposableContent DEFAULT = new ComposableContent(-2083183182, DefaultContentBlock.INSTANCE, false);
}
