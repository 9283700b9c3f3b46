/*
 * A dispatcher that hands every block to the scheduler field through execute$default and ignores
 * the context argument.
 */
package com.callevex.android.inner;

public abstract class ExecutorDispatcher extends CloseableBase {
    public ExecutorScheduler scheduler;

    @Override
    public final void dispatch(ComposeModifier context, Runnable block) {
        ExecutorScheduler.execute$default(this.scheduler, block, 6);
    }
}
