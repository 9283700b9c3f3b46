/*
 * Abstract Binder base for RemoteInterface with version 0, set in a static block so it is not a
 * compile-time constant.
 */
package com.callevex.android.inner;

import android.os.Binder;

public abstract class BinderStub extends Binder implements RemoteInterface {
    public static final int INTERFACE_VERSION;

    static {
        INTERFACE_VERSION = 0;
    }
}
