/*
 * A suspend function object whose `variant` selects one of three behaviours. Variant 0 starts a
 * press: it walks up the modifier and layout tree for a traversable node with the
 * scrollable-container key, then also checks the Android view parents. If either signals scrolling
 * it waits the tap delay, then emits a `PressEvent` and stores it on the node. Variant 1 animates
 * with a spring from 0 to the axis value of `position`, passing each step to a
 * `ScrollStepCallback`. Other variants cancel any press still held in a state holder, then emit
 * and store a new one.
 */
package com.callevex.android.inner

import android.view.ViewGroup

/**
 * Kind bit for traversable nodes, tested against each node's `kindSet` and each layout's
 * `aggregateChildKindSet`.
 */
private const val TRAVERSABLE_KIND = 0x40000

/**
 * Suspend block shared by press and scroll handling; [variant] selects which one runs.
 */
class ModifierNodeSuspendLambda(
    private val owner: Any,
    private val position: Long,
    private val target: Any?,
    private val variant: Int,
) : suspend (Any?) -> Unit {

    /**
     * `receiver` is used only by variant 1; `owner` and `target` are cast per variant and throw on
     * a mismatched type.
     */
    override suspend fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                val pressable = owner as PressableNode
                // `found` is shared with the check, and its value after the walk decides whether
                // the press is delayed.
                val found = BooleanFlag()
                val check = ScrollableAncestorCheck(found, 0)
                val self = pressable.node
                if (!self.isAttached) {
                    throw IllegalStateException("visitAncestors called on an unattached node")
                }
                // Walk up the node tree looking for an enclosing scrollable container.
                var node: ModifierNode? = self.parent
                // Starts at the parent, so the pressable node itself is never visited.
                var layout: LayoutTreeNode? = requireLayoutNode(pressable)
                search@ while (layout != null) {
                    // Skips every node of a layout whose chain holds no traversable node.
                    if (((layout.nodes.head as ModifierNode).aggregateChildKindSet and TRAVERSABLE_KIND) != 0) {
                        while (node != null) {
                            if ((node.kindSet and TRAVERSABLE_KIND) != 0) {
                                // Created lazily, only when a delegating node has two or more
                                // traversable delegates.
                                var stack: ModifierNodeStack? = null
                                var current: ModifierNode? = node
                                while (current != null) {
                                    if (current is TraversableModifierNode) {
                                        if (ScrollableContainerMarker.TRAVERSE_KEY == current.traverseKey() &&
                                            !(check.invoke(current) as Boolean)
                                        ) {
                                            // A false result from the check ends the whole search,
                                            // so no further ancestors or layouts are visited.
                                            break@search
                                        }
                                    } else if ((current.kindSet and TRAVERSABLE_KIND) != 0 &&
                                        current is DelegatingModifierNode
                                    ) {
                                        // With exactly one traversable delegate, `current` moves
                                        // to it and the loop continues without using the stack.
                                        // With two, both go on the stack and are popped one by
                                        // one.
                                        var child = current.delegate
                                        var count = 0
                                        while (child != null) {
                                            if ((child.kindSet and TRAVERSABLE_KIND) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = ModifierNodeStack(arrayOfNulls(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Takes the next pending node; the inner loop ends when none
                                    // is returned.
                                    current = popNode(stack)
                                }
                            }
                            node = node.parent
                        }
                    }
                    // Continues from the tail node of the parent layout.
                    layout = layout.parentLayout()
                    node = layout?.nodes?.tail
                }
                // Delays when the scrollable search set `found`, or else when any ancestor
                // `ViewGroup` returns true from `shouldDelayChildPressedState`.
                val delayPress = if (!found.value) {
                    // Also delay when a hosting view group asks to delay child pressed state.
                    var parent = requireHostView(pressable).parent
                    var inScrollingGroup = false
                    while (parent is ViewGroup) {
                        if (parent.shouldDelayChildPressedState()) {
                            inScrollingGroup = true
                            break
                        }
                        parent = parent.parent
                    }
                    inScrollingGroup
                } else {
                    true
                }
                if (delayPress) {
                    // Waits before emitting, so the press is only signalled after the tap delay
                    // inside scrolling containers.
                    delayMillis(PressTiming.tapDelayMillis)
                }
                val press = PressEvent(position)
                (target as InteractionEmitter).emit(press)
                pressable.pressInteraction = press
            }
            1 -> {
                val logic = owner as ScrollAxisLogic
                val scope = receiver as ScrollReceiver
                val targetValue = logic.toAxisValue(position)
                val step = ScrollStepCallback(target as FloatHolder, logic, scope, 6)
                // Starts at 0 with zero initial velocity and animates toward `targetValue`.
                animateValue(0.0f, targetValue, 0.0f, defaultSpring(7, null), step)
            }
            else -> {
                // A null emitter skips the emits, but the holder is still updated.
                val emitter = target as InteractionEmitter?
                val state = owner as MutableValueHolder
                // Cancel a press that is still pending before starting a new one.
                val previous = state.value as PressEvent?
                if (previous != null) {
                    // Example: if P1 is held, emit cancel(P1) and clear the holder, then emit P2
                    // and store P2.
                    val cancel = PressCancelEvent(previous)
                    emitter?.emit(cancel)
                    state.value = null
                }
                val press = PressEvent(position)
                emitter?.emit(press)
                state.value = press
            }
        }
    }
}
