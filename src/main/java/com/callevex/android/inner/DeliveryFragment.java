/*
 * Sends a FlowEvent into an EventFlow. It sends at once when not attached; otherwise it launches a
 * coroutine in this entry's scope and passes along a completion handle, if the scope has a Marker.
 */
package com.callevex.android.inner;

public final class DeliveryFragment extends BaseEntry {
    public EventFlow queue;
    public ScopeHandle scope;

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    public final void deliverWhenResumed(EventFlow eventFlow, FlowEvent event) {
        if (!attached) {
            eventFlow.send(event);
            return;
        }
        // The lookup keyed by h43.N can yield null, in which case no completion action is
        // registered and the handle passed on is null.
        Marker marker = (Marker) ((z91) launchScope()).a.z(h43.N);
        Disposable handle = marker != null ? marker.onComplete(new BoundAction(eventFlow, 18, event)) : null;
        CoroutineLauncher.start(launchScope(), null, new SuspendBlock(eventFlow, event, handle, null, 11), 3);
    }
}
