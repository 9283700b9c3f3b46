/*
 * Read-only snapshot that rejects writes, counts nested users, and releases its pinning handle
 * when disposed. refCount starts at 1 for the snapshot itself. Each nested activation adds one and
 * each deactivation removes one. The deactivation that takes the count from 1 to 0 calls
 * closeAndReleasePinning. Nested snapshots reuse this id and invalid set, and combine this read
 * observer with their own.
 */
package com.callevex.android.inner;

public final class ImmutableSnapshot extends SnapshotBase {
    public final UnaryFunction readObserver;
    public int refCount;

    public ImmutableSnapshot(int i, InvalidIdSet invalidSet, UnaryFunction function1) {
        super(i, invalidSet);
        this.readObserver = function1;
        this.refCount = 1;
    }

    @Override
    public final void dispose() {
        // A second dispose returns here, so the owner's share of refCount is removed only once.
        if (this.disposed) {
            return;
        }
        nestedDeactivated();
        this.disposed = true;
        synchronized (SnapshotRegistry.lock) {
            int i = this.pinningHandle;
            // The handle is released under SnapshotRegistry.lock and then reset to -1, so a later
            // dispose cannot release it again.
            if (i >= 0) {
                SnapshotRegistry.releasePinningLocked(i);
                this.pinningHandle = -1;
            }
        }
    }

    @Override
    public final UnaryFunction getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final UnaryFunction getWriteObserver() {
        return null;
    }

    @Override
    public final void nestedActivated() {
        this.refCount++;
    }

    @Override
    public final void nestedDeactivated() {
        int i = this.refCount;
        this.refCount = i - 1;
        // This tests the value before the decrement, so it fires when the last user leaves.
        if (i == 1) {
            closeAndReleasePinning();
        }
    }

    @Override
    public final void notifyObjectsInitialized() {
    }

    @Override
    public final void recordModified(Snapshotter snapshotter) {
        ObserverList observers = SnapshotRegistry.observers;
        // Every write attempt throws, whatever snapshotter is passed.
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(UnaryFunction function1) {
        SnapshotRegistry.validateOpen(this);
        // The nested snapshot gets this as its parent, and its read observer is function1 merged
        // with this one's.
        return new NestedReadSnapshot(this.id, this.invalid, SnapshotRegistry.mergeObservers(function1, this.readObserver, true), this);
    }
}
