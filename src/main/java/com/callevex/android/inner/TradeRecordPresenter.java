/*
 * Requests the user's trade record list through the trade API and passes results to numbered
 * TradeRecordListConsumer handlers bound to this presenter. Each of the three loads sends mode 2
 * when includeHistory is set and mode 1 otherwise, with an empty sign unless the caller supplies
 * one. The plain and sign loads route failures to SwitchFunction handlers, while the retry load
 * routes them to a RetryCallback bound to this presenter.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.APIContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TradeRecordPresenter implements TradeRecordContract {
    public static final MarkerHolder Companion = new MarkerHolder();
    public static final Logger LOG = LoggerFactory.getLogger(TradeRecordPresenter.class);
    public TradeRecordAdapter view;
    /**
     * Decides between mode 2 and mode 1 in every request; it is read at call time, so changing it
     * affects only later loads.
     */
    public boolean includeHistory;

    @Override
    public final void loadTradeRecords() {
        if (this.includeHistory) {
            APIContext.Companion.trade()
                    .userTradeRecordList("", 2)
                    .onSuccess(new TradeRecordListConsumer(this, 5))
                    .onFail(new SwitchFunction(6))
                    .execute();
            return;
        }
        APIContext.Companion.trade()
                .userTradeRecordList("", 1)
                .onSuccess(new TradeRecordListConsumer(this, 1))
                .onFail(new SwitchFunction(3))
                .execute();
    }

    @Override
    public final void loadTradeRecordsBySign(String sign) {
        // The sign must be non-null; it takes the place of the empty string used by the other
        // loads.
        Intrinsics.checkNotNullParameter(sign, "sign");
        if (this.includeHistory) {
            APIContext.Companion.trade()
                    .userTradeRecordList(sign, 2)
                    .onSuccess(new TradeRecordListConsumer(this, 3))
                    .onFail(new SwitchFunction(4))
                    .execute();
            return;
        }
        APIContext.Companion.trade()
                .userTradeRecordList(sign, 1)
                .onSuccess(new TradeRecordListConsumer(this, 4))
                .onFail(new SwitchFunction(5))
                .execute();
    }

    @Override
    public final void loadTradeRecordsRetry() {
        if (this.includeHistory) {
            APIContext.Companion.trade()
                    .userTradeRecordList("", 2)
                    .onSuccess(new TradeRecordListConsumer(this, 0))
                    .onFail(new RetryCallback(this, 0))
                    .execute();
            return;
        }
        APIContext.Companion.trade()
                .userTradeRecordList("", 1)
                .onSuccess(new TradeRecordListConsumer(this, 2))
                .onFail(new RetryCallback(this, 1))
                .execute();
    }
}
