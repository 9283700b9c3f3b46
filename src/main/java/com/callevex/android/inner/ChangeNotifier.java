/*
 * Broadcasts list-change events to every registered DataChangeObserver, with one dispatch method
 * per kind of change. Registration and the mObservers list come from android.database.Observable.
 */
package com.callevex.android.inner;

import android.database.Observable;

/**
 * Observable for {@link DataChangeObserver}.
 */
public final class ChangeNotifier extends Observable<DataChangeObserver> {

    public final boolean hasRegisteredObservers() {
        return !mObservers.isEmpty();
    }

    public final void dispatchChanged() {
        // Walks from the last observer to the first. An observer that unregisters itself during
        // its callback then only shifts entries already visited, so no observer is skipped.
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            mObservers.get(i).onChanged();
        }
    }

    public final void dispatchItemMoved(int fromPosition, int toPosition) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            // A move always reports a count of 1, so moves of several items must be sent as
            // separate calls.
            mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, /* itemCount = */ 1);
        }
    }

    public final void dispatchItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void dispatchItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void dispatchStateRestorationPolicyChanged() {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            mObservers.get(i).onStateRestorationPolicyChanged();
        }
    }
}
