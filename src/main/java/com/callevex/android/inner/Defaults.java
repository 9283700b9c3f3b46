/*
 * Holds one shared DefaultsCompanion instance in a static field.
 */
package com.callevex.android.inner;

public abstract class Defaults {
    public static final DefaultsCompanion Companion = new DefaultsCompanion();
}
