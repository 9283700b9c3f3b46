/*
 * Maps each LifecycleEvent ordinal to a fixed case number from 1 to 7, so switch statements keep
 * working if the enum's order changes. Any ordinal left unmapped stays 0.
 */
package com.callevex.android.inner;

public abstract class LifecycleEventMap {

	public static final int[] $SwitchMap$com$play$android$inner$LifecycleEvent;

	static {
		int[] map = new int[LifecycleEvent.values().length];
		// Each slot is filled in its own try block, so a constant missing at run time leaves only
		// that slot at 0 instead of failing class initialization.
		try {
			map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_START.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_STOP.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_DESTROY.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_PAUSE.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_RESUME.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			map[LifecycleEvent.ON_ANY.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$com$play$android$inner$LifecycleEvent = map;
	}

}
