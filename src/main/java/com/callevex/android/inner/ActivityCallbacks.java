package com.callevex.android.inner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds what an activity runs once its permissions (or its agreement) are settled. callback()
 * runs the waiting task and then the pending action, each at most once.
 */
public final class ActivityCallbacks {
    public final AppCompatActivity activity;
    public boolean permissionGranted;
    public Runnable task;
    public Runnable pendingAction;

    public ActivityCallbacks(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void callback() {
        Runnable t = task;
        task = null;
        if (t != null) {
            t.run();
        }
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
