/*
 * Function0 that reports whether the Delayer has queued work: it returns TRUE when either the
 * primary or the secondary queue is non-empty, and FALSE otherwise. The caseIndex switch leads to
 * the same check for 0, 1 and every other value, so the result never depends on caseIndex.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class HasPendingWorkCheck implements Function0 {
    public final int caseIndex;
    public final Delayer owner;

    public HasPendingWorkCheck(Delayer delayer, int i) {
        this.caseIndex = i;
        this.owner = delayer;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Delayer delayer = this.owner;
        switch (i) {
            case 0:
                if (delayer.queues.primary.size() > 0 || delayer.queues.secondary.size() > 0) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                if (delayer.queues.primary.size() > 0 || delayer.queues.secondary.size() > 0) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
        if (delayer.queues.primary.size() > 0 || delayer.queues.secondary.size() > 0) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
