/*
 * Acts as a LifecycleOwner whose getLifecycle returns the static LifecycleConstants.instance on
 * every call.
 */
package com.callevex.android.inner;

import androidx.lifecycle.LifecycleOwner;
public final class ConstantLifecycleOwner implements LifecycleOwner {

    @Override
    public final Lifecycle getLifecycle() {
        return LifecycleConstants.instance;
    }
}
