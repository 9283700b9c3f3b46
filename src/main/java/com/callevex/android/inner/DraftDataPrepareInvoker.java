/*
 * Routes a failure code and message to one of four proxy handlers chosen by kind: 0
 * reportOnlineDraftFail, 1 reportResDraftFailForOnline, 2 reportResDraftFail, and any other value
 * handleBgmFailure.
 */
package com.callevex.android.inner;

import com.selvinor.three.dimen.WorkEditDataPrepareProxy;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$invokeDraftDataPrepare$1;

public final class DraftDataPrepareInvoker implements TwoArgInvoker
{
    public final int kind;
    public final WorkEditDataPrepareProxy proxy;
    public DraftDataPrepareInvoker(final WorkEditDataPrepareProxy proxy, final int kind) {
        super();
        this.kind = kind;
        this.proxy = proxy;
    }
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The casts run before the switch for every kind, so the first argument must be a non-null
        // Integer and the second a String or null.
        final int intValue = (Integer)o;
        final String s = (String)o2;
        switch (kind) {
            default: {
                return WorkEditDataPrepareProxy$invokeDraftDataPrepare$1.handleBgmFailure(this.proxy, intValue, s);
            }
            case 2: {
                return WorkEditDataPrepareProxy.reportResDraftFail(this.proxy, intValue, s);
            }
            case 1: {
                return WorkEditDataPrepareProxy.reportResDraftFailForOnline(this.proxy, intValue, s);
            }
            case 0: {
                return WorkEditDataPrepareProxy.reportOnlineDraftFail(this.proxy, intValue, s);
            }
        }
    }
}
