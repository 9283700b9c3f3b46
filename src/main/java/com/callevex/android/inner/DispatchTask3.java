package com.callevex.android.inner;

public final class DispatchTask3 extends BaseStatefulCaller
{
	@Override
	public final void execute()
	{
		SchedulerCompanion c = AppScheduling.Companion;
		DelayedRunnable fn = new DelayedRunnable(this, 6);
		c.getClass();
		SchedulerCompanion.post(fn);
	}
}
