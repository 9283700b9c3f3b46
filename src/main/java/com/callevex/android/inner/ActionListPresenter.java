/*
 * Sets up a presenter for an action list on a FragmentActivity. It keeps the signal and listener,
 * and creates a binding adapter for this presenter. It also builds an initial SplitConfig with
 * index -1, an empty entries set and a CompositionStrategy(15), then creates a countdown helper.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

public final class ActionListPresenter extends BasePresenter {
    public final CodeCountdownHelper countdownHelper;
    public final SplitConfig actionState;
    public final ActionListSignal actionListSignal;
    public final ElementMarker listener;
    public final ActivityPresenterBinding adapter;

    public ActionListPresenter(FragmentActivity activity, ActionListSignal actionListSignal, ElementMarker listener) {
        super(activity);
        Intrinsics.checkNotNullParameter(actionListSignal, "actionListSignal");
        this.actionListSignal = actionListSignal;
        this.listener = listener;
        // The adapter receives this while actionState and countdownHelper are still unset, so it
        // must not read them during its own construction.
        this.adapter = new ActivityPresenterBinding(activity, this);

        CompositionStrategy strategy = new CompositionStrategy(15);
        SplitConfig state = new SplitConfig(0, 0);
        state.index = -1;
        new HashSet<>();
        state.entries = new HashSet<>();
        state.strategy = strategy;
        this.actionState = state;
        // Created last, so it sees every other field already set.
        this.countdownHelper = new CodeCountdownHelper(this);
    }
}
