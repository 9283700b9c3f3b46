/*
 * Acts as a one-argument callback that takes a MaterialElementListOnApi and starts an ApiLoadTask
 * for it on the IO dispatcher in the shared CoroutineScopes scope. It returns Unit at once without
 * waiting for the task. The kind fixed at construction only picks the mode number handed to
 * ApiLoadTask.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.MaterialElementListOnApi;

public final class ApiListHandler implements yn2 {

    public final Repository repository;
    public final int kind;

    public ApiListHandler(Repository repository, int i) {
        this.kind = i;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;

        CoroutineScopes scope = CoroutineScopes.INSTANCE;
        Repository repository = this.repository;
        // Kind 0 starts the task in mode 0; every other kind, negative ones included, falls to
        // default and uses mode 1.
        switch (this.kind) {
            case 0:
                MaterialElementListOnApi apiList = (MaterialElementListOnApi) obj;
                kk1 dispatcher = DispatchersHolder.dispatcher;

                CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new ApiLoadTask(repository, apiList, null, 0), 2);

                return unit;
            default:
                MaterialElementListOnApi apiList2 = (MaterialElementListOnApi) obj;
                kk1 dispatcher2 = DispatchersHolder.dispatcher;
                CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, new ApiLoadTask(repository, apiList2, null, 1), 2);
                return unit;
        }
    }
}
