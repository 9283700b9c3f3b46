package com.brinotia.threedimen.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds no fields, so every instance behaves alike; each call does nothing and returns Unit,
 * like CameraLensState's default onClick.
 */
public final class CameraLensStateSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
