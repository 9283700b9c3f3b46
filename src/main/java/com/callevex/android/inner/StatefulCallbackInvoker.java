/*
 * Adapts a helper, a task key and a mode into a one-argument function. invoke casts its argument
 * to List and passes helper, key and list to a static helper method: deliverResult for mode 0,
 * onHostSuccess for every other mode. It returns that call's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.basics.service.callback.support.HostStatefulCallBackHelper;

import java.util.List;

public final class StatefulCallbackInvoker implements Function1 {
    public final int mode;
    public final BaseTask key;
    public final HostStatefulCallBackHelper helper;

    public StatefulCallbackInvoker(HostStatefulCallBackHelper helperArg, BaseTask keyArg, int modeArg) {
        mode = modeArg;
        helper = helperArg;
        key = keyArg;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseTask key = this.key;
        List list = (List) obj;
        switch (mode) {
            default:
                return HostStatefulCallBackHelper.onHostSuccess(helper, key, list);
            case 0:
                return HostStatefulCallBackHelper.deliverResult(helper, key, list);
        }
    }
}
