/*
 * Ties one key to its own ValueMap, seeded with whatever the SaveableStateHolder already saved
 * under that key, and marks the holder active when it is created.
 */
package com.callevex.android.inner;

import java.util.Map;

public final class KeyedValueHolder {
    public boolean active;
    public final Object key;
    public final ValueMap values;

    public KeyedValueHolder(SaveableStateHolder saveableStateHolder, Object obj) {
        this.key = obj;
        this.active = true;
        // Yields null for a key with nothing saved, and that null is handed to the ValueMap as its
        // initial values.
        Map map = (Map) saveableStateHolder.savedValues.get(obj);
        ValueProviderFactory valueProviderFactory = new ValueProviderFactory(saveableStateHolder, 6);
        ValueValidator valueValidator = SaveableStateRegistryKt.DEFAULT_VALIDATOR;
        this.values = new ValueMap(map, valueProviderFactory);
    }
}
