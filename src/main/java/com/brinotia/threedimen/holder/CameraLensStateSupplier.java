package com.brinotia.threedimen.holder;

import kotlin.jvm.functions.Function0;

/**
 * Holds no fields, so every instance behaves alike; each call just returns
 * CameraLensState.noOpAction().
 */
public final class CameraLensStateSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return CameraLensState.noOpAction();
    }
}
