/*
 * A mutable record that ties a fragment to a container id, a transition, animation ids and two
 * lifecycle states. The two filling constructors differ only in the isAdded flag they set and in
 * whether a transition is stored; both start both states at RESUMED.
 */
package com.callevex.android.inner;

public final class FragmentSlot {
    public int containerId;
    public androidx.fragment.app.Fragment fragment;
    public boolean isAdded;
    public State currentState;
    public State maxState;
    public int transition;
    public int popEnterAnim;
    public int exitAnim;
    public int popExitAnim;

    public FragmentSlot(int containerId, androidx.fragment.app.Fragment fragment, int transition) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.isAdded = true;
        this.transition = transition;
        this.currentState = State.RESUMED;
        this.maxState = State.RESUMED;
    }

    /**
     * Its arguments come in the opposite order to the other constructor. The transition and all
     * animation fields stay 0.
     */
    public FragmentSlot(androidx.fragment.app.Fragment fragment, int containerId) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.isAdded = false;
        this.currentState = State.RESUMED;
        this.maxState = State.RESUMED;
    }

    /**
     * Leaves every field at its default: null fragment and states, zero ids, isAdded false.
     */
    public FragmentSlot() {
    }
}
