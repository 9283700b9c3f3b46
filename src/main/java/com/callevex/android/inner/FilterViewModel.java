/*
 * Animation-runner subclass that exposes two observable values, one for results and one for
 * status.
 */
package com.callevex.android.inner;

public final class FilterViewModel extends AnimationRunner {
    public final ObservableValue results = new ObservableValue();
    public final ObservableValue status = new ObservableValue();
}
