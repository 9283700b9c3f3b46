/*
 * Represents the global snapshot, which cannot be applied or validated directly. Each nested
 * snapshot, plain or mutable, is made by passing a factory to SnapshotRegistry.advanceGlobal,
 * which returns the new snapshot. The read observer given to the base class is picked from the
 * registered observers under the registry lock.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class GlobalSnapshot extends BaseSnapshot {

    public GlobalSnapshot(int i, SnapshotObserver invalid) {
        super(i, invalid, null, selectReadObserver());
    }

    // Takes the observer picked from the registered list, or wraps the list when none is picked.
    private static yn2 selectReadObserver() {
        yn2 function1;
        synchronized (SnapshotRegistry.lock) {
            Object registered = SnapshotRegistry.observers;
            // singleOrNull yields an observer only when exactly one is registered; with none or
            // several, the whole list is wrapped instead.
            yn2 observer = (yn2) CollectionsKt.singleOrNull((List) registered);
            if (observer == null) {
                observer = new ObserverFactory(2, (List) registered);
            }

            function1 = observer;
        }

        return function1;
    }

    @Override
    public BaseSnapshot takeNestedMutableSnapshot( yn2 observer, yn2 secondObserver) {

        MutableSnapshotFactory observerFactory = new MutableSnapshotFactory(observer, secondObserver, 0);

        BaseSnapshot baseSnapshot = (BaseSnapshot) SnapshotRegistry.advanceGlobal(new LambdaAdapter(observerFactory, 1));
        return baseSnapshot;
    }

    @Override
    public void applyChanges() {
        SnapshotRegistry.advanceGlobal(SnapshotActions.ADVANCE);
    }

    @Override
    public void releaseSnapshot() {
        synchronized (SnapshotRegistry.lock) {
            // The pin is released at most once; resetting the handle to -1 makes later calls do
            // nothing.
            if (this.pinHandle >= 0) {
                SnapshotRegistry.releasePin(this.pinHandle);
                this.pinHandle = -1;
            }

        }
    }

    @Override
    public iw6 takeNestedSnapshot( yn2 observer) {
        ObserverWrapper observerFactory = new ObserverWrapper(observer, 16);

        iw6 snapshot = (iw6) SnapshotRegistry.advanceGlobal(new LambdaAdapter(observerFactory, 1));
        return snapshot;
    }

    @Override
    public void validateNotApplied() {
        // The throw null ends the method for the compiler; if unsupported() returned, it would
        // raise NullPointerException.
        CoroutineLauncher.unsupported();
        throw null;
    }

    @Override
    public void validateOpen() {
        CoroutineLauncher.unsupported();
        throw null;
    }

    @Override
    public vc3 currentSnapshot() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }
}
