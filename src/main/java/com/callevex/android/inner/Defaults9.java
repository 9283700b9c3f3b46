/*
 * Holds one shared DefaultsCompanion, created when the class initializes.
 */
package com.callevex.android.inner;

public abstract class Defaults9 {

    public static final DefaultsCompanion Companion = new DefaultsCompanion();
}
