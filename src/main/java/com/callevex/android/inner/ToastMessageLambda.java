/*
 * Handles a (code, message) pair for the play-script screen according to a fixed mode. Mode 1
 * launches PlayCoroutineTask on the IO dispatcher, and every other mode shows the work_in_porcess
 * hint. The code is only checked to be a non-null Integer and the message only checked for null,
 * so neither value changes which path runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.main.play.script.PlayScriptActivity;
import com.brinotia.pieces.R;

/** Reacts to a (code, message) result on {@link PlayScriptActivity}; {@link #mode} selects the reaction. */
public final class ToastMessageLambda implements Function2 {
    /**
     * 0 and any value other than 1 show the hint; 1 starts the background task.
     */
    public final int mode;
    public final PlayScriptActivity activity;

    public ToastMessageLambda(PlayScriptActivity playScriptActivity, int mode) {
        this.mode = mode;
        this.activity = playScriptActivity;
    }

    /**
     * The first argument is cast to Integer and touched with getClass, so a null or non-Integer
     * code throws before any mode runs.
     */
    @Override
    public final Object invoke(Object t, Object t2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        PlayScriptActivity playScriptActivity = this.activity;
        ((Integer) t).getClass();
        String message = (String) t2;
        PlayScriptActivityCompanion companion = PlayScriptActivity.Companion;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(message, "message");
                ToastUtils toastUtils = ToastHelper.Companion;
                PlayScriptActivity playScriptActivity2 = playScriptActivity;
                ResourceHelper.Companion.getClass();
                String string = ResourceUtils2.getString2(R.string.work_in_porcess);
                toastUtils.getClass();
                ToastUtils.showHint(playScriptActivity2, string);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(message, "message");
                DefaultDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                DispatcherContext dispatcher = IoDispatcher.instance;
                PlayCoroutineTask playCoroutineTask = new PlayCoroutineTask(playScriptActivity, null, 8);
                // Launched on the shared CoroutineScopes instance with the IO dispatcher. This
                // lambda returns Unit without using the launch result.
                CoroutineLauncher.launch(CoroutineScopes.instance, dispatcher, playCoroutineTask, 2);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(message, "message");
                ToastUtils toastUtils2 = ToastHelper.Companion;
                PlayScriptActivity playScriptActivity3 = playScriptActivity;
                ResourceHelper.Companion.getClass();
                String string2 = ResourceUtils2.getString2(R.string.work_in_porcess);
                toastUtils2.getClass();
                ToastUtils.showHint(playScriptActivity3, string2);
                return Unit.INSTANCE;
        }
    }
}
