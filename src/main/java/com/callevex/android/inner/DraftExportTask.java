package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;

/**
 * Exports a 3D draft to path, reporting to the scene draft builder.
 */
public final class DraftExportTask extends BaseStatefulCallBack {
    public final SceneDraftBuilder callback;
    public final Draft3D draft;
    public final String path;

    public DraftExportTask(Draft3D draft3D, SceneDraftBuilder sceneDraftBuilder, String path) {
        this.draft = draft3D;
        this.path = path;
        this.callback = sceneDraftBuilder;
    }

    @Override
    public final void execute() {
        SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
        // The runnable receives this task as well as the draft, path and callback.
        TaskRunnable2 task = new TaskRunnable2(this.draft, this, this.path, this.callback, 0);
        schedulerCompanion.getClass();
        SchedulerCompanion.execute(task);
    }
}
