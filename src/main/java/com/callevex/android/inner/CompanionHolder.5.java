package com.callevex.android.inner;

/**
 * Holds one shared Companion, created when the class loads.
 */
public abstract class CompanionHolder {
    public static final CompanionHolderCompanion Companion = new CompanionHolderCompanion();
}
