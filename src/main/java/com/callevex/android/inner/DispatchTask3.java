/*
 * When run, posts a DelayedRunnable that wraps this callback, built with argument 6, through the
 * SchedulerCompanion.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

public final class DispatchTask3 extends BaseStatefulCallBack
{
	@Override
	public final void execute()
	{
		SchedulerCompanion c = AppScheduling.Companion;
		DelayedRunnable fn = new DelayedRunnable(this, 6);
		// getClass() throws NullPointerException if the companion is null, before anything is
		// posted.
		c.getClass();
		SchedulerCompanion.post(fn);
	}
}
