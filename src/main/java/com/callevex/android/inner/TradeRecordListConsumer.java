/*
 * Turns a trade record list response into a display call on the presenter's view, pairing the
 * response's list with the string from getUpack. Depending on mode, the call goes straight to
 * showTradeRecords or is wrapped in a ShowRecordsTask handed to SchedulerCompanion.d. The mode is
 * fixed at construction, so a given instance always takes the same branch.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.trade.TradeRecordListResp;
import com.alnedex.android.direct.service.api.trade.TradeRecordResp;

import java.util.List;

/**
 * One class serves several callbacks: mode picks the branch, and every branch takes a
 * TradeRecordListResp and returns Unit.INSTANCE.
 */
public final class TradeRecordListConsumer implements yn2 {
    /**
     * Modes 0, 1 and 2 and any value other than 3 or 4 share the direct branch; modes 3 and 4
     * share the task branch.
     */
    public final /* synthetic */ int mode;
    /**
     * Only its view field is read, once per invocation, so a view replaced later is picked up by
     * the next response.
     */
    public final /* synthetic */ TradeRecordPresenter repository;

    public /* synthetic */ TradeRecordListConsumer(TradeRecordPresenter tradeRecordPresenter, int i) {
        this.mode = i;
        this.repository = tradeRecordPresenter;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0: {
                TradeRecordListResp it = (TradeRecordListResp) p0;
                // checkNotNullParameter throws for a null response before the view is touched.
                Intrinsics.checkNotNullParameter(it, "it");
                TradeRecordAdapter tradeRecordAdapter = this.repository.view;
                List<TradeRecordResp> list = it.getList();
                // In the direct branches, neither the list nor the sign is null-checked here
                // before it is passed on.
                String sign = it.getUpack();
                tradeRecordAdapter.showTradeRecords(sign, list);
                return Unit.INSTANCE;
            }
            case 1: {
                TradeRecordListResp it2 = (TradeRecordListResp) p0;
                Intrinsics.checkNotNullParameter(it2, "it");
                TradeRecordAdapter tradeRecordAdapter2 = this.repository.view;
                List<TradeRecordResp> list2 = it2.getList();
                String sign2 = it2.getUpack();
                tradeRecordAdapter2.showTradeRecords(sign2, list2);
                return Unit.INSTANCE;
            }
            case 2: {
                TradeRecordListResp it3 = (TradeRecordListResp) p0;
                Intrinsics.checkNotNullParameter(it3, "it");
                TradeRecordAdapter tradeRecordAdapter3 = this.repository.view;
                List<TradeRecordResp> list3 = it3.getList();
                String sign3 = it3.getUpack();
                tradeRecordAdapter3.showTradeRecords(sign3, list3);
                return Unit.INSTANCE;
            }
            case 3: {
                TradeRecordListResp it4 = (TradeRecordListResp) p0;
                Intrinsics.checkNotNullParameter(it4, "it");
                TradeRecordAdapter tradeRecordAdapter4 = this.repository.view;
                List<TradeRecordResp> list4 = it4.getList();
                String sign4 = it4.getUpack();

                // In the task branches, a null list or sign throws here, before any task is
                // created, so nothing is handed to SchedulerCompanion.d.
                Intrinsics.checkNotNullParameter(list4, "momentList");
                Intrinsics.checkNotNullParameter(sign4, "sign");

                // The task receives the sign, the view and the list; this call itself only builds
                // the task and passes it on.
                SchedulerCompanion.d(new ShowRecordsTask(sign4, tradeRecordAdapter4, list4));
                return Unit.INSTANCE;
            }
            case 4: {
                TradeRecordListResp it5 = (TradeRecordListResp) p0;
                Intrinsics.checkNotNullParameter(it5, "it");
                TradeRecordAdapter tradeRecordAdapter5 = this.repository.view;
                List<TradeRecordResp> list5 = it5.getList();
                String sign5 = it5.getUpack();

                Intrinsics.checkNotNullParameter(list5, "momentList");
                Intrinsics.checkNotNullParameter(sign5, "sign");

                SchedulerCompanion.d(new ShowRecordsTask(sign5, tradeRecordAdapter5, list5));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for mode values outside 0 to 4, including negative ones, and it behaves
                // like modes 0 to 2.
                TradeRecordListResp it6 = (TradeRecordListResp) p0;
                Intrinsics.checkNotNullParameter(it6, "it");
                TradeRecordAdapter tradeRecordAdapter6 = this.repository.view;
                List<TradeRecordResp> list6 = it6.getList();
                String sign6 = it6.getUpack();
                tradeRecordAdapter6.showTradeRecords(sign6, list6);
                return Unit.INSTANCE;
            }
        }
    }
}
