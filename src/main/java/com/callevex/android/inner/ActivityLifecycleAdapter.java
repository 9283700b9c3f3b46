package com.callevex.android.inner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * No-op callbacks; subclasses override only what they need. Each method only rejects a null
 * activity.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated( Activity activity,  Bundle savedInstanceState) {
		NullChecks.checkParameter(activity, "activity");
	}

	@Override
	public void onActivityDestroyed( Activity activity) {
		NullChecks.checkParameter(activity, "activity");
	}

	@Override
	public void onActivityPaused( Activity activity) {
		NullChecks.checkParameter(activity, "activity");
	}

	@Override
	public void onActivityResumed( Activity activity) {
		NullChecks.checkParameter(activity, "activity");
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity,  Bundle outState) {
		NullChecks.checkParameter(activity, "activity");
		// The saved-state bundle must also be non-null.
		NullChecks.checkParameter(outState, "outState");
	}

	@Override
	public void onActivityStarted( Activity activity) {
		NullChecks.checkParameter(activity, "activity");
	}

	@Override
	public void onActivityStopped( Activity activity) {
		NullChecks.checkParameter(activity, "activity");
	}
}
