/*
 * Callback interface for clearing, adding, removing and changing CleanupTarget items; implementers
 * need not override onItemUpdated.
 */
package com.callevex.android.inner;

public interface ItemEventListener {
    void onCleared();

    void onAllCleared();

    void onItemAdded(CleanupTarget operation);

    void onItemRemoved(CleanupTarget operation);

    /**
     * The default implementation forwards the call to onItemChanged.
     */
    default void onItemUpdated(CleanupTarget operation) {
        onItemChanged(operation);
    }

    void onItemChanged(CleanupTarget operation);
}
