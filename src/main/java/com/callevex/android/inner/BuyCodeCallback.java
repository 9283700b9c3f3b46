/*
 * Adapts a two-argument callback that receives an Integer error code and a String message, and
 * reacts according to the mode fixed at construction. Modes 1 and 2 pass the code, activity,
 * message and wrapped callback to a BuyCodeTask (variant 0 or 1) on the app scheduler. Mode 0 and
 * every other mode show a toast whose text is looked up from the code, then call the wrapped
 * callback at once with Boolean.TRUE and null.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alnedex.android.direct.service.api.APIContext;

public final class BuyCodeCallback implements TwoArgInvoker {

    public final int mode;
    public final Activity activity;
    public final TwoArgInvoker callback;

    public BuyCodeCallback(Activity activity, TwoArgInvoker callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // The first argument must be an Integer; anything else fails this cast with
        // ClassCastException before any branch runs.
        int errorCode = (Integer) obj;
        Boolean failed = (Boolean) Boolean.TRUE;

        switch (mode) {
            case 0:
                // The message is only null-checked here, because the toast text comes from the
                // error code.
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                ToastUtils toastUtils = ToastHelperHolderA.Companion;
                String errorCodeMessage = APIContext.Companion.trade().getBuyCodeMessage(errorCode);
                toastUtils.getClass();
                ToastUtils.showHint(this.activity, errorCodeMessage);
                Boolean result = failed;
                this.callback.invoke(result, null);
                break;
            case 1:
                String message = (String) obj2;
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // Unlike mode 0, this branch does not call the wrapped callback itself; it hands
                // the callback to the task, so whether it is called depends on that task.
                BuyCodeTask proUserTask = new BuyCodeTask(errorCode, this.activity, message, this.callback, 0);
                schedulerCompanion.getClass();
                SchedulerCompanion.schedule(proUserTask);
                break;
            case 2:
                String voucherMessage = (String) obj2;
                Intrinsics.checkNotNullParameter(voucherMessage, "message");
                SchedulerCompanion schedulerCompanion2 = AppScheduling.Companion;
                BuyCodeTask voucherTask = new BuyCodeTask(errorCode, this.activity, voucherMessage, this.callback, 1);
                schedulerCompanion2.getClass();
                SchedulerCompanion.schedule(voucherTask);
                break;
            default:
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                ToastUtils wxpayToastUtils = ToastHelperHolderA.Companion;
                String wxpayMessage = APIContext.Companion.trade().getBuyCodeMessage(errorCode);
                wxpayToastUtils.getClass();
                ToastUtils.showHint(this.activity, wxpayMessage);
                Boolean wxpayFailed = failed;
                this.callback.invoke(wxpayFailed, null);
        }

        return Unit.INSTANCE;
    }
}
