/*
 * Exposes a settable IBinder as its binder; null until remote is assigned.
 */
package com.callevex.android.inner;

import android.os.IBinder;

public final class RemoteProxy implements RemoteCallbackInterface {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
