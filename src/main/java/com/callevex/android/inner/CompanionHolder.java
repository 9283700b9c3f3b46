/*
 * Holds one shared HolderCompanion, created when the class is initialized.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder {
    public static final HolderCompanion Companion = new HolderCompanion();
}
