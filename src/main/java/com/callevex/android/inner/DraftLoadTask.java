package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
public final class DraftLoadTask extends BaseStatefulCallBack {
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

    @Override
    public final void execute() {
        Object companion = TemplateDataLoader.Companion;
        TemplateDataReq templateDataReq = request.templateDataReq;
        if (templateDataReq == null) {
            // The helper always throws, so templateDataReq must be set before execute. The throw
            // null only ends this path for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("templateDataReq");
            throw null;
        }
        TemplateDataLoader loader = new TemplateDataLoader(templateDataReq);
        String draftUrl = this.draftUrl;
        Intrinsics.checkNotNullParameter(draftUrl, "draftUrl");
        Caller2 delegate = new ActionTask2(draftUrl, 0, loader);
        // The success callback receives the timestamp, the name, the request and this task, and
        // the fail callback receives this task.
        delegate.onSuccess(new TaskCallback( timestamp,  draftName, request, this)).onFail(new SpeechErrorCallback(this, 0)).execute();
    }
}
