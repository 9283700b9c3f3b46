/*
 * Holds one shared MainViewTabTracker, created when this class first loads.
 */
package com.callevex.android.inner;

public abstract class TabTrackerHost {
    public static final MainViewTabTracker Companion = new MainViewTabTracker();
}
