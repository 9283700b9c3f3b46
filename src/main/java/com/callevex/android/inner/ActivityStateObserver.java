/*
 * Reacts to lifecycle events for a ComponentActivity in one of two ways chosen by kind: kind 0
 * cancels pending input events on the window's decor view when the activity stops, and every other
 * kind forwards the owner and event to ComponentActivity.b.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;

public final class ActivityStateObserver implements StateChangeListener {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityStateObserver(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(ShowState owner, LifecycleEvent event) {
        int kind = this.kind;
        ComponentActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int cachedValue = ComponentActivity.a_5;
                    if (event == LifecycleEvent.ON_STOP) {
                        // peekDecorView returns null instead of creating a decor view, so a window
                        // that never built one is left alone.
                        Window window = activity.getWindow();
                        if (window != null) {
                            View view = window.peekDecorView();
                            if (view != null) {
                                view.cancelPendingInputEvents();
                            }
                        }
                    }
                    return;
                }
            default:
                ComponentActivity.b(activity, owner, event);
                return;
        }
    }
}
