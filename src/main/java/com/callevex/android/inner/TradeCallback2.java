/*
 * Two-argument callback that unboxes a success flag and a UserTradeResult. It forwards them with
 * the stored function to AI3DBuyProxy: mode 0 goes to onTradeResult, and any other mode goes to
 * the proxy's other result method.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.alnedex.android.direct.service.bean.trade.UserTradeResult;
import com.brinotia.threedimen.proxy.AI3DBuyProxy;

public final class TradeCallback2 implements Function2 {
    public final Function1 function1;
    public final int mode;

    @Override
    public final Object invoke(Object success, Object tradeResult) {
        // A null flag throws NullPointerException on unboxing.
        boolean isTrade = (Boolean) success;
        UserTradeResult result = (UserTradeResult) tradeResult;
        switch (this.mode) {
            case 0:
                return AI3DBuyProxy.onTradeResult(function1, isTrade, result);
            default:
                Function1 function12 = this.function1;
                return AI3DBuyProxy.onAliPayResult(function12, isTrade, result);
        }
    }

    /**
     * The mode chosen here decides which proxy method every later invoke calls.
     */
    public TradeCallback2(Function1 function1, int i) {
        this.mode = i;
        this.function1 = function1;
    }
}
