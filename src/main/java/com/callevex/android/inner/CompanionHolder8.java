/*
 * Holds only a static shared HolderCompanion instance named Companion; nothing else is declared.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder8 {
    public static final HolderCompanion Companion = new HolderCompanion();
}
