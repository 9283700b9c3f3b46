/*
 * A stateful callback whose execute method wraps its owner builder, the variant 3 and itself in a
 * DispatchRunnable2, then passes that runnable to SchedulerCompanion.execute.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

public final class DispatchTask4 extends BaseStatefulCallBack {
    public final SceneDraftBuilder owner;

    public DispatchTask4(SceneDraftBuilder sceneDraftBuilder) {
        this.owner = sceneDraftBuilder;
    }

    @Override
    public final void execute() {
        SchedulerCompanion companion = AppScheduling.Companion;
        DispatchRunnable2 runnable = new DispatchRunnable2(this.owner, 3, this);
        companion.getClass();
        SchedulerCompanion.execute(runnable);
    }
}
