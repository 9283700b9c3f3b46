/*
 * Reacts to a successful 3D draft step by submitting a DraftRequest for the returned string, keyed
 * by the stored draft and task ids, with its outcome reported back to the adapter.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class DraftSuccessHandler implements Function1 {
    public final ComponentHost host;
    public final long draftId;
    public final long taskId;
    public final MultiAdapter adapter;

    public DraftSuccessHandler(ComponentHost host, long draftId, long taskId, MultiAdapter adapter) {
        this.host = host;
        this.draftId = draftId;
        this.taskId = taskId;
        this.adapter = adapter;
    }

    @Override // com.callevex.android.inner.Function1
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ComponentHost.LOG.info("handler 3d Draft is success! {}", it);
        DraftService draftService = this.host.draftService;
        // Fails with NullPointerException here if the host has no draft service, before any
        // request is built.
        draftService.getClass();
        // Both handlers carry the same task id, and the request runs only after both are attached.
        new DraftRequest(draftService, it, this.draftId, this.taskId).onSuccess(new DispatchingCallback(this.adapter, this.taskId)).onFail(new UploadErrorHandler(this.adapter, this.taskId, 1)).execute();
        return Unit.INSTANCE;
    }
}
