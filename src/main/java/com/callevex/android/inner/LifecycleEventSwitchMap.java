/*
 * Maps each LifecycleEvent ordinal to a fixed case number from 1 to 7, leaving 0 in slots that no
 * entry fills. Switch statements can then branch on these numbers instead of on ordinals.
 */
package com.callevex.android.inner;

/**
 * LifecycleEvent 的 switch 映射表。
 */
public abstract class LifecycleEventSwitchMap {

    public static final int[] $SwitchMap$com$play$android$inner$LifecycleEvent;

    static {
        int[] map = new int[LifecycleEvent.values().length];
        // Each entry is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError only for its own entry and the remaining entries are still filled.
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$play$android$inner$LifecycleEvent = map;
    }
}
