/*
 * Disposal handle for one value-provider registration. On dispose, an active holder's current
 * values are saved under its key, or the key is removed when the snapshot is empty. The registered
 * key is then dropped from the saver's providers in every case.
 */
package com.callevex.android.inner;

import java.util.Map;

public final class ValueRegistration implements Disposable {
    public final KeyedValueHolder holder;
    public final SaveableStateHolder saver;
    public final Object registeredKey;

    public ValueRegistration(KeyedValueHolder keyedValueHolder, SaveableStateHolder saveableStateHolder, Object key) {
        this.holder = keyedValueHolder;
        this.saver = saveableStateHolder;
        this.registeredKey = key;
    }

    @Override
    public final void dispose() {
        SaveableStateHolder saver = this.saver;
        Map savedValues = saver.savedValues;
        KeyedValueHolder holder = this.holder;
        Object key = holder.key;
        if (holder.active) {
            Map map = holder.values.snapshot();
            if (map.isEmpty()) {
                savedValues.remove(key);
            } else {
                savedValues.put(key, map);
            }
        }
        saver.valueProviders.remove(this.registeredKey);
    }
}
