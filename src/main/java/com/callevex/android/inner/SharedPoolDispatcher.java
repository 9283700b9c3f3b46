/*
 * Singleton dispatcher that sends every block to the default scheduler's executor with a shared
 * task context, without reading the given execution context.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
/** Dispatcher that hands its tasks to the shared scheduler. */
public final class SharedPoolDispatcher extends BaseDispatcher {

  public static final SharedPoolDispatcher INSTANCE = new SharedPoolDispatcher();

  @Override
  public final BaseDispatcher withParallelism(int n) {
    Intrinsics.H(n);
    // A parallelism of maxPoolSize or more returns this same instance. Smaller counts go to the
    // base implementation.
    if (n >= SchedulerConfig.maxPoolSize) {
      return this;
    }
    return super.withParallelism(n);
  }

  @Override
  public final void dispatch(ExecutionContext context, Runnable block) {
    Schedulers.defaultScheduler.executor.dispatch(
        block, SchedulerConfig.taskContext, false);
  }
}
