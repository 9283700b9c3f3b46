/*
 * Suspends the caller until a frame arrives, taking one of two paths chosen by kind. With kind 0,
 * it wraps the continuation in a jr and adds it to the coordinator's list g under lock e. The
 * coordinator's callback k is posted only when flag j is not set. If the coordinator holds a
 * different choreographer, the jr is posted straight to the given one instead. With kind 1, it
 * first waits behind the fd0 gate and then forwards onFrame to the wrapped en4.
 */
package com.callevex.android.inner

import android.view.Choreographer
import java.util.ArrayList
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FrameTimeFlow internal constructor(
    private val kind: Int,
    private val choreographer: Any,
    private val state: Any,
) : en4 {
    constructor(
        choreographer: Choreographer,
        coordinator: ir,
    ) : this(0, choreographer = choreographer, state = coordinator)

    /** Creates a [FrameTimeFlow] from an existing [frameNanosFlow]. */
    constructor(frameNanosFlow: en4) : this(1, choreographer = frameNanosFlow, state = fd0(3))

    override suspend fun t(onFrame: yn2): Any? {
        if (kind == 0) {
            val choreographer = choreographer as Choreographer
            val coordinator = state as ir
            return suspendCancellableCoroutine { cont ->
                val frameDelegateImpl = jr(cont, this, onFrame)
                // Batching through the coordinator applies only when its field c is this exact
                // choreographer instance; any other choreographer gets its own callback in the
                // else branch.
                if (coordinator.c == choreographer) {
                    synchronized(coordinator.e) {
                        coordinator.g.add(frameDelegateImpl)
                        // Because j is checked and set under the lock, only the first waiter
                        // queued while j is false posts k, however many waiters are added before
                        // the frame.
                        if (!coordinator.j) {
                            coordinator.j = true
                            coordinator.c.postFrameCallback(coordinator.k)
                        }
                    }
                    // Removal takes the same lock e as the add, so a cancelled waiter leaves list
                    // g consistently.
                    cont.invokeOnCancellation {
                        synchronized(coordinator.e) { coordinator.g.remove(frameDelegateImpl) }
                    }
                } else {
                    choreographer.postFrameCallback(frameDelegateImpl)
                    cont.invokeOnCancellation { choreographer.removeFrameCallback(frameDelegateImpl) }
                }
            }
        } else {
            val flow = choreographer as en4
            val callback = state as fd0
            // Wait until the latch is open before delegating to the wrapped clock
            val isReady = synchronized(callback.b) { callback.a }
            // When flag a is already true the caller skips suspending; otherwise its continuation
            // is parked in list c until something resumes it.
            if (!isReady) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    synchronized(callback.b) {
                        (callback.c as ArrayList<Any?>).add(continuation)
                    }
                    continuation.invokeOnCancellation {
                        synchronized(callback.b) {
                            (callback.c as ArrayList<Any?>).remove(continuation)
                        }
                    }
                }
            }
            // This line is reached only after a read true or the parked continuation resumed.
            return flow.t(onFrame)
        }
    }
}
