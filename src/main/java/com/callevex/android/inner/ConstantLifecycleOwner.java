package com.callevex.android.inner;

/**
 * Every instance returns the same shared Lifecycle and holds no state of its own.
 */
public final class ConstantLifecycleOwner implements LifecycleOwner {

    @Override
    public final Lifecycle getLifecycle() {
        return LifecycleConstants.instance;
    }
}
