/*
 * Holder identified by a fixed group id and slot id; the constructor creates five empty
 * SparseArray tables, while pendingTask and loader are mutable and stay null until assigned.
 */
package com.callevex.android.inner;

import android.util.SparseArray;

public final class ViewCache {

    public final int groupId;

    public final int slotId;

    public final SparseArray entriesByKey;

    public final SparseArray entriesByIndex;

    public final SparseArray handlers;

    public final SparseArray listeners;

    public final SparseArray views;

    public PendingTask pendingTask;

    public Loader loader;

    public ViewCache(int groupId, int slotId) {
        this.groupId = groupId;
        this.slotId = slotId;

        this.entriesByKey = new SparseArray();
        this.entriesByIndex = new SparseArray();
        this.handlers = new SparseArray();
        this.listeners = new SparseArray();
        this.views = new SparseArray();
    }
}
