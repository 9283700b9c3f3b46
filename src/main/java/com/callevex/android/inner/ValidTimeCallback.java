/*
 * Handles a failure callback carrying an integer code and a message, reacting according to the
 * type fixed at construction. Types 0 and 1 log a warning and schedule a ValidTimeFailAction for
 * the activity; type 2 launches a PlayCoroutineTask; every other type shows the message as a
 * toast. Each branch requires p1 to be an Integer and p2 a non-null String.
 */
package com.callevex.android.inner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public final class ValidTimeCallback implements TwoArgInvoker {
    public final int type;
    public final Activity activity;

    public ValidTimeCallback(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object p1, Object p2) {
        // Types above 5 fall to the default branch, which behaves like types 3 to 5.
        switch (this.type) {
            case 0:
                int code = ((Integer) p1).intValue();
                String message = (String) p2;
                // A null message throws here before any logging or scheduling happens.
                Intrinsics.checkNotNullParameter(message, "message");
                LoggerHolder3.LOGGER.warn("queryMaterialValidTime fail code={} msg={}", Integer.valueOf(code), message);
                // The trailing 0 passed to ValidTimeFailAction matches this case's type, so the
                // scheduled action can tell the two branches apart.
                SchedulerCompanion.schedule(new ValidTimeFailAction(this.activity, code, 0));
                return Unit.INSTANCE;
            case 1:
                int code2 = ((Integer) p1).intValue();
                String message2 = (String) p2;
                Intrinsics.checkNotNullParameter(message2, "message");
                LoggerHolder3.LOGGER.warn("queryMaterialValidTime fail code={} msg={}", Integer.valueOf(code2), message2);
                // Same as case 0 except that it passes 1 as the action's last argument.
                SchedulerCompanion.schedule(new ValidTimeFailAction(this.activity, code2, 1));
                return Unit.INSTANCE;
            case 2:
                // The code and message are read and checked but not passed on; only the activity
                // goes into the task.
                int code3 = ((Integer) p1).intValue();
                String str = (String) p2;
                Intrinsics.checkNotNullParameter(str, "message");
                CoroutineDispatcher coroutineDispatcher = DispatchersHolder.dispatcher;
                CoroutineContextType coroutineContextType = IoDispatcher.dispatcher;
                Activity activity = this.activity;
                PlayCoroutineTask playCoroutineTask = new PlayCoroutineTask(activity, null, 10);
                DispatcherSet dispatcherSet = DispatcherSet.INSTANCE;
                // The task is launched with IoDispatcher.dispatcher as its context and 2 as the
                // final argument, without waiting for it to finish.
                CoroutineLauncher.launch(dispatcherSet, coroutineContextType, playCoroutineTask, 2);
                return Unit.INSTANCE;
            case 3:
                ((Integer) p1).intValue();
                String message3 = (String) p2;
                Intrinsics.checkNotNullParameter(message3, "message");
                ToastUtils.showToast(this.activity, message3);
                return Unit.INSTANCE;
            case 4:
                ((Integer) p1).intValue();
                String message4 = (String) p2;
                Intrinsics.checkNotNullParameter(message4, "message");
                ToastUtils.showToast(this.activity, message4);
                return Unit.INSTANCE;
            case 5:
                ((Integer) p1).intValue();
                String message5 = (String) p2;
                Intrinsics.checkNotNullParameter(message5, "message");
                ToastUtils.showToast(this.activity, message5);
                return Unit.INSTANCE;
            default:
                ((Integer) p1).intValue();
                String message6 = (String) p2;
                Intrinsics.checkNotNullParameter(message6, "message");
                ToastUtils.showToast(this.activity, message6);
                return Unit.INSTANCE;
        }
    }
}
