package com.callevex.android.inner;

/**
 * Holds no state; the one shared instance is INSTANCE.
 */
public final class SharedHelper {
    public static final SharedHelper INSTANCE = new SharedHelper();
}
