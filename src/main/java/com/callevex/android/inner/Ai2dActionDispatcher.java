/*
 * Adapts static handlers on Ai2dShowActivity and two of its helper classes to Kotlin's no-argument
 * Function0, so each handler can be passed wherever a callback is expected. One activity and one
 * index are fixed at construction. Each call to invoke dispatches on that index, and the selected
 * handler always receives the stored activity.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.Ai2dShowActivity$initSurfaceView$2;
import com.brinotia.threedimen.Ai2dShowActivity$invokeResourceDownLoadStage$1$2;

/* One callback class shared by many Ai2dShowActivity lambdas; index selects which one runs. */
public final class Ai2dActionDispatcher implements Function0 {
    public final Ai2dShowActivity activity;
    /**
     * Fixed at construction. Values 0 to 14 pick a named handler. Every other value, negative ones
     * included, falls through to the load-failure handler.
     */
    public final int index;

    public Ai2dActionDispatcher(Ai2dShowActivity ai2dShowActivity, int i) {
        this.index = i;
        this.activity = ai2dShowActivity;
    }

    @Override
    public final Object invoke() {
        // invoke returns whatever the selected static helper returns, unchanged. For example,
        // index 4 returns the result of onExportClick for the stored activity.
        switch (this.index) {
            case 0:
                return Ai2dShowActivity.onBackClick(this.activity);
            case 1:
                return Ai2dShowActivity.onPlayClick(this.activity);
            case 2:
                return Ai2dShowActivity.onPauseClick(this.activity);
            case 3:
                return Ai2dShowActivity.onReplayClick(this.activity);
            case 4:
                return Ai2dShowActivity.onExportClick(this.activity);
            case 5:
                return Ai2dShowActivity.onShareClick(this.activity);
            case 6:
                return Ai2dShowActivity.onSaveClick(this.activity);
            case 7:
                return Ai2dShowActivity.onRetryClick(this.activity);
            case 8:
                return Ai2dShowActivity.onCloseClick(this.activity);
            case 9:
                return Ai2dShowActivity.onEditClick(this.activity);
            case 10:
                return Ai2dShowActivity.onRefreshClick(this.activity);
            case 11:
                return Ai2dShowActivity.onSettingsClick(this.activity);
            case 12:
                // Indexes 12 to 14 route to the surface-view helper class rather than to the
                // activity's own click handlers.
                return Ai2dShowActivity$initSurfaceView$2.dispatchPause(this.activity);
            case 13:
                return Ai2dShowActivity$initSurfaceView$2.dispatchStop(this.activity);
            case 14:
                return Ai2dShowActivity$initSurfaceView$2.dispatchPlay(this.activity);
            default:
                return Ai2dShowActivity$invokeResourceDownLoadStage$1$2.showLoadFailure(this.activity);
        }
    }
}
