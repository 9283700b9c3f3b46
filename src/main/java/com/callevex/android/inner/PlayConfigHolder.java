package com.callevex.android.inner;

/**
 * Abstract holder whose only member is the shared static Companion instance.
 */
public abstract class PlayConfigHolder {
    public static final PlayConfigHolderCompanion Companion = new PlayConfigHolderCompanion();
}
