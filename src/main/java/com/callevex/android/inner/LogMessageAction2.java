/*
 * A two-argument callback that, given a message string, schedules a LogTask for its target logger
 * and returns Unit. The kind field picks the variant: 0 builds the task with 0, and any other
 * value builds it with 1. The first argument is ignored, and the message is only null-checked,
 * never passed on.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LogMessageAction2
implements jo2 {
    public final int kind;
    public final Logger3 target;

    public LogMessageAction2(Logger3 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value, Object text) {
        LogTask logTask;
        int kind = this.kind;
        // The cast throws ClassCastException when the second argument is not a String.
        String message = (String) text;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                Logger3 logger3 = this.target;
                logTask = new LogTask(logger3, 0);
                companion.getClass();
                SchedulerCompanion.schedule(logTask);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                Logger3 logger3 = this.target;
                logTask = new LogTask(logger3, 1);
                companion.getClass();
                SchedulerCompanion.schedule(logTask);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
