package com.brinotia.threedimen.holder;

import com.callevex.android.inner.Producer;

/**
 * Holds no fields, so every instance behaves alike; each call just returns
 * CameraLensState.noOpAction().
 */
public final class CameraLensStateSupplier implements Producer {

    @Override
    public final Object invoke() {
        return CameraLensState.noOpAction();
    }
}
