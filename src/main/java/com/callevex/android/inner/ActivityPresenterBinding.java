/*
 * Holds a fragment activity together with an action list presenter in two final fields, typed as a
 * Binding.
 */
package com.callevex.android.inner;

import androidx.fragment.app.FragmentActivity;

public final class ActivityPresenterBinding implements Binding {
    public final FragmentActivity activity;
    public final ActionListPresenter presenter;

    public ActivityPresenterBinding(FragmentActivity activity, ActionListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
