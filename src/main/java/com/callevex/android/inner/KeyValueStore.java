package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
/**
 * A store of values looked up by key.
 */
public interface KeyValueStore {
    /**
     * Creates an entry for the given key, using the given producer.
     */
    StoreEntry create(String key, Function0 producer);

    /**
     * Checks whether the given value is accepted by this store.
     */
    boolean contains(Object key);

    /**
     * Retrieves the value stored under the given key.
     *
     * @param key indicated key
     */
    Object get(String key);
}
