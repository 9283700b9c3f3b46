/*
 * Static helpers around the thread's current snapshot and the global registry. They read the
 * current snapshot, make a read-only one, run code with an added read observer, register global
 * write observers, undo the read-only setup, notify pending global writes and nest a mutable
 * snapshot. A transparent snapshot owned by the current thread is reused by swapping its observer
 * in place instead of creating a new one. Changes to the observer list and checks of the global
 * modified set run under SnapshotRegistry.lock.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import java.util.Collection;

public final class SnapshotHelpers {
    /**
     * Returns null when the thread has no current snapshot; hasCurrentSnapshot tests exactly that
     * case.
     */
    public static StateSnapshot getCurrentSnapshot() {
        return (StateSnapshot) SnapshotRegistry.threadSnapshot.currentValue();
    }

    public static boolean hasCurrentSnapshot() {
        return SnapshotRegistry.threadSnapshot.currentValue() != null;
    }

    public static StateSnapshot makeReadOnlySnapshot(StateSnapshot snapshot) {
        // A transparent snapshot made on this thread is returned itself with its read observer
        // cleared, which avoids creating a snapshot.
        if (snapshot instanceof TransparentSnapshot && ((TransparentSnapshot) snapshot).threadId == ThreadUtils.currentThreadId()) {
            ((TransparentSnapshot) snapshot).readObserver = null;
            return snapshot;
        } else if (!(snapshot instanceof TransparentReadonlySnapshot) || ((TransparentReadonlySnapshot) snapshot).threadId != ThreadUtils.currentThreadId()) {
            // Otherwise a new transparent snapshot with no observer is created and entered. The
            // caller must later restore the previous snapshot and dispose this one, as
            // applyWriteObserver does.
            StateSnapshot readOnly = SnapshotRegistry.createTransparentSnapshot(snapshot, null, false);
            readOnly.enter();
            return readOnly;
        } else {
            ((TransparentReadonlySnapshot) snapshot).readObserver = null;
            return snapshot;
        }
    }

    public static Object runInSnapshot(Function0 producer, ObserverFunction readObserver) {
        // With no observer to add, the producer runs directly and no snapshot is touched.
        if (readObserver == null) {
            return producer.invoke();
        }
        StateSnapshot snapshot = (StateSnapshot) SnapshotRegistry.threadSnapshot.currentValue();
        if ((snapshot instanceof TransparentSnapshot) && ((TransparentSnapshot) snapshot).threadId == ThreadUtils.currentThreadId()) {
            ObserverFunction previousReadObserver = ((TransparentSnapshot) snapshot).readObserver;
            ObserverFunction previousWriteObserver = ((TransparentSnapshot) snapshot).writeObserver;
            // The merged observer is in place only for this call. The finally block restores both
            // previous observers even if the producer throws.
            try {
                ((TransparentSnapshot) snapshot).readObserver = SnapshotRegistry.mergeReadObservers(readObserver, previousReadObserver, true);
                ((TransparentSnapshot) snapshot).writeObserver = previousWriteObserver;
                return producer.invoke();
            } finally {
                ((TransparentSnapshot) snapshot).readObserver = previousReadObserver;
                ((TransparentSnapshot) snapshot).writeObserver = previousWriteObserver;
            }
        }
        StateSnapshot nested;
        if (snapshot != null && !(snapshot instanceof MutableStateSnapshot)) {
            if (readObserver == null) {
                return producer.invoke();
            }
            // A read-only current snapshot gets a nested snapshot carrying the observer.
            nested = snapshot.takeNestedSnapshot(readObserver);
        } else {
            // With no current snapshot, or a mutable one, a transparent snapshot is built over the
            // mutable parent, or over null when there is none.
            nested = new TransparentSnapshot(snapshot instanceof MutableStateSnapshot ? (MutableStateSnapshot) snapshot : null, readObserver, null, true, false);
        }
        Object result;
        try {
            // enter returns the previous current snapshot. It is restored before dispose, and both
            // run in finally blocks so a throwing producer still cleans up.
            StateSnapshot previous = nested.enter();
            try {
                result = producer.invoke();
            } finally {
                StateSnapshot.restoreCurrent(previous);
            }
        } finally {
            nested.dispose();
        }
        return result;
    }

    public static ObserverHandle registerGlobalWriteObserver(GlobalWriteObserver observer) {
        ViewHolderState threadSnapshot = SnapshotRegistry.threadSnapshot;
        // The global snapshot is advanced with ON_REGISTER before the observer is added.
        SnapshotRegistry.advanceGlobalSnapshot(SnapshotActions.ON_REGISTER);
        synchronized (SnapshotRegistry.lock) {
            // CollectionsKt.plus builds a new list, so anyone holding the old list sees it
            // unchanged.
            SnapshotRegistry.globalWriteObservers = CollectionsKt.plus((Collection) SnapshotRegistry.globalWriteObservers, observer);
        }
        return new ObserverHandle(observer, 14);
    }

    public static void applyWriteObserver(StateSnapshot snapshot, StateSnapshot created, ObserverFunction observer) {
        // Reverses makeReadOnlySnapshot. If it reused the snapshot, the saved observer is put
        // back. If it created a new one, the original becomes current again and the created one is
        // disposed. A reused snapshot of any other type throws.
        if (snapshot == created) {
            if (snapshot instanceof TransparentSnapshot) {
                ((TransparentSnapshot) snapshot).readObserver = observer;
            } else if (!(snapshot instanceof TransparentReadonlySnapshot)) {
                throw new IllegalStateException(("Non-transparent snapshot was reused: " + snapshot).toString());
            } else {
                ((TransparentReadonlySnapshot) snapshot).readObserver = observer;
            }
        } else {
            created.getClass();
            StateSnapshot.restoreCurrent(snapshot);
            created.dispose();
        }
    }

    public static void notifyGlobalWrite() {
        boolean z = false;
        synchronized (SnapshotRegistry.lock) {
            // Only the check runs under the lock; the global advance happens after the lock is
            // released.
            ResultSink resultSink = ((GlobalStateSnapshot) SnapshotRegistry.currentGlobal.get()).modified;
            if (resultSink != null && resultSink.isNotEmpty()) {
                z = true;
            }
        }
        // The global snapshot advances only when it has pending modifications, so a call with
        // nothing modified costs just the lock.
        if (z) {
            SnapshotRegistry.advanceGlobalSnapshot(SnapshotActions.ON_NOTIFY);
        }
    }

    public static MutableStateSnapshot takeMutableSnapshot(ReadObserverCallback readObserver, ItemProvider objectProvider) {
        StateSnapshot current = SnapshotRegistry.currentSnapshot();
        // Only a mutable current snapshot can be nested. A missing or read-only current snapshot,
        // or a null nested result, reaches the throw.
        MutableStateSnapshot snapshotVar = current instanceof MutableStateSnapshot ? (MutableStateSnapshot) current : null;
        if (snapshotVar != null) {
            MutableStateSnapshot nestedSnapshot = snapshotVar.takeNestedMutable(readObserver, objectProvider);
            if (nestedSnapshot != null) {
                return nestedSnapshot;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }
}
