package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LogMessageHandler implements TwoArgInvoker {
    public final int kind;
    public final GiftClickHandler target;

    public LogMessageHandler(GiftClickHandler target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only checked. The Integer cast fails on any other type and
        // getClass fails on null, but its value is never read.
        int kind = this.kind;
        Object message = obj2;
        ((Integer)obj).getClass();
        // Kind 0 schedules MessageAction with 0, and every other kind uses 1. Both branches
        // require message to be a non-null String.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((String) message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                MessageAction action = new MessageAction(target, 0);
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
            default:
                Intrinsics.checkNotNullParameter((String) message, "message");
                companion = AppScheduling.Companion;
                action = new MessageAction(target, 1);
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
        }
        return Unit.INSTANCE;
    }
}
