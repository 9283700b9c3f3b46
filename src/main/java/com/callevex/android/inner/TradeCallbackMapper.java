package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.bean.trade.UserTradeResp;
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp;
import com.brinotia.threedimen.proxy.AI3DBuyProxy;

/**
 * Function1 adapter that forwards a trade response to AI3DBuyProxy together with the stored proxy
 * and callback. kind 0 sends a UserTradeResp to handleTradeResp. Every other kind sends a
 * UserTradeWayResp to handleBuyWay, and the proxy's result is returned.
 */
public final class TradeCallbackMapper implements Function1 
{
    public final int kind;
    public final AI3DBuyProxy proxy;
    public final Function1 callback;

    public TradeCallbackMapper(AI3DBuyProxy proxy, Function1 callback, int kind) {
        this.kind = kind;
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        // arg must match the response type of its kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                UserTradeResp resp = (UserTradeResp) arg;
                return AI3DBuyProxy.handleTradeResp(proxy, callback, resp);
            }
            default: {
                Function1 callback = this.callback;
                UserTradeWayResp resp = (UserTradeWayResp) arg;
                return AI3DBuyProxy.handleBuyWay(proxy, callback, resp);
            }
        }
    }
}
