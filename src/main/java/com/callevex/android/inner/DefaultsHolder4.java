/*
 * Exposes one shared DefaultsCompanion instance through a static field.
 */
package com.callevex.android.inner;

public abstract class DefaultsHolder4 {
    public static final DefaultsCompanion Companion = new DefaultsCompanion();
}
