/*
 * Holds one shared companion instance, created when the class is initialised.
 */
package com.callevex.android.inner;

public abstract class ConstraintsHolder {
    public static final ConstraintsHolderCompanion Companion = new ConstraintsHolderCompanion();
}
