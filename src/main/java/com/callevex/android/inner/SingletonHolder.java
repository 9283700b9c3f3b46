/*
 * Exposes one shared instance through INSTANCE, typed as a SingletonType.
 */
package com.callevex.android.inner;

public final class SingletonHolder implements SingletonType {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
