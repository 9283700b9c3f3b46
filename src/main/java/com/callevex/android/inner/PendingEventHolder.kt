/*
 * In the Main phase, a pointer event of type 4 emits a new EmptyCallback on flow, and type 5 emits
 * a PendingEvent wrapping it, each inside a launched coroutine. At most one callback is kept
 * pending. Release and dispose pass the same wrapper to flow.dispatch and clear it.
 */
package com.callevex.android.inner

class PendingEventHolder : BaseEntry(), PointerEventHandler {
    var pending: EmptyCallback? = null
    /**
     * Must be assigned before any event, release or dispose touches it, otherwise the lateinit
     * access throws.
     */
    lateinit var flow: EventFlow

    private suspend fun createPending() {
        if (pending == null) {
            pending = EmptyCallback().also { flow.emit(it) }
        }
    }

    private suspend fun flushPending() {
        pending?.let {
            flow.emit(PendingEvent(it))
            pending = null
        }
    }

    override fun onRelease() {
        dispatchPending()
    }

    fun dispatchPending() {
        pending?.let {
            val event = PendingEvent(it)
            flow.dispatch(event)
            pending = null
        }
    }

    override fun onTouchEvent(event: PointerEvent, phase: LaunchPhase, time: Long) {
        if (phase == LaunchPhase.Main) {
            if (event.type == 4) {
                CoroutineLauncher.launch(coroutineScope()) {
                    createPending()
                }
            } else if (event.type == 5) {
                CoroutineLauncher.launch(coroutineScope()) {
                    flushPending()
                }
            }
        }
    }

    override fun onDispose() {
        dispatchPending()
    }
}
