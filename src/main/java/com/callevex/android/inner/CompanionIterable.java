package com.callevex.android.inner;

public abstract class CompanionIterable implements Iterable, MutableEntry {
    /**
     * One shared IterableCompanion, created when this class initializes.
     */
    public static final IterableCompanion Companion = new IterableCompanion();
}
