/*
 * Wraps one of ten static lookups on AlbumBuyProxy as a no-argument Kotlin function, so that one
 * class can stand in for several lazy view finders. The constructor fixes the proxy and an action
 * id, and each invoke call switches on that id and returns what the matching lookup yields.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.proxy.AlbumBuyProxy;

public final class AlbumBuyAction implements Function0 {
    public final int actionId;
    public final AlbumBuyProxy proxy;

    public AlbumBuyAction(AlbumBuyProxy proxy, int actionId) {
        this.actionId = actionId;
        this.proxy = proxy;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return AlbumBuyProxy.findBuyAllTv(this.proxy);
            case 1:
                return AlbumBuyProxy.findGoCreateTv(this.proxy);
            case 2:
                return AlbumBuyProxy.findGoBuyLl(this.proxy);
            case 3:
                return AlbumBuyProxy.findAccreditLl(this.proxy);
            case 4:
                return AlbumBuyProxy.findOwnerTv(this.proxy);
            case 5:
                return AlbumBuyProxy.findTryUseView(this.proxy);
            case 6:
                return AlbumBuyProxy.findBuyOneTv(this.proxy);
            case 7:
                return AlbumBuyProxy.findForeverAuthor(this.proxy);
            case 8:
                return AlbumBuyProxy.findOpenVipHintRl(this.proxy);
            // Any id outside 0 to 8, including negative ones, falls through to the discount hint
            // lookup instead of failing.
            default:
                return AlbumBuyProxy.findDiscountHintTv(this.proxy);
        }
    }
}
