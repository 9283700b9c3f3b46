/*
 * Runs one of several deferred actions, chosen by kind, against a target object and an int value
 * fixed at construction. As a Runnable, each action can be queued and run later. run casts target
 * to the type its kind expects, so kind and target must be given together consistently.
 */
package com.callevex.android.inner;

import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

public final class DelayedTask2 implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public DelayedTask2(final int value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind to 2 for a MediaPlayerHolder target; flag is not stored.
     */
    public DelayedTask2(final MediaPlayerHolder target, final int value, final boolean flag) {
        this.kind = 2;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        IntConsumer intConsumer = null;
        switch (kind) {
            case 0:
                intConsumer = (IntConsumer) target;
                intConsumer.accept(value);
                break;
            case 4:
                ((SlotTableUtils) target).handleIndex(value);
                break;
            case 2:
                final MediaPlayerHolder owner = (MediaPlayerHolder) target;
                final EventCollector events = owner.eventCollector;
                final int trackType = ((TrackRenderer) owner.renderers[value].renderer).trackType;
                events.sendEvent(events.createEventTime(), 1033, new ListenerEvent(10));
                return;
            case 3:
                final HomeRoleLoader owner2 = (HomeRoleLoader) target;
                // The renderer is set up only while value is still the loader's current request,
                // so a task queued for an older request does nothing.
                if (owner2.isCurrentRequest(value)) {
                    owner2.setupRenderer(value);
                    return;
                }
                break;
            case 1:
                final PlayerSurfaceListener listenerImpl = (PlayerSurfaceListener) (((ActivityHolder) target).listener);
                final String msg = Constants.TAG;
                final PlaybackSession session = listenerImpl.owner.session;
                final SessionEvent event = new SessionEvent(value, 3);
                final MessagePool c = (MessagePool) session.pool;
                final Looper ownerLooper = Looper.myLooper();
                final Looper looper = c.handler.getLooper();
                final boolean event2 = (ownerLooper == looper);
                // checkState is given whether the current thread's looper is the pool handler's
                // looper before the session is touched.
                CollectionToArrayKt.checkState(event2);
                // The pending count is raised before the dispatch runnable is enqueued, and
                // applyIndex follows with the same value.
                session.pendingOperations++;

                session.enqueue(new DispatchRunnable2(session, 14, event));
                final Integer videoStartMs = (Integer) session.lastIndex;
                session.applyIndex(value);
                return;
            default:
                // Any kind other than 0 to 4 treats target as a SideSheetBehavior. The view is
                // held weakly, so if it has been cleared nothing happens.
                final SideSheetBehavior owner3 = (SideSheetBehavior) target;
                final WeakReference maxView = owner3.viewRef;
                final View view = (View) maxView.get();
                if (view != null) {
                    owner3.startSettling(view, value, false);
                    break;
                }
                break;
        }

        return;
    }
}
