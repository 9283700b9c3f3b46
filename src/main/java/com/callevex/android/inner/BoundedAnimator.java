/*
 * Adapts a draggable node to an anchored drag state and reports drag start and stop through
 * callbacks. drag wraps the incoming target in a DragBlockLambda and runs it through
 * state.anchoredDrag. onDragStarted and onDragStopped do nothing while the node is detached or
 * while the matching callback is still the shared default from DragDefaults. Otherwise they launch
 * a DragEventLambda in the node's coroutine scope, carrying the event position j.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
public final class BoundedAnimator extends DraggableNodeBase {
    public DragCallback startCallback;
    public DragCallback stopCallback;
    public boolean immediateStart;
    public AnchoredDragState state;
    public DragOrientation orientation;
    public boolean dragImmediately;

    @Override
    public final Object drag(DragTarget target, DragTarget continuation) {
        Object result = this.state.anchoredDrag(new DragBlockLambda(target, this, null, 10), continuation);
        // Any result other than the suspension marker becomes Unit, so the caller sees either
        // "suspended" or "finished" and never the drag block's own value.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onDragStarted(long j) {
        if (isAttached) {
            DragCallback callback = this.startCallback;
            // If the start callback is still the shared default, no coroutine is launched at all.
            if (Intrinsics.areEqual(callback, DragDefaults.noOpStart)) {
                return;
            }
            // This launch and the one in onDragStopped differ only in the trailing selector passed
            // to DragEventLambda: 0 here and 1 there.
            CoroutineLauncher.launch(getCoroutineScope(), null, new DragEventLambda(this, j, null, 0), 3);
        }
    }

    @Override
    public final void onDragStopped(long j) {
        if (isAttached) {
            DragCallback callback = this.stopCallback;
            if (Intrinsics.areEqual(callback, DragDefaults.noOpStop)) {
                return;
            }
            CoroutineLauncher.launch(getCoroutineScope(), null, new DragEventLambda(this, j, null, 1), 3);
        }
    }

    @Override
    public final boolean shouldStartDragImmediately() {
        // Whatever dragImmediately currently holds is returned; nothing in this class assigns it.
        return this.dragImmediately;
    }

    public BoundedAnimator(UnaryFunction canDrag, boolean enabled, InteractionTracker interactionTracker, DragOrientation orientation) {
        super(canDrag, enabled, interactionTracker, orientation);
    }
}
