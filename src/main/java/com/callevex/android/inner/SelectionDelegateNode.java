/*
 * Combines focus-related node behaviour by delegating to an interaction node that sends focus
 * events, a pin node, a bounds node and a focus tracker. addListener is the focus-change entry
 * point. It relaunches a coroutine and refreshes semantics, emits events to the event flow,
 * reports bounds to an observer, and retains or releases a pin handle. applySemantics publishes
 * the focused flag and a focus request action from the last stored focusState.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class SelectionDelegateNode extends DelegateHost implements ListenerRegistry, SemanticsProvider, ValueListener, StateAwareCallback {
    public final DeliveryFragment interactionNode;
    public final PinNode pinNode;
    public final BoundsNode boundsNode;
    public FocusStatus focusState;

    public SelectionDelegateNode(EventFlow eventFlow) {
        DeliveryFragment deliveryFragment = new DeliveryFragment();
        deliveryFragment.eventFlow = eventFlow;
        // Each helper is passed to delegate as soon as it is built; the focus tracker is delegated
        // but not kept in a field.
        delegate(deliveryFragment);
        this.interactionNode = deliveryFragment;
        PinNode pin = new PinNode();
        delegate(pin);
        this.pinNode = pin;
        BoundsNode bounds = new BoundsNode();
        delegate(bounds);
        this.boundsNode = bounds;
        delegate(new FocusTrackerNode());
    }

    // Switching the flow releases a pending focus event on the old one.
    public final void setEventFlow(EventFlow eventFlow) {
        DeliveryFragment deliveryFragment = this.interactionNode;
        if (!Objects.equals(deliveryFragment.eventFlow, eventFlow)) {
            EventFlow previousFlow = deliveryFragment.eventFlow;
            if (previousFlow != null) {
                FocusEvent focusEvent = deliveryFragment.focusEvent;
                if (focusEvent != null) {
                    previousFlow.emit(new OwnerDelegate(focusEvent));
                }
            }
            // The pending event is dropped whether or not it was sent, so the new flow starts with
            // none.
            deliveryFragment.focusEvent = null;
            deliveryFragment.eventFlow = eventFlow;
        }
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        FocusStatus focusStatus = this.focusState;
        // A node that has not yet received a focus state reports not focused.
        boolean focused = focusStatus != null && focusStatus.isFocused();
        PropertyRef[] properties = SemanticsKeys.properties;
        SemanticsKey focusedKey = SemanticsProps.focused;
        PropertyRef property = SemanticsKeys.properties[4];
        focusedKey.set(receiver, focused);
        // NodeLambda with tag 12 on this node becomes the request-focus action, added with a null
        // label.
        NodeLambda onRequestFocus = new NodeLambda(this, 12);
        SemanticsKey requestFocusKey = SemanticsEntries.requestFocus;
        ActionEntry action = new ActionEntry(null, onRequestFocus);
        ((SemanticsConfig) receiver).put(requestFocusKey, action);
    }

    @Override
    public final boolean autoInvalidate() {
        return false;
    }

    @Override
    public final void onEvent(LayoutCoords coordinates) {
        // Coordinates go straight to the bounds node, which keeps them for the focus-gain report
        // below.
        this.boundsNode.onEvent(coordinates);
    }

    @Override
    public final void addListener(FocusStatus focusStatus) {
        // A state equal to the stored one changes nothing, so repeated reports of the same state
        // do not emit events twice.
        if (Objects.equals(this.focusState, focusStatus)) {
            return;
        }
        boolean focused = focusStatus.isFocused();
        PinHandle pinned = null;
        if (focused) {
            CoroutineLauncher.launch(getScope(), null, new ContinuationCoroutine(this, null, 2), 3);
        }
        // Semantics are invalidated only while attached; a detached node just records the new
        // state.
        if (this.attached) {
            ResultUtils.invalidateSemantics(this);
        }
        DeliveryFragment deliveryFragment = this.interactionNode;
        EventFlow eventFlow = deliveryFragment.eventFlow;
        if (eventFlow != null) {
            // On focus, any earlier pending event is first closed with an OwnerDelegate wrapper,
            // then a fresh FocusEvent is emitted and kept. On losing focus, only the closing step
            // runs.
            if (focused) {
                FocusEvent previous = deliveryFragment.focusEvent;
                if (previous != null) {
                    deliveryFragment.emit(eventFlow, new OwnerDelegate(previous));
                    deliveryFragment.focusEvent = null;
                }
                FocusEvent focusEvent = new FocusEvent();
                deliveryFragment.emit(eventFlow, focusEvent);
                deliveryFragment.focusEvent = focusEvent;
            } else {
                FocusEvent previous = deliveryFragment.focusEvent;
                if (previous != null) {
                    deliveryFragment.emit(eventFlow, new OwnerDelegate(previous));
                    deliveryFragment.focusEvent = null;
                }
            }
        }
        BoundsNode bounds = this.boundsNode;
        // Acts only when focus differs from bounds.enabled. Losing focus reports null to the
        // observer. Gaining focus reports the stored coordinates only if they exist and their node
        // is attached.
        if (focused != bounds.enabled) {
            if (!focused) {
                EventBubblingNode observer = bounds.findObserver();
                if (observer != null) {
                    observer.onPositioned(null);
                }
            } else {
                LayoutCoords coordinates = bounds.coordinates;
                if (coordinates != null && coordinates.getNode().attached) {
                    EventBubblingNode observer = bounds.findObserver();
                    if (observer != null) {
                        observer.onPositioned(bounds.coordinates);
                    }
                }
            }
            bounds.enabled = focused;
        }
        PinNode pin = this.pinNode;
        if (focused) {
            ValueHolder5 valueHolder5 = new ValueHolder5();
            // The observer callback writes the pin handle into the holder; a non-null handle is
            // retained and kept until focus is lost.
            NodeObserver.observe(pin, new CaptureLambda(valueHolder5, 10, pin));
            PinHandle handle = (PinHandle) valueHolder5.value;
            if (handle != null) {
                handle.retain();
                pinned = handle;
            }
            pin.handle = pinned;
        } else {
            PinHandle handle = pin.handle;
            if (handle != null) {
                // Releasing on focus loss balances the retain made when focus was gained.
                handle.release();
            }
            pin.handle = null;
        }
        pin.active = focused;
        // Stored last, so the equality check at the top compares against the state handled here.
        this.focusState = focusStatus;
    }
}
