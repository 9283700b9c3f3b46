/*
 * One suspend lambda class serves two jobs, chosen by mode. Mode 0 inspects and waits on the
 * service's action collection while holding its lock. Mode 1 reads a persisted preference string
 * and parses it with fastjson. create builds a fresh instance for the same service and mode, and
 * invoke runs create followed by invokeSuspend with Unit. Neither branch ever returns
 * COROUTINE_SUSPENDED, so each call either finishes with Unit.INSTANCE or throws. Checked
 * exceptions such as those from wait are passed out unchecked through rethrow.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.service.bone.action.extraction.BoneActionExtractionService;

import java.util.Iterator;

public final class BoneActionExtractionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the action-collection branch, and any other value behaves as 1 in create,
     * invokeSuspend and invoke.
     */
    public final int mode;
    public final BoneActionExtractionService service;

    public BoneActionExtractionCoroutine(BoneActionExtractionService boneActionExtractionService, Continuation continuation, int i) {
        // Arity 2 matches the two-argument invoke from Function2.
        super(2, continuation);
        this.mode = i;
        this.service = boneActionExtractionService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new BoneActionExtractionCoroutine(this.service, continuation, 0);
            default:
                return new BoneActionExtractionCoroutine(this.service, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // This throws only when obj carries a failed Result; invoke always passes
                    // Unit, which goes through.
                    ResultKt.throwOnFailure(obj);
                    BoneActionExtractionService boneActionExtractionService = this.service;
                    synchronized (boneActionExtractionService.actions) {
                        if (!boneActionExtractionService.actions.isEmpty()) {
                            Object action;
                            // Java monitors are reentrant, so taking the same lock again inside
                            // the outer block does not block.
                            synchronized (boneActionExtractionService.actions) {
                                System.currentTimeMillis();
                                Iterator it = boneActionExtractionService.actions.iterator();
                                action = null;
                                if (it.hasNext()) {
                                    if (it.next() == null) {
                                        throw null;
                                    }
                                    throw new ClassCastException();
                                }
                            }
                            // Sleeps one second per queued action, for example 3 actions give 3000
                            // ms. The wait releases the actions lock, so other threads that lock it
                            // can go on during the sleep.
                            long deadline = System.currentTimeMillis() + boneActionExtractionService.actions.size() * 1000L;
                            for (long left; (left = deadline - System.currentTimeMillis()) > 0; ) {
                                boneActionExtractionService.actions.wait(left);
                            }
                            // The collection is checked again because other threads may have
                            // changed it while wait released the lock.
                            if (!boneActionExtractionService.actions.isEmpty()) {
                                Iterator it2 = boneActionExtractionService.actions.iterator();
                                if (it2.hasNext()) {
                                    action = it2.next();
                                    if (it2.hasNext()) {
                                        if (action == null) {
                                            throw null;
                                        }
                                        throw new ClassCastException();
                                    }
                                }
                                if (action != null) {
                                    throw new ClassCastException();
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    BoneActionExtractionService boneActionExtractionService2 = this.service;
                    boneActionExtractionService2.handler.getClass();
                    // A null or empty preference means nothing was saved, and the branch returns
                    // Unit without parsing.
                    String pref = AppPersistRepository.getInstance().getPref("persist_key_last_bone_extraction_task_item");
                    if (pref != null && pref.length() != 0 && JSON.parseObject(pref, ContentRenderer.class) != null) {
                        throw new ClassCastException();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Every throwable leaves unchanged through rethrow, including InterruptedException
            // from wait and any Error.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The cast to ContentSourceProvider throws ClassCastException for a non-null
                // receiver of another type, even though create ignores the receiver.
                return ((BoneActionExtractionCoroutine) create((ContentSourceProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BoneActionExtractionCoroutine) create((ContentSourceProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks no throws
        // clause. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
