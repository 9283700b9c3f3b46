/*
 * Holds one shared CoroutineContextType, taken from MainDispatchers.a when the class is
 * initialized.
 */
package com.callevex.android.inner;

public abstract class DefaultSettings {
    public static final CoroutineContextType defaultConfig;

    static {
        kk1 auxiliaryDispatcher = DispatchersHolder.a;
        defaultConfig = MainDispatchers.a;
    }
}
