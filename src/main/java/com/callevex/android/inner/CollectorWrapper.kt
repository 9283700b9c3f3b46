/*
 * Adapts several unrelated collection behaviours to one ValueCollector. The integer classId picks
 * which branch of emit runs, and source and collector are cast to the types that branch expects,
 * so a mismatched trio fails with a ClassCastException on the first value. The secondary
 * constructors build the deduplicating (0) and first-match (1) variants, while the ripple,
 * press-node, offset-animation and press-counter variants come through the primary constructor.
 * Shared state lives in the ValueRef, host, node or counter passed as source; the wrapper itself
 * keeps nothing between emits.
 */
package com.callevex.android.inner

class CollectorWrapper(
    val source: Any,
    val classId: Int,
    val collector: Any
) : ValueCollector {

    /**
     * Builds variant 0, where holder keeps the last forwarded value and downstream receives the
     * distinct values; owner is not stored.
     */
    constructor(owner: DistinctSource, holder: ValueRef, downstream: ValueCollector) : this(holder, 0, downstream)

    /**
     * Builds variant 1, where the predicate is stored as collector and holder receives the first
     * matching value.
     */
    constructor(predicate: suspend (Any?) -> Boolean, holder: ValueRef) : this(holder, 1, predicate)

    override suspend fun emit(value: Any?) {
        when (classId) {
            // Forwards a value only when it differs from the last one
            0 -> {
                val holder = source as ValueRef
                val last = holder.value
                // FlowMarkers.unset lets the very first value through even when it is null, and
                // after that the comparison uses equals, so emitting 1, 1, 2, 1 forwards 1, 2, 1.
                if (last === FlowMarkers.unset || last != value) {
                    // The value is stored before forwarding, so the next comparison uses it even
                    // if downstream suspends or throws.
                    holder.value = value
                    (collector as ValueCollector).emit(value)
                }
                return
            }

            // Stores the first matching value and aborts the collection
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val test = collector as suspend (Any?) -> Boolean
                if (test(value)) {
                    (source as ValueRef).value = value
                    // The matching value is already in the holder before the throw, which ends
                    // upstream collection at the first match; the exception carries this wrapper.
                    throw FlowAbortException(this)
                }
                return
            }

            // Variant 2 drives a ripple host: a press start shows a new ripple, a release or
            // cancel hides the active one, and any other interaction goes to the host's state
            // layer.
            2 -> {
                val event = value as InteractionEvent
                val host = source as RippleHost
                if (event is PressStarted) {
                    var pool = host.container
                    // The container is obtained on the first press and cached on the host, so
                    // later presses reuse it.
                    if (pool == null) {
                        pool = RippleContainers.obtain(host.containerSource)
                        host.container = pool
                    }
                    // The acquired view becomes the active ripple, so the matching release or
                    // cancel can hide it; colour and pressed alpha are read at press time.
                    host.activeRipple.value =
                        pool.acquire(host).apply {
                            showRipple(
                                event,
                                host.bounded,
                                host.rippleSize,
                                host.radius,
                                (host.colorState.value as ColorValue).packed,
                                (host.alphaState.value as AlphaSet).pressedAlpha,
                                host.invalidateCallback
                            )
                        }
                    return
                } else if (event is PressReleased) {
                    // A release with no active ripple does nothing.
                    val ripple = host.activeRipple.value as RippleView?
                    if (ripple != null) {
                        ripple.hideRipple()
                    }
                    return
                } else if (event is PressCanceled) {
                    val canceledRipple =
                        host.activeRipple.value as RippleView?
                    if (canceledRipple != null) {
                        canceledRipple.hideRipple()
                    }
                    return
                } else {
                    // Here collector is a ScopeOwner handed to the state layer, not a downstream
                    // collector.
                    host.stateLayer.handleInteraction(
                        event,
                        collector as ScopeOwner
                    )
                    return
                }
            }

            // Variant 3 targets a press ripple node: press events are handled at once while the
            // node is attached and queued in pendingEvents otherwise, and other interactions go to
            // a state layer.
            3 -> {
                val event2 = value as InteractionEvent
                val node = source as PressRippleNode
                if (event2 is PressEvent) {
                    if (node.attached) {
                        node.handlePress(event2)
                        return
                    } else {
                        node.pendingEvents.add(event2)
                        return
                    }
                }
                var layer = node.stateLayer
                if (layer == null) {
                    // The state layer is created on the first non-press interaction, and draw is
                    // invalidated so the node redraws with it.
                    layer = PressStateLayer(node.alphaSource, node.bounded)
                    NodeInvalidator.invalidateDraw(node)
                    node.stateLayer = layer
                }
                layer.handleInteraction(
                    event2,
                    collector as ScopeOwner
                )
                return
            }

            // Animates when both points are set and the second component changed, otherwise jumps
            4 -> {
                val position = (value as PackedOffset).packed
                val animated = source as AnimatedValue
                val specified = ValueChecks.isSpecified((animated.current() as PackedOffset).packed)
                if (specified && ValueChecks.isSpecified(position) &&
                    PackedOffset.secondComponent((animated.current() as PackedOffset).packed) !=
                    PackedOffset.secondComponent(position)
                ) {
                    // AnimateToTask is launched in the collector's scope rather than awaited, so
                    // emit returns without waiting for the animation.
                    ScopeUtils.launch(
                        collector as ScopeOwner,
                        null,
                        AnimateToTask(animated, position, null, 1),
                        3
                    )
                    return
                }
                // Every other case, such as an unspecified current value or an unchanged second
                // component, jumps straight to position.
                animated.snapTo(PackedOffset(position))
                return
            }

            else -> {
                // The last variant counts presses in progress: each start adds one, and each
                // release or cancel removes one. For example, start, start, release leaves 1, so
                // the node stays pressed, and one more release brings it to 0.
                val event3 = value as InteractionEvent
                val counter = source as CountRef
                var pressed = true
                if (event3 is PressStarted) {
                    counter.count++
                } else if (event3 is PressReleased) {
                    counter.count--
                } else if (event3 is PressCanceled) {
                    counter.count--
                }
                // Using <= 0 keeps pressed false even when more releases than starts drive the
                // count negative.
                if (counter.count <= 0) {
                    pressed = false
                }
                val node = collector as PressableNode
                // Invalidating only on a change avoids redrawing for events that leave the pressed
                // state as it was.
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    ScopeUtils.invalidateNode(node)
                }
                return
            }
        }
    }
}
