/*
 * Zero-argument function bound to an AlbumGoogleBuyProxy; when invoked it returns the result of
 * one of two static lookups on that proxy, chosen by the case index fixed at construction.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.album.preview.buy.google.AlbumGoogleBuyProxy;

public final class AlbumBuyProxySupplier implements Function0 {
    public final int caseIndex;
    public final AlbumGoogleBuyProxy proxy;

    public AlbumBuyProxySupplier(AlbumGoogleBuyProxy albumGoogleBuyProxy, int i) {
        this.caseIndex = i;
        this.proxy = albumGoogleBuyProxy;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects findBuyAllTv; every other value, negatives included, falls through to
        // findOwnerTv.
        switch (this.caseIndex) {
            case 0:
                return AlbumGoogleBuyProxy.findBuyAllTv(this.proxy);
            default:
                return AlbumGoogleBuyProxy.findOwnerTv(this.proxy);
        }
    }
}
