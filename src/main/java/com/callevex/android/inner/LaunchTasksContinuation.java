/*
 * Two-argument suspend lambda that launches two child coroutines in the scope it receives. The
 * first is built from the repository, flow and callback, and the second from the repository and
 * config. invoke calls create to get a fresh copy bound to the scope, then runs that copy's body
 * straight away.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class LaunchTasksContinuation extends fa7 implements jo2 {
    public Object value;
    public final oq3 callback;
    public final w70 config;
    public final mh0 repository;
    public final mx4 flow;

    public LaunchTasksContinuation(mh0 repository, mx4 flow, Function0 callback, w70 config, ba1 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.flow = flow;
        this.callback = (oq3) callback;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create, so the value field of one run is not
        // shared with another.
        return ((LaunchTasksContinuation) create((ContentSourceProvider) obj, (ba1) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ba1 create(Object value, ba1 completion) {
        mh0 repository = this.repository;
        mx4 flow = this.flow;
        oq3 callback = this.callback;
        w70 config = this.config;
        LaunchTasksContinuation launchTasksContinuation = new LaunchTasksContinuation(repository, flow, (Function0) callback, config, completion);
        // The first argument passed to create is stored here and read back as the
        // ContentSourceProvider scope in invokeSuspend.
        launchTasksContinuation.value = value;
        return launchTasksContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        cc1 coroutineSingletons = cc1.COROUTINE_SUSPENDED;
        uc3.R(result);
        ContentSourceProvider scope = (ContentSourceProvider) this.value;
        // Both launches pass null and 3 alongside the scope. The first job is not kept, and the
        // method returns whatever the second launch returns.
        CoroutineLauncher.launch(scope, null, new LaunchCommentsContinuation(this.repository, this.flow, (Function0) this.callback, null), 3);
        return CoroutineLauncher.launch(scope, null, new LaunchTasksContinuationB(this.repository, this.config, null, 8), 3);
    }
}
