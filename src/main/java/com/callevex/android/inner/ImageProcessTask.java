/*
 * Processes a bitmap off the caller's path as a stateful callback. execute builds a RunnableTask2
 * from the bitmap, context and this callback, and wraps it in a LaunchBlock. It then launches that
 * block through CoroutineLauncher on the default dispatcher within DispatcherSet.scope.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageProcessTask extends BaseStatefulCallBack {
    /**
     * Both fields are set once in the constructor; each execute call launches a new task with
     * them.
     */
    public final Context context;
    public final Bitmap bitmap;

    public ImageProcessTask(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public final void execute() {
        SchedulerCompanion scheduling = AppScheduling.Companion;
        RunnableTask2 task = new RunnableTask2(bitmap, this.context, this, 18);
        scheduling.getClass();
        CoroutineContextHolder dispatcher = DispatchersHolder.defaultDispatcher;
        LaunchBlock block = new LaunchBlock(task, null, 1);
        CoroutineLauncher.launch(DispatcherSet.scope, dispatcher, block, 2);
    }
}
