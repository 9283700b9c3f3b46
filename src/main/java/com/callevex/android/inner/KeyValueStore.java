package com.callevex.android.inner;

/**
 * A store of values looked up by key.
 */
public interface KeyValueStore {
    /**
     * Creates an entry for the given key, using the given producer.
     */
    StoreEntry create(String key, Producer producer);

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
