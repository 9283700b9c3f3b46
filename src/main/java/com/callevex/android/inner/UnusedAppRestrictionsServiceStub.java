/*
 * Binder stub that unpacks incoming transactions and forwards them to a backport service.
 * Transaction 1 reads a callback binder, turns it into a callback object and hands that object to
 * the service. The descriptor query is answered directly, and every other code goes to Binder's
 * own handling.
 */
package com.callevex.android.inner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

public final class UnusedAppRestrictionsServiceStub extends Binder implements UnusedAppRestrictionsService
{
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsServiceStub(final UnusedAppRestrictionsBackportService service) {
        this.service = service;
        super();
        // attachInterface registers this object under the descriptor, so queryLocalInterface in
        // the same process returns it directly.
        this.attachInterface(this, UnusedAppRestrictionsService.descriptor);
    }
    
    @Override
    public final IBinder asBinder() {
        return (IBinder)this;
    }
    
    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        final String descriptor = UnusedAppRestrictionsService.descriptor;
        // Codes from 1 through 16777215 must carry this interface's token, and enforceInterface
        // throws if the parcel's token differs.
        if (1 <= n && n <= 16777215) {
            parcel.enforceInterface(descriptor);
        }
        // For this code the reply holds only the interface descriptor.
        if (n == 1598968902) {
            parcel2.writeString(descriptor);
            return true;
        }
        if (n == 1) {
            final IBinder strongBinder = parcel.readStrongBinder();
            UnusedAppRestrictionsCallback unusedAppRestrictionsCallbackProxy;
            if (strongBinder == null) {
                unusedAppRestrictionsCallbackProxy = null;
            }
            else {
                // A binder from this process yields its local callback object directly, while a
                // remote one is wrapped in a proxy that keeps the binder. A null binder means no
                // callback, and the transaction still returns true without calling the service.
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface(UnusedAppRestrictionsCallback.descriptor);
                if (queryLocalInterface != null && queryLocalInterface instanceof UnusedAppRestrictionsCallback) {
                    unusedAppRestrictionsCallbackProxy = (UnusedAppRestrictionsCallback)queryLocalInterface;
                }
                else {
                    final UnusedAppRestrictionsCallbackProxy proxy = new UnusedAppRestrictionsCallbackProxy();
                    proxy.remote = strongBinder;
                    unusedAppRestrictionsCallbackProxy = proxy;
                }
            }
            if (unusedAppRestrictionsCallbackProxy == null) {
                return true;
            }
            this.service.a(unusedAppRestrictionsCallbackProxy);
            return true;
        }
        else {
            return super.onTransact(n, parcel, parcel2, n2);
        }
    }
}
