/*
 * AnimationRunner giving each instance its own freshly created StateBox.
 */
package com.callevex.android.inner;

public final class StateHolder2 extends AnimationRunner {
    public final StateBox state = new StateBox();
}
