package com.callevex.android.inner;

public abstract class ObjectHolder {
    /**
     * Only member is this static Companion, created once at class load.
     */
    public static final ObjectHolderCompanion Companion = new ObjectHolderCompanion();
}
