package com.callevex.android.inner;

/**
 * Runs nothing inline.
 */
public final class DispatchTask4 extends BaseStatefulCaller {
    public final SceneDraftBuilder owner;

    public DispatchTask4(SceneDraftBuilder sceneDraftBuilder) {
        this.owner = sceneDraftBuilder;
    }

    @Override
    public final void execute() {
        SchedulerCompanion companion = AppScheduling.Companion;
        DispatchRunnable2 runnable = new DispatchRunnable2(this.owner, 3, this);
        companion.getClass();
        SchedulerCompanion.b(runnable);
    }
}
