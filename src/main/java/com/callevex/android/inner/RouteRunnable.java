package com.callevex.android.inner;

/**
 * Posted by MainRouteLauncher.checkAndRouteToMainActivityAuto: kind 0 runs at once, kind 1 after
 * the remaining wait. Either way it routes if the launch animation has ended.
 */
public final class RouteRunnable implements Runnable {
    public final MainRouteLauncher launcher;
    public final int kind;

    public RouteRunnable(MainRouteLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        launcher.routeIfAnimationEnded();
    }
}
