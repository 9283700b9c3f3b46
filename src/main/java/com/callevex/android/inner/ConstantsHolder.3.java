package com.callevex.android.inner;

/**
 * Abstract holder whose only member is the shared Companion instance.
 */
public abstract class ConstantsHolder {

    public static final ConstantsHolderCompanion Companion = new ConstantsHolderCompanion();
}
