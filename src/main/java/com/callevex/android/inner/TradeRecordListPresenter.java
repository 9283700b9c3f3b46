/*
 * Requests pages of trade records through APIContext and records in params.b which entry point
 * started the current request. loadInitData either schedules a deferred action or requests
 * directly, reloadData fetches again with an empty sign, and loadMoreData continues from a given
 * sign.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.APIContext;

public final class TradeRecordListPresenter implements TradeRecordContract {
    public static final Placeholder6 Companion = new Placeholder6();
    public final ConditionToken params;
    public boolean initialized;
    public ListState view;

    public TradeRecordListPresenter() {
        ConditionToken conditionToken = new ConditionToken();
        // params.b starts empty and is overwritten with the source name before each request.
        conditionToken.b = "";
        this.params = conditionToken;
        this.initialized = true;
    }

    @Override // com.callevex.android.inner.TradeRecordContract
    public final void loadInitData() {
        // The constructor sets initialized to true, so unless it is changed later the first load
        // goes through SchedulerCompanion.b instead of calling requestTradeList.
        if (this.initialized) {
            DispatchingAction action = new DispatchingAction(this, 19);
            SchedulerCompanion.b(new DispatchRunnable2(this, 20, action));
            return;
        }
        requestTradeList("loadInitData");
    }

    public final void requestTradeList(String source) {
        this.params.b = source;

        // Uses an empty sign, unlike loadMoreData, and passes the source string to both the
        // success and the fail callbacks.
        APIContext.Companion.work()
                .workList("", 10, 520, 2)
                .onSuccess(new CallbackDispatcher6(this, 15, source))
                .onFail(new DispatchLambda6(this, 9, source))
                .execute();
    }

    @Override // com.callevex.android.inner.TradeRecordContract
    public final void reloadData() {
        requestTradeList("reloadData");
    }

    @Override // com.callevex.android.inner.TradeRecordContract
    public final void loadMoreData(String sign) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        this.params.b = "loadMoreData";

        APIContext.Companion.work()
                .workList(sign, 10, 520, 2)
                .onSuccess(new ResultHandler(this, 25))
                .onFail(new CallbackDispatcher3(this, 15))
                .execute();
    }
}
