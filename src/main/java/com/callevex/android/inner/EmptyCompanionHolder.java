/*
 * Holds a single companion instance that is created when the class loads.
 */
package com.callevex.android.inner;

public abstract class EmptyCompanionHolder {
    public static final zn7 Companion = new zn7();
}
