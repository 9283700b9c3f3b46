/*
 * Adapts a one-argument Kotlin callback so an ActionListPresenter can react to an ActionResource.
 * Each call checks that the resource is non-null. It then launches a coroutine on the main
 * dispatcher that runs LoadResourcesContinuation for that resource and presenter, and returns Unit
 * without waiting for that coroutine.
 */
package com.callevex.android.inner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.ActionResource;

public final class ActionResourceHandler implements Function1 {
    public final int kind;
    public final ActionListPresenter presenter;

    public ActionResourceHandler(ActionListPresenter actionListPresenter, int kind) {
        this.kind = kind;
        this.presenter = actionListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind only changes the last argument given to LoadResourcesContinuation: kind 0 passes 1,
        // and any other kind passes 0. The two branches are otherwise identical.
        switch (this.kind) {
            case 0:
                ActionResource overlayItem = (ActionResource) obj;
                Intrinsics.checkNotNullParameter(overlayItem, "it");
                CoroutineScopes coroutineScopes = CoroutineScopes.INSTANCE;
                CoroutineDispatcher coroutineDispatcher = Dispatchers.Default;
                CoroutineLauncher.launch(coroutineScopes, MainDispatchers.Main, new LoadResourcesContinuation(overlayItem, this.presenter, null, 1), 2);
                return Unit.INSTANCE;
            default:
                ActionResource overlayItem2 = (ActionResource) obj;
                Intrinsics.checkNotNullParameter(overlayItem2, "it");
                CoroutineScopes coroutineScopes2 = CoroutineScopes.INSTANCE;
                CoroutineDispatcher coroutineDispatcher2 = Dispatchers.Default;
                CoroutineLauncher.launch(coroutineScopes2, MainDispatchers.Main, new LoadResourcesContinuation(overlayItem2, this.presenter, null, 0), 2);
                return Unit.INSTANCE;
        }
    }
}
