package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (post) or on a shared background pool (the other calls).
 */
public class SchedulerCompanion {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newCachedThreadPool();

    /** Runs on the main thread: at once when called there, else posted to it. */
    public static void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void launch(Runnable task) {
        background.execute(task);
    }

    public static void launchAsync(Runnable task) {
        background.execute(task);
    }

    public static void runAsync(Runnable task) {
        background.execute(task);
    }

    public static void schedule(Runnable task) {
        background.execute(task);
    }

    public static void execute(Runnable task) {
        background.execute(task);
    }
}
