/*
 * Abstract HolderBase subtype that exposes one shared static companion instance.
 */
package com.callevex.android.inner;

public abstract class BaseCompanionHolder extends HolderBase {
    public static final BaseCompanionHolderCompanion Companion = new BaseCompanionHolderCompanion();
}
