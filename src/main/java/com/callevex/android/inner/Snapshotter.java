/*
 * Captures state with snapshot and puts it back with restore; resolve returns null unless
 * overridden.
 */
package com.callevex.android.inner;

public interface Snapshotter {
    SnapshotState snapshot();

    default SnapshotState resolve(SnapshotState previous, SnapshotState current, SnapshotState applied) {
        return null;
    }

    void restore(SnapshotState state);
}
