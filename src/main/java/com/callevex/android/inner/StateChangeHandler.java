/*
 * Keeps a ToggleState in step with focus changes. On each real change it either subscribes to the
 * holder's flow or detaches the state. It then starts a job for the current item when focus is
 * gained, or clears the controller when focus is lost.
 */
package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class StateChangeHandler extends Lambda implements Function1 {
    public final ToggleState state;
    public final boolean enabled;
    public final AtomicStateHolder holder;
    public final LifecycleOwner owner;
    public final StateConfig config;
    public final ContentCallback callback;
    public final PayCallbackState controller;
    public final ContentSourceProvider sourceProvider;
    public final ListenerBroadcaster broadcaster;

    public StateChangeHandler(ToggleState state, boolean enabled, AtomicStateHolder holder, LifecycleOwner owner,
            StateConfig config, ContentCallback callback, PayCallbackState controller,
            ContentSourceProvider sourceProvider, ListenerBroadcaster broadcaster) {
        super(1);
        this.state = state;
        this.enabled = enabled;
        this.holder = holder;
        this.owner = owner;
        this.config = config;
        this.callback = callback;
        this.controller = controller;
        this.sourceProvider = sourceProvider;
        this.broadcaster = broadcaster;
    }

    @Override
    public final Object invoke(Object value) {
        FocusState focusState = (FocusState) value;
        ToggleState state = this.state;
        // Only transitions act: a callback whose focus already matches isOn() returns Unit with no
        // side effects.
        if (state.isOn() != focusState.isFocused()) {
            boolean focused = focusState.isFocused();
            // The flag is written before isOn() is read again, so the branch below sees the
            // updated state.
            state.flag.setValue(focused);
            boolean on = state.isOn();
            ContentCallback callback = this.callback;
            LifecycleOwner owner = this.owner;
            if (on && enabled) {
                MutableHolderCompanion companion = HolderFactory.Companion;
                ActionListener activity = state.activity;
                TextFieldLambda startLambda = state.startLambda;
                TextFieldLambda endLambda = state.endLambda;
                companion.getClass();
                // The holder starts empty and goes into the dispatch lambda before the
                // subscription exists. It is filled below once collect has run, so the lambda can
                // reach that subscription later.
                ValueHolder5 valueHolder = new ValueHolder5();
                DispatchLambda7 dispatchLambda = new DispatchLambda7(activity, startLambda, valueHolder, 15);
                AtomicStateHolder holder = this.holder;
                FlowSource source = holder.source;
                source.collect(owner, config, dispatchLambda, endLambda);
                StateSubscription subscription = new StateSubscription(holder, source);
                // The same subscription is stored in the holder, the value holder and
                // state.result, and attachState runs only after all three are set.
                holder.state.set(subscription);
                valueHolder.value = subscription;
                state.result = subscription;
                SizeModifiers.attachState(state, owner, callback);
            } else {
                SizeModifiers.detachState(state);
            }
            if (focusState.isFocused()) {
                ItemResult item = state.currentItem();
                // No job starts when the state has no current item.
                if (item != null) {
                    StateChangeJob job = new StateChangeJob(broadcaster, owner, state, item, callback, null, 3);
                    CoroutineLauncher.launch(sourceProvider, null, job, 3);
                }
            }
            if (!focusState.isFocused()) {
                controller.update(null);
            }
        }
        return Unit.INSTANCE;
    }
}
