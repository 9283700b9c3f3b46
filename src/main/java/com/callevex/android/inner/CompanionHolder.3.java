package com.callevex.android.inner;

public abstract class CompanionHolder {
    /**
     * One shared companion instance, created when this class initialises.
     */
    public static final HolderCompanion Companion = new HolderCompanion();
}
