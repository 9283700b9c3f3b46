/*
 * Exposes one shared DefaultsCompanion instance, created when the class is first initialized.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder2 {

    public static final DefaultsCompanion Companion = new DefaultsCompanion();
}
