/*
 * Abstract class that holds one shared companion instance and nothing else.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder {
    public static final ConstantsHolderCompanion Companion = new ConstantsHolderCompanion();
}
