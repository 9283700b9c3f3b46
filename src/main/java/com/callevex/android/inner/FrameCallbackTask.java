/*
 * A Choreographer frame callback with two behaviors picked by the constructor. Kind 0 schedules a
 * delayed launch task for the given Context on the main looper; kind 1 simply runs a Runnable on
 * that frame.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {

    public final int kind;

    public final Object target;

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 0;
        this.target = context;
    }

    public FrameCallbackTask(Runnable target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void doFrame(long j) {
        switch (this.kind) {
            case 0: {
                Context app = (Context) this.target;
                // From API 28 an async Handler is used, whose messages are not held back by
                // synchronization barriers; older versions use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter is 0..999 ms and the total delay is
                // 5000..5999 ms.
                int randomInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedLaunchTask(app, 1), 5000 + randomInt);
                return;
            }
            default: ((Runnable) this.target).run();
        }
    }

}
