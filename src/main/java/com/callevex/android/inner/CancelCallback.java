/*
 * Forwards a CancellationSignal cancel to one of two host types chosen by $id. Id 0 calls
 * finish(null) on a ModeErrorHandler, and any other id pushes nj7.b to a PayCallbackState's range
 * callback.
 */
package com.callevex.android.inner;

import android.os.CancellationSignal;

public final class CancelCallback implements CancellationSignal.OnCancelListener {

    public final int $id;
    public final Object host;

    public CancelCallback(Object obj, int i) {
        this.$id = i;
        this.host = obj;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        switch ($id) {
            case 0:
                ModeErrorHandler modeErrorHandler = (ModeErrorHandler) this.host;
                modeErrorHandler.finish(null);
                return;
            default:
                PayCallbackState payCallbackState = (PayCallbackState) this.host;
                if (payCallbackState != null) {
                    RangeCallback rangeCallback = payCallbackState.rangeCallback;
                    if (rangeCallback != null) {
                        rangeCallback.onRangeChanged(nj7.b);
                    }
                    // The range callback is read again, so if onRangeChanged clears it,
                    // onRangeCommitted is skipped. A null host or callback makes the cancel do
                    // nothing.
                    RangeCallback rangeCallback2 = payCallbackState.rangeCallback;
                    if (rangeCallback2 != null) {
                        rangeCallback2.onRangeCommitted(nj7.b);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
