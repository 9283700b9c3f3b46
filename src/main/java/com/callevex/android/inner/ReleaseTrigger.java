/*
 * Has the handler of a WorkScheduler send message 2 when the scheduler is in primary mode or a
 * wake has been requested; otherwise nothing is sent.
 */
package com.callevex.android.inner;

public final class ReleaseTrigger {
    public final WorkScheduler target;

    public ReleaseTrigger(WorkScheduler target) {
        this.target = target;
    }

    public final void notifyStateChange() {
        WorkScheduler manager = this.target;
        if (manager.primaryMode) {
            // In primary mode, primaryTarget must be non-null, or getClass throws before the
            // message is sent.
            manager.primaryTarget.getClass();
        } else if (!manager.wakeRequested) {
            return;
        }
        manager.handler.sendMessage(2);
    }
}
