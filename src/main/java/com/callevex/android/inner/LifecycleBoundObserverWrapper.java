/*
 * Ties a LiveData observer to a LifecycleOwner. The observer counts as active only while the
 * owner's lifecycle is at least STARTED, and it removes itself from the LiveData once the owner is
 * destroyed. Lifecycle events arrive through onStateChanged, which updates the active state
 * through the inherited activeStateChanged.
 */
package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
public final class LifecycleBoundObserverWrapper extends ObserverWrapper implements LifecycleObserver {

    public final LiveData liveData;
    public final LifecycleOwner owner;

    public LifecycleBoundObserverWrapper(LiveData liveData, LifecycleOwner owner, Observer observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.owner = owner;
    }

    @Override // ObserverWrapper
    public final void detach() {
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override // ObserverWrapper
    public final boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        return this.owner == lifecycleOwner;
    }

    @Override // ObserverWrapper
    public final boolean isAttached() {
        return this.owner.getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override // LifecycleObserver
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleOwner owner = this.owner;
        LifecycleState thisState = owner.getLifecycle().getCurrentState();
        if (thisState ==  LifecycleState.DESTROYED) {
            LiveData.assertMainThread("removeObserver");
            // First removes the observer's entry from the LiveData map, then detaches from the
            // lifecycle and deactivates; if no entry is found, nothing more happens.
            ObserverWrapper temp = (ObserverWrapper) this.liveData.observers.remove(observer);
            if (temp != null) {
                temp.detach();
                temp.activeStateChanged(false);
                return;
            }

        }  else {
            LifecycleState previousState = null;
            // Re-reads the state after each update and repeats until two reads agree, so a state
            // change that happens during the update is applied as well.
            while (previousState != thisState) {
                activeStateChanged(isAttached());
                previousState = thisState;
                thisState = owner.getLifecycle().getCurrentState();
            }
        }
    }
}
