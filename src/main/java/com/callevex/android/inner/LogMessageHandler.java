/*
 * Acts as a Kotlin two-argument callback taking a code and a message. invoke wraps a
 * ToastActor.Companion.tip call on the target's activity in a Runnable, hands it to
 * SchedulerCompanion.schedule, and returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.ui.tip.ToastActor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
public final class LogMessageHandler implements Function2<Object, Object, Unit> {
    /**
     * Picks the switch branch in invoke; both branches run identical steps, so any value gives the
     * same result.
     */
    public final int kind;
    public final GiftClickHandler target;

    public LogMessageHandler(GiftClickHandler target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object code, Object message) {
        // The code argument must be a non-null Integer, since the cast and getClass() throw before
        // anything is scheduled; its value is not read afterwards.
        int kind = this.kind;
        ((Integer)code).getClass();
        // Both kinds show the failure message to the user on the main thread. Both branches
        // require message to be a non-null String.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((String) message, "message");
                SchedulerCompanion companion = AppScheduling.Companion;
                // target.activity is read inside the lambda, so the activity used is the one
                // present when the scheduled action runs, not the one at invoke time.
                Runnable action = () -> ToastActor.Companion.tip(target.activity, (String) message);
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
            default:
                Intrinsics.checkNotNullParameter((String) message, "message");
                companion = AppScheduling.Companion;
                action = () -> ToastActor.Companion.tip(target.activity, (String) message);
                companion.getClass();
                SchedulerCompanion.schedule(action);
                break;
        }
        return Unit.INSTANCE;
    }
}
