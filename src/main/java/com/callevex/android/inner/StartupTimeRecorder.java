package com.callevex.android.inner;

public final class StartupTimeRecorder {
    public StartupTimeRecorder() {
        super();
    }



    public final synchronized void recordStartup() {
        long routeDelayMillis = MainRouteLauncher.routeDelayMillis;
        // True only when routeDelayMillis is exactly -1. Since it is overwritten just below, the
        // time is recorded and the event sent at most once, and synchronized stops two callers
        // from both passing.
        if (routeDelayMillis <= 0L && routeDelayMillis == -1L) {
            MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
            StartupEvent event = new StartupEvent(2, null, 0);
            CoroutineLauncher.dispatch(EmptyContext2.INSTANCE, event);
        }
    }
}
