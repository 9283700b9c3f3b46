/*
 * Holds one shared instance and a CompositionStrategy created with 28 when the class loads.
 */
package com.callevex.android.inner;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final CompositionStrategy defaultDispatcher;

    static {
        CompositionStrategy dispatcher = new CompositionStrategy(28);
        defaultDispatcher = dispatcher;
    }
}
