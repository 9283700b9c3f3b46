/*
 * Supplies a no-op body for every Application.ActivityLifecycleCallbacks method, so a subclass
 * overrides only the lifecycle events it needs. Each body only checks its non-null parameters and
 * throws when one is null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated( Activity activity,  Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityDestroyed( Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityPaused( Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityResumed( Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity,  Bundle outState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// Save-state is the only callback that also checks its Bundle. The savedInstanceState in
		// onActivityCreated is left unchecked because it is null when an activity starts fresh.
		Intrinsics.checkNotNullParameter(outState, "outState");
	}

	@Override
	public void onActivityStarted( Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityStopped( Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}
