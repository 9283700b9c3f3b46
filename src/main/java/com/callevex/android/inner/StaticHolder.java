/*
 * Abstract holder exposing a single shared StaticHolderCompanion created when the class loads.
 */
package com.callevex.android.inner;

public abstract class StaticHolder {
    public static final StaticHolderCompanion Companion = new StaticHolderCompanion();
}
