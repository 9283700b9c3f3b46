/*
 * Forwards each dispatch to every listener in the array, in array order.
 */
package com.callevex.android.inner;

public final class CompositeCallback implements EditStateListener {
    public final EditStateListener[] listeners;

    public CompositeCallback(EditStateListener[] listeners){
        this.listeners = listeners;
    }

    @Override
    public final void dispatch(EditState rect){
        // A listener that throws stops delivery to the listeners after it.
        for(EditStateListener listener : listeners)
            listener.dispatch(rect);
    }
}
