/*
 * Abstract class holding one shared companion instance, created when the class is initialized.
 */
package com.callevex.android.inner;

public abstract class SharedHolder {
    public static final SharedHolderCompanion Companion = new SharedHolderCompanion();
}
