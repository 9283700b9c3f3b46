/*
 * A no-argument callback for LauncherActivity whose mode picks the action. Mode 0 notifies
 * PlayLibraryModule that the app is exiting and finishes the activity; any other mode launches
 * LauncherPrepareCoroutine for the activity on DispatcherSet.scope. Both paths return Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.syneren.android.page.launcher.ui.LauncherActivity;
import com.callevex.android.library.PlayLibraryModule;

public final class LauncherExitAction implements Function0 {

    public final int mode;
    public final LauncherActivity activity;

    public LauncherExitAction(LauncherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit kotlinUnit = Unit.INSTANCE;
        LauncherActivity activity = this.activity;
        switch (mode) {
            case 0: {
                LauncherActivity.Companion companion = LauncherActivity.Companion;
                // The exit notification comes before finish(), so PlayLibraryModule is told before
                // the activity starts finishing.
                PlayLibraryModule.Companion.onAppExit();
                activity.finish();
                return kotlinUnit;
            }
            default: {
                LauncherActivity.Companion companion = LauncherActivity.Companion;
                LauncherPrepareCoroutine coroutine = new LauncherPrepareCoroutine(activity, null);
                CoroutineLauncher.launch(DispatcherSet.scope, null, coroutine, 3);
                return kotlinUnit;
            }
        }
    }

}
