/*
 * Runs a submitted task on the next draw of an activity's decor view. It detaches from draw
 * callbacks once the activity has reported fully drawn, or after a draw with no pending task once
 * ten seconds have passed since construction. execute stores the task and triggers a draw, onDraw
 * runs the task, and run removes the draw listener. onDraw only receives draws after
 * addDrawListener has registered this object.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

public final class ReportFullyDrawnExecutor implements FullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final long deadlineMillis;
    public final ComponentActivity activity;
    public Runnable pendingRunnable;
    public boolean drawScheduled;

    public ReportFullyDrawnExecutor(ComponentActivity activity) {
        this.activity = activity;
        // Fixed once at ten seconds of uptime after construction; after that, a draw with no
        // pending task detaches the listener.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10_000L;
    }

    public void addDrawListener(View decorView) {
        // The flag keeps the listener from being registered twice.
        if (!drawScheduled) {
            drawScheduled = true;
            decorView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // A new task replaces one not yet run, so only the latest runs.
        pendingRunnable = runnable;
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        if (drawScheduled) {
            // invalidate is used only on the main thread; from any other thread postInvalidate is
            // used instead.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new DispatchRunnable(this, 14));
        }
    }

    @Override
    public void onDraw() {
        View decorView;
        Runnable localRunnable = pendingRunnable;
        boolean shouldPost = false;
        if (localRunnable != null) {
            localRunnable.run();
            pendingRunnable = null;
            DrawnReporter fullyDrawnReporter = activity.getFullyDrawnReporter();
            synchronized (fullyDrawnReporter.lock) {
                if (fullyDrawnReporter.reported) {
                    shouldPost = true;
                }
            }
            if (shouldPost) {
                // The flag is cleared and removal is posted, so the listener is detached after
                // this draw callback returns rather than during it.
                drawScheduled = false;
                decorView = activity.getWindow().getDecorView();
                decorView.post(this);
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            drawScheduled = false;
            decorView = activity.getWindow().getDecorView();
            decorView.post(this);
        }
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
