package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
public final class LifecycleDispatcher {
   public LifecycleObserver observer;
   public State currentState;

   public final void handleLifecycleEvent(LifecycleOwner owner, Event event) {
      State targetState = event.getTargetState();
      State current = this.currentState;
      // dispatch with the lower of the current and the target state
      this.currentState = targetState.compareTo(current) < 0 ? targetState : current;
      this.observer.onStateChanged(owner, event);
      // After dispatch the stored state is always the event's target, even when that is higher.
      this.currentState = targetState;
   }
}
