/*
 * Forwards each media source event to the owning composite source, tagged with the argument given
 * at construction so the owner can tell which child reported it.
 */
package com.callevex.android.inner;

public final class ActionCallbackImpl implements ActionCallback {

    public final CompositeSource owner;
    public final Object argument;

    public ActionCallbackImpl(CompositeSource owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onEvent(MediaSource source, Timeline timeline) {
        this.owner.onChildEvent(this.argument, source, timeline);
    }
}
