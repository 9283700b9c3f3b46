/*
 * Two-argument callback that takes an Integer and a non-null String message, schedules a
 * PidanRefreshAction for the stored RecordListModel, and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LogMessageAction implements TwoArgInvoker {

    public final int kind;
    public final RecordListModel logger;

    public LogMessageAction(RecordListModel model, int kind) {
        this.kind = kind;
        this.logger = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches differ only in the second argument to PidanRefreshAction: 0 when kind
        // is 0, and 1 for any other kind.
        int i = this.kind;
        ((Integer) obj).getClass();
        String message = (String) obj2;
        switch (i) {
            case 0: {
                // A null message throws here, before anything is scheduled.
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                PidanRefreshAction action = new PidanRefreshAction(this.logger, 0);
                // getClass throws if Companion is null; schedule itself is called statically.
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                PidanRefreshAction action = new PidanRefreshAction(this.logger, 1);
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
