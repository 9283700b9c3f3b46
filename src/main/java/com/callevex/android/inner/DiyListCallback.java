/*
 * Success callback for a DIY material list request. It logs how many items the response holds and
 * then runs a LoadTask built from the response and the owning loader through Companion.execute. A
 * type of 0 takes the initial-load path and builds the task with flag 1. Any other type takes the
 * load-more path and uses flag 0.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.DiyMaterialListResp;

import org.slf4j.Logger;

public final class DiyListCallback implements Function1 {
    public final int type;
    public final DiyMaterialLoader owner;

    /**
     * The second argument is stored as type and only picks the branch in invoke.
     */
    public DiyListCallback(DiyMaterialLoader loader, int cacheSize) {
        this.type = cacheSize;
        this.owner = loader;
    }

    @Override
    public final Object invoke(Object pair) {
        Logger logger;
        switch (this.type) {
            case 0:
                DiyMaterialListResp resp = (DiyMaterialListResp) pair;
                // A null response throws here, before anything is logged or executed.
                Intrinsics.checkNotNullParameter(resp, "it");
                logger = DiyMaterialLoader.logger;
                ArrayFactoryKt.logInfo("loadInit onSuccess it:", resp.getDiyList().size(), logger);
                Companion.execute(new LoadTask(resp, this.owner, 1));
                break;
            default:
                DiyMaterialListResp resp1 = (DiyMaterialListResp) pair;
                Intrinsics.checkNotNullParameter(resp1, "it");
                logger = DiyMaterialLoader.logger;
                ArrayFactoryKt.logInfo("loadMore onSuccess it:", resp1.getDiyList().size(), logger);
                Companion.execute(new LoadTask(resp1, this.owner, 0));
        }

        return Unit.INSTANCE;
    }
}
