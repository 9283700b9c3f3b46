/*
 * Suspend lambda that marks a work as edited and moves on to its play script. It sets the has-edit
 * flag on the captured WorkInfoDetail, has the presenter update its edit button from the captured
 * response, then calls openPlayScript. The body has no suspension point, so a single invokeSuspend
 * call runs it to completion.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;

public final class MarkWorkEditedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // all variants run the same body
    public final int variant;
    public final WorkInfoDetail $this_apply;
    public final WorkDetailResp $this_run;
    public final VideoDetailPresenter this$0;

    public MarkWorkEditedCoroutine(WorkInfoDetail workInfoDetail, VideoDetailPresenter videoDetailPresenter, WorkDetailResp workDetailResp, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.$this_apply = workInfoDetail;
        this.this$0 = videoDetailPresenter;
        this.$this_run = workDetailResp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy carries the same captured objects and variant, paired with the new
        // continuation.
        switch (this.variant) {
            case 0:
                return new MarkWorkEditedCoroutine(this.$this_apply, this.this$0, this.$this_run, continuation, 0);
            case 1:
                return new MarkWorkEditedCoroutine(this.$this_apply, this.this$0, this.$this_run, continuation, 1);
            default:
                return new MarkWorkEditedCoroutine(this.$this_apply, this.this$0, this.$this_run, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ContentSourceProvider, or the cast throws
        // ClassCastException.
        return ((MarkWorkEditedCoroutine) create((ContentSourceProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is changed.
        ResultKt.throwOnFailure(obj);
        // The flag is set first, so the work is already marked edited when the button update and
        // openPlayScript run.
        this.$this_apply.setHas_edit(true);
        this.this$0.updateEditButton(this.$this_run);
        this.this$0.openPlayScript();
        return Unit.INSTANCE;
    }
}
