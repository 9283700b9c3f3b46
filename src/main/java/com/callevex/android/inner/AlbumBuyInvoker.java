/*
 * Adapts AlbumBuyProxy handlers to a single Function1. The kind chosen at construction decides
 * which static AlbumBuyProxy method each invoke call forwards to, and the stored proxy is always
 * passed as that method's first argument. The argument is cast to the type the chosen handler
 * expects, so an argument of the wrong type throws ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.alnedex.android.direct.service.bean.BpackTypeResp;
import com.alnedex.android.direct.service.bean.trade.UserTradeResp;
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp;
import com.brinotia.threedimen.proxy.AlbumBuyProxy;

public final class AlbumBuyInvoker implements Function1 {
    /**
     * Selects the handler: 0 to 8 take a View, 9 a UserTradeResp, 10 a BpackTypeResp and 11 a
     * UserTradeWayResp; any other value falls through to onNoOwnAccreditClick.
     */
    public final int kind;
    /**
     * Passed as the first argument to every handler, so one proxy can back several invokers with
     * different kinds.
     */
    public final AlbumBuyProxy proxy;

    public AlbumBuyInvoker(AlbumBuyProxy albumBuyProxy, int i) {
        this.kind = i;
        this.proxy = albumBuyProxy;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                View it = (View) obj;
                return AlbumBuyProxy.onOwnOneDownloadClick(this.proxy, it);
            case 1:
                View it2 = (View) obj;
                return AlbumBuyProxy.onAccreditButtonClick(this.proxy, it2);
            case 2:
                View it3 = (View) obj;
                return AlbumBuyProxy.onAccreditRetryClick(this.proxy, it3);
            case 3:
                View it4 = (View) obj;
                return AlbumBuyProxy.onAccreditClick(this.proxy, it4);
            case 4:
                View it5 = (View) obj;
                return AlbumBuyProxy.onAccreditDownloadClickA(this.proxy, it5);
            case 5:
                View it6 = (View) obj;
                return AlbumBuyProxy.onOwnAllBtnAction(this.proxy, it6);
            case 6:
                View it7 = (View) obj;
                return AlbumBuyProxy.onOwnAllDownloadClick(this.proxy, it7);
            case 7:
                View it8 = (View) obj;
                return AlbumBuyProxy.onBuyAllClick(this.proxy, it8);
            case 8:
                View it9 = (View) obj;
                return AlbumBuyProxy.onBackClick(this.proxy, it9);
            // Cases 9 to 11 receive response objects rather than views.
            case 9:
                UserTradeResp resp = (UserTradeResp) obj;
                return AlbumBuyProxy.onAlbumTradeResp(this.proxy, resp);
            case 10:
                BpackTypeResp typeInfo = (BpackTypeResp) obj;
                return AlbumBuyProxy.onAlbumBuyTypeSelected(this.proxy, typeInfo);
            case 11:
                UserTradeWayResp resp2 = (UserTradeWayResp) obj;
                return AlbumBuyProxy.onAlbumWayResp(this.proxy, resp2);
            // Any kind outside 0 to 11, negatives included, lands here and expects a View.
            default:
                View it10 = (View) obj;
                return AlbumBuyProxy.onNoOwnAccreditClick(this.proxy, it10);
        }
    }
}
