/*
 * Packs nineteen no-argument actions on an Ai3dshowActivity into one vn2 object, and an index
 * fixed at construction picks which one runs. invoke switches on that index and calls a static
 * helper of the activity, or of one of its nested classes, passing the stored activity. It returns
 * whatever that helper returns, so one class can stand in for many small callbacks.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.Ai3dshowActivity;
import com.brinotia.threedimen.Ai3dshowActivity$initSurfaceView$3;
import com.brinotia.threedimen.Ai3dshowActivity$invokeResourceDownLoadStage$1$2;

public final class Ai3dActionSupplier implements vn2 {
    /**
     * Indexes 0 to 17 map to explicit cases. Any other value, negative ones included, falls to the
     * default assemble-failure helper.
     */
    public final int index;
    public final Ai3dshowActivity activity;

    public Ai3dActionSupplier(Ai3dshowActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // No branch reads any state except the stored activity, so the action is set by the index
        // alone.
        switch (index) {
            case 0:
                return Ai3dshowActivity.submitExport(activity);
            case 1:
                return Ai3dshowActivity.onDraftSavedNavigate(activity);
            case 2:
                return Ai3dshowActivity.findAiPreviewCoordinator(activity);
            case 3:
                return Ai3dshowActivity.findStatusBarPlaceHolder(activity);
            case 4:
                return Ai3dshowActivity.findPreviewStageContainer(activity);
            case 5:
                return Ai3dshowActivity.findTopOperationContainer(activity);
            case 6:
                return Ai3dshowActivity.findActionContainer(activity);
            case 7:
                return Ai3dshowActivity.findAiShowSubmit(activity);
            case 8:
                return Ai3dshowActivity.findVideoPlayIv(activity);
            case 9:
                return Ai3dshowActivity.closeOnAssembleError(activity);
            case 10:
                return Ai3dshowActivity.getEditorDraft(activity);
            case 11:
                return Ai3dshowActivity.bindCinemaListener(activity);
            case 12:
                return Ai3dshowActivity.playCinematic(activity);
            case 13:
                return Ai3dshowActivity.pauseCinematic(activity);
            case 14:
                return Ai3dshowActivity.stopCinematicPreview(activity);
            // Cases 15 to 17 and the default call helpers on nested classes of the activity rather
            // than on the activity itself.
            case 15:
                return Ai3dshowActivity$initSurfaceView$3.notifyPlaying(activity);
            case 16:
                return Ai3dshowActivity$initSurfaceView$3.notifyStopped(activity);
            case 17:
                return Ai3dshowActivity$initSurfaceView$3.notifyPaused(activity);
            default:
                return Ai3dshowActivity$invokeResourceDownLoadStage$1$2.showAssembleFailure(activity);
        }
    }
}
