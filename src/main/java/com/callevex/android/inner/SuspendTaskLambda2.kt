/*
 * Implements four resumable pointer and view tasks as one state machine chosen by kind. label
 * holds the resume point, and receiver carries the scope or ActivityProvider across suspensions.
 * invoke creates a fresh instance bound to the first argument and runs invokeSuspend. Each await
 * gets this as its continuation, so a COROUTINE_SUSPENDED result is returned at once, and the
 * later resume re-enters invokeSuspend at the stored label. Kind 0 follows one pressed pointer in
 * the captured TaskSource. Kind 1 records a press position and waits for the release. Kind 2
 * reports every event to the captured callback. Kind 3 hands a view, and then its children, to the
 * ActivityProvider.
 */
package com.callevex.android.inner

import android.view.View
import android.view.ViewGroup

/**
 * Hand-written suspend lambda for four tasks, chosen by [kind]: pointer tracking,
 * press/release tracking, event forwarding to a callback and visiting a view tree.
 */
class SuspendTaskLambda2(val captured: Any?, continuation: CoroutineContinuation, val kind: Int) :
    ContinuationLambda(2, continuation), DoubleArgFunction {
    /**
     * 0 means not started. Kinds 0, 1 and 3 use 1 and 2 for their two suspension points, while
     * kind 2 uses only 1. Any other value throws on resume.
     */
    var label = 0
    var receiver: Any? = null

    /**
     * The captured value is cast to the type its kind needs, so a wrong pairing of captured value
     * and kind fails here with a ClassCastException.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> {
                val lambda = SuspendTaskLambda2(captured as TaskSource, completion, 0)
                lambda.receiver = value
                return lambda
            }
            1 -> {
                val lambda = SuspendTaskLambda2(captured as PressTracker, completion, 1)
                lambda.receiver = value
                return lambda
            }
            2 -> {
                val lambda = SuspendTaskLambda2(captured as Fn, completion, 2)
                lambda.receiver = value
                return lambda
            }
            else -> {
                val lambda = SuspendTaskLambda2(captured as View, completion, 3)
                lambda.receiver = value
                return lambda
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> return (create(first as DensityCoroutineScope, second as CoroutineContinuation) as SuspendTaskLambda2)
                .invokeSuspend(UnitMarker.VALUE)
            1 -> return (create(first as DensityCoroutineScope, second as CoroutineContinuation) as SuspendTaskLambda2)
                .invokeSuspend(UnitMarker.VALUE)
            // Kind 2 reports suspension to the caller whatever invokeSuspend returns. Its loop
            // only ever ends by returning that marker anyway.
            2 -> {
                (create(first as DensityCoroutineScope, second as CoroutineContinuation) as SuspendTaskLambda2)
                    .invokeSuspend(UnitMarker.VALUE)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> return (create(first as ActivityProvider, second as CoroutineContinuation) as SuspendTaskLambda2)
                .invokeSuspend(UnitMarker.VALUE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        when (kind) {
            0 -> {
                val tracker = captured as TaskSource
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val scope: DensityCoroutineScope
                // set when resuming with an awaited event, which skips the first-press handling
                var resumedWithEvent = false
                // Label 1 resumes with the first press as value. Label 2 resumes with a pointer
                // event and goes straight to the loop.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        scope = receiver as DensityCoroutineScope
                        CoroutineSupport.checkResult(value)
                        resumedWithEvent = true
                    } else {
                        scope = receiver as DensityCoroutineScope
                        CoroutineSupport.checkResult(value)
                    }
                } else {
                    CoroutineSupport.checkResult(value)
                    scope = receiver as DensityCoroutineScope
                    receiver = scope
                    label = 1
                    value = PointerGestures.awaitFirstPress(scope, this, 2)
                    if (value === outcome) {
                        return outcome
                    }
                }
                if (!resumedWithEvent) {
                    val change = value as PointerChange
                    // The first press's id and position seed the tracker before any later events
                    // are read on the Main pass.
                    val id = change.id
                    tracker.pointerId = PointerIdValue(id)
                    val position = change.position
                    tracker.position = OffsetValue(position)
                    receiver = scope
                    label = 2
                    value = scope.awaitEvent(PointerPass.Main, this)
                    if (value === outcome) {
                        return outcome
                    }
                }
                // Each event is reduced to its pressed changes, and the tracker stays on the
                // tracked pointer while it is pressed. Example: while tracking A, an event where A
                // is lifted and B is down gives pressed=[B]. No id matches, so the fallback picks
                // B, and pointerId and position become B's.
                do {
                    val changes = (value as PointerEventData).changes as List<*>
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    var i = 0
                    for (j in 0 until size) {
                        val item = changes[j]
                        if ((item as PointerChange).pressed) {
                            pressed.add(item)
                        }
                    }
                    val count = pressed.size
                    // prefer the pointer that is already being tracked
                    var match: Any? = null
                    while (true) {
                        if (i >= count) {
                            match = null
                            break
                        }
                        match = pressed[i]
                        val id = (match as PointerChange).id
                        val current = tracker.pointerId
                        if (current != null && id == current.value) {
                            break
                        }
                        i++
                    }
                    var change = match as PointerChange?
                    if (change == null) {
                        // No pressed change carries the tracked id, so one is taken from pressed
                        // by ListUtils.elementOrNull. A null result leaves the tracker unchanged
                        // until the empty check below.
                        change = ListUtils.elementOrNull(pressed) as PointerChange?
                    }
                    if (change != null) {
                        val id = change.id
                        tracker.pointerId = PointerIdValue(id)
                        val position = change.position
                        tracker.position = OffsetValue(position)
                    }
                    // Once all pointers are up, the task ends: pointerId is cleared, position
                    // keeps its last value, and the lambda completes with unit.
                    if (pressed.isEmpty()) {
                        tracker.pointerId = null
                        outcome = UnitMarker.VALUE
                        break
                    }
                    // scope is stored back into receiver before every suspension because the
                    // label-2 resume path reads it from there.
                    receiver = scope
                    label = 2
                    value = scope.awaitEvent(PointerPass.Main, this)
                } while (value !== outcome)
                return outcome
            }
            1 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                lateinit var scope: DensityCoroutineScope
                // set when resuming after the release was awaited
                var released = false
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        CoroutineSupport.checkResult(value)
                        // The release path never reads scope. That is why the lateinit stays
                        // unassigned here and why receiver can be cleared before the second wait.
                        released = true
                    } else {
                        scope = receiver as DensityCoroutineScope
                        CoroutineSupport.checkResult(value)
                    }
                } else {
                    CoroutineSupport.checkResult(value)
                    scope = receiver as DensityCoroutineScope
                    receiver = scope
                    label = 1
                    value = CoroutineSupport.awaitDown(scope, this)
                    if (value === outcome) {
                        return outcome
                    }
                }
                if (!released) {
                    val change = value as PointerChange
                    // The press is consumed before its position is written into the PositionHolder
                    // state.
                    change.consume()
                    val pressTracker = captured as PressTracker
                    val position = change.position
                    val holder = pressTracker.stateHolder as PositionHolder
                    val positionValue = PositionValue(position)
                    holder.state.setValue(positionValue)
                    receiver = null
                    label = 2
                    value = PointerGestures.awaitRelease(scope, PointerPass.Main, this)
                    if (value === outcome) {
                        return outcome
                    }
                }
                // The awaited release may be null. Only a non-null change is consumed, and the
                // task completes with unit either way.
                val change = value as PointerChange?
                if (change != null) {
                    change.consume()
                }
                outcome = UnitMarker.VALUE
                return outcome
            }
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val scope: DensityCoroutineScope
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = receiver as DensityCoroutineScope
                    CoroutineSupport.checkResult(value)
                } else {
                    CoroutineSupport.checkResult(value)
                    scope = receiver as DensityCoroutineScope
                    receiver = scope
                    label = 1
                    // Events are awaited on the Initial pass, while kinds 0 and 1 use Main.
                    value = scope.awaitEvent(PointerPass.Initial, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // forwards every event to the callback until cancelled
                do {
                    val event = value as PointerEventData
                    (captured as Fn).invoke(!PointerEventChecks.isEmpty(event))
                    receiver = scope
                    label = 1
                    value = scope.awaitEvent(PointerPass.Initial, this)
                } while (value !== suspended)
                return suspended
            }
            else -> {
                val view = captured as View
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    val unit = UnitMarker.VALUE
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        CoroutineSupport.checkResult(value)
                    } else {
                        val builder = receiver as ActivityProvider
                        CoroutineSupport.checkResult(value)
                        // A view that is not a group finishes here with unit; a group goes on to
                        // its children.
                        if (view is ViewGroup) {
                            receiver = null
                            label = 2
                            // continue with the children of the group
                            val children = ChildIterator(GroupLambda(view, 7))
                            val next: Any?
                            if (!children.iterator.hasNext()) {
                                next = unit
                            } else {
                                builder.pendingIterator = children
                                builder.state = 2
                                builder.nextStep = this
                                next = outcome
                            }
                            // This is the same as testing next against the suspension marker,
                            // which only the non-empty branch produces.
                            if ((if (next !== outcome) unit else next) === outcome) {
                                return outcome
                            }
                        }
                    }
                    outcome = unit
                } else {
                    CoroutineSupport.checkResult(value)
                    val builder = receiver as ActivityProvider
                    receiver = builder
                    label = 1
                    // The result of visit is ignored and the lambda reports suspension. It
                    // continues only when something resumes it at label 1.
                    builder.visit(view, this)
                }
                return outcome
            }
        }
    }
}
