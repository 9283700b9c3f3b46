package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
public final class DraftLoadTask extends BaseStatefulCallBack<String> {
    public final SceneDraftBuilder request;
    public final String draftUrl;
    public final long timestamp;
    public final String draftName;

    public DraftLoadTask(SceneDraftBuilder request, String draftUrl, long timestamp, String draftName) {
        super();
        this.request = request;
        this.draftUrl = draftUrl;
        this.timestamp = timestamp;
        this.draftName = draftName;
    }

    /**
     * Builds the draft from the chosen template (draftUrl) with its default voice (draftName);
     * templateId (timestamp) only identifies the choice.
     */
    @Override
    public final void execute() {
        if (request.templateDataReq == null) {
            // templateDataReq must be set before execute.
            Intrinsics.throwUninitializedPropertyAccessException("templateDataReq");
            throw null;
        }
        Intrinsics.checkNotNullParameter(draftUrl, "draftUrl");
        TemplateCreateTask.makeDraft(request, draftUrl, draftName, this);
    }
}
