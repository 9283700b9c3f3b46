package com.callevex.android.inner;

public final class Singleton {
    /**
     * Created eagerly when the class loads; the class holds no state.
     */
    public static final Singleton instance = new Singleton();
}
