/*
 * On execute, queries the stored pay way through the user pay API. Success goes to a
 * CallbackDispatcher6 holding the callback and failure to a PayFailCallback, both registered
 * before the request runs.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import com.alnedex.android.direct.service.api.APIContext;

public final class QueryPayWayTask extends BaseStatefulCallBack {
    public final String payWay;
    public final ValueHolder5 callback;

    public QueryPayWayTask(String payWay, ValueHolder5 callback) {
        this.payWay = payWay;
        this.callback = callback;
    }


    @Override
    public final void execute() {
        APIContext.Companion.userPay().queryPayWay(this.payWay).onSuccess(new CallbackDispatcher6(this.callback,29,this))
                .onFail(new PayFailCallback(this,5)).execute();
    }
}
