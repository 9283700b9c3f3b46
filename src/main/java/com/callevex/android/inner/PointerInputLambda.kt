/*
 * Runs one of three suspending pointer gestures, chosen by `kind`. Kind 0 records the offset from
 * the first down to the event where all pointers are up. Kind 1 sends the first event either to
 * mouse-selection handling or to touch-drag handling. Any other kind waits for a type-3 or type-4
 * down that moves past touch slop before the timeout, then consumes that pointer's events. Only
 * the three-argument constructor sets the listener and counter that kind 1 needs.
 */
package com.callevex.android.inner

class PointerInputLambda : suspend (PointerScope) -> Unit {
    val kind: Int
    private val selectListener: MouseSelectListener?
    private val clickCounter: ClickCounter?
    val target: Any?

    constructor(selectListener: MouseSelectListener, clickCounter: ClickCounter, dragListener: DragListener) {
        kind = 1
        this.selectListener = selectListener
        this.clickCounter = clickCounter
        target = dragListener
    }

    /**
     * Leaves the selection listener and click counter null, so building kind 1 through this
     * constructor makes the casts in that branch fail.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.selectListener = null
        this.clickCounter = null
        this.target = target
    }

    override suspend fun invoke(scope: PointerScope) {
        when (kind) {
            0 -> {
                val offsetState = target as GestureOffsetState
                val down = DownDetector.awaitDown(scope, false, PointerPass.Initial)
                // Clears the offset at down so that an earlier gesture's value is not shown while
                // this one is in progress.
                offsetState.offset.value = PointerOffset(0L)
                // wait until every pointer of an event is up
                var changes = scope.awaitEvent(PointerPass.Initial).changes
                while (!changes.all { PointerChecks.isUp(it) }) {
                    changes = scope.awaitEvent(PointerPass.Initial).changes
                }
                // Takes the first change of the all-up event, which may belong to a different
                // pointer than the one that went down.
                val up = changes[0]
                offsetState.offset.value = up.position.minus(down.position)
            }
            1 -> {
                val event = PointerEvents.awaitFirstEvent(scope)
                // 0x21: button bits that start a mouse selection
                if (PointerEvents.isPrecise(event) && (event.buttons and 0x21) != 0 &&
                    event.changes.none { it.isConsumed() }
                ) {
                    PointerEvents.handleMouseEvent(
                        scope,
                        selectListener as MouseSelectListener,
                        clickCounter as ClickCounter,
                        event
                    )
                    return
                }
                // A precise event that fails the mouse test above is dropped; only non-precise
                // events reach touch handling.
                if (!PointerEvents.isPrecise(event)) {
                    PointerEvents.handleTouchEvent(scope, target as DragListener, event)
                }
            }
            else -> {
                val detector = target as HandwritingDetector
                val down = DownDetector.awaitDown(scope, true, PointerPass.Initial)
                // Any other pointer type ends the gesture without consuming anything.
                if (down.type != 3 && down.type != 4) {
                    return
                }
                val position = down.position
                // width and height of the layout are packed into one long
                val inBounds = position.x >= 0.0f && position.x < (scope.layoutSize.packedValue shr 32).toInt() &&
                    position.y >= 0.0f && position.y < (scope.layoutSize.packedValue and 0xffffffffL).toInt()
                // Uses the Main pass only when the detector is inactive and the down lies outside
                // the layout; otherwise it listens on Initial, before children.
                val pass = if (!detector.isActive && !inBounds) PointerPass.Main else PointerPass.Initial
                var moved: PointerChange?
                while (true) {
                    val change = scope.awaitEvent(pass).changes.firstOrNull {
                        !it.isConsumed() && it.id == down.id && it.pressed
                    }
                    // Gives up when the pointer is lifted, consumed or gone, or when the time
                    // since the down has reached the timeout.
                    if (change == null || change.uptime - down.uptime >= scope.viewConfig().timeoutMillis()) {
                        moved = null
                        break
                    }
                    // Example: a down at (10,10) and a change at (13,14) are 5 apart, so with a
                    // slop of 8 the loop keeps waiting.
                    if (change.position.minus(down.position).distance() > scope.viewConfig().touchSlop()) {
                        moved = change
                        break
                    }
                }
                // If onSlopExceeded returns false, the moving change is left unconsumed for other
                // handlers.
                if (moved == null || !detector.onSlopExceeded.invoke()) {
                    return
                }
                moved.consume()
                // consume the rest of this pointer's events while it stays pressed
                while (true) {
                    val change = scope.awaitEvent(PointerPass.Initial).changes.firstOrNull {
                        !it.isConsumed() && it.id == down.id && it.pressed
                    } ?: break
                    change.consume()
                }
            }
        }
    }
}
