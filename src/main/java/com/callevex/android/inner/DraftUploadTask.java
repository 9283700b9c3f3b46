/*
 * Drives one draft step as a stateful callback: execute resolves the voice path for draftId,
 * stores it on the shared builder's voiceType, then starts a DraftExportTask for the draft with
 * that path. On success the builder, draft, response and this callback go to
 * TemplateCreateTask.finish; on failure the code and message are logged and passed to
 * invokeFailThisThread.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.Unit;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;

public final class DraftUploadTask extends BaseStatefulCallBack<String> {
    public final SceneDraftBuilder builder;
    public final String draftId;
    public final Draft3D draft;

    public DraftUploadTask(Draft3D draft, SceneDraftBuilder builder, String draftId) {
        this.builder = builder;
        this.draftId = draftId;
        this.draft = draft;
    }

    @Override
    public final void execute() {
        SceneDraftBuilder sceneDraftBuilder = this.builder;
        String resolvedVoicePath = sceneDraftBuilder.resolveVoicePath(this.draftId, false);
        sceneDraftBuilder.voiceType = resolvedVoicePath;
        new DraftExportTask(this.draft, sceneDraftBuilder, resolvedVoicePath).onSuccess(resp -> {
            TemplateCreateTask.finish(sceneDraftBuilder, this.draft, resp, this);
            return Unit.INSTANCE;
        }).onFail((code, message) -> {
            SceneDraftBuilder.logger.info("executeTextToSound code: " + code + " msg: " + message);
            invokeFailThisThread(code, message);
            return Unit.INSTANCE;
        }).execute();
    }
}
