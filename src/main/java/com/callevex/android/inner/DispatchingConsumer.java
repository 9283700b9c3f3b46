/*
 * Applies one of three fixed actions to each accepted value, chosen by the kind given at
 * construction.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson2.JSONObject;
import com.jme3.shader.bufferobject.BufferRegion;
import com.jme3.system.android.JmeAndroidSystem;

import java.util.function.Consumer;

public final class DispatchingConsumer implements Consumer {
    public final int kind;

    public DispatchingConsumer(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((BufferRegion) obj).clearDirty();
                break;
            case 1:
                JSONObject.e(obj);
                break;
            // Any kind other than 0 or 1 lands here, where a non-String value throws
            // ClassCastException, just as a non-BufferRegion does in case 0.
            default:
                JmeAndroidSystem.d((String) obj);
                break;
        }
    }
}
