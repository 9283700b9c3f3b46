/*
 * Holds several unrelated suspending bodies in one class, selected by kind: branches 0 to 6 plus a
 * default branch, which the first constructor reaches with 7. The constructors store up to three
 * captures and a receiver. create makes a fresh instance of the same kind, either taking the
 * invocation value as receiver or keeping the captured one. invoke then runs it with
 * UnitValue.INSTANCE. invokeSuspend is a per-kind state machine on label. Before each suspending
 * call it sets label, and in kinds 6 and 7 it also saves its locals into receiver and
 * firstCapture, so a resume continues at the right step.
 */
package com.callevex.android.inner

import android.graphics.Rect
import android.view.ScrollCaptureSession

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

/**
 * Coroutine body shared by several suspending blocks; [kind] selects the block that runs.
 */
class SuspendTaskBlock : SuspendLambdaBase, Callable2 {
    // Resume point of the state machine.
    var label = 0
    /**
     * Fixed at construction. Any value outside 0 to 6 takes the default branch that the first
     * constructor targets.
     */
    val kind: Int
    /**
     * secondCapture and thirdCapture never change after construction. firstCapture and receiver
     * are mutable because kinds 6 and 7 save local state in them across suspensions.
     */
    val secondCapture: Any?
    val thirdCapture: Any?
    var firstCapture: Any? = null
    /**
     * Depending on kind, this is either the invocation value stored by create (kinds 0, 3, 4, 6,
     * 7) or a value captured at construction (kinds 1, 2, 5).
     */
    var receiver: Any? = null

    /**
     * Kind 7 body: block builds the session value, reference holds the active session, and next is
     * the body run with that value.
     */
    constructor(
        block: Callable1,
        reference: AtomicReference<Any?>,
        next: Callable2,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 7
        firstCapture = block as Lambda
        secondCapture = reference
        thirdCapture = next
    }

    /**
     * Kind 6 body. firstCapture starts null and later holds the loop's FloatBox.
     */
    constructor(state: MutableStateHolder, loopState: LoopState, completion: TaskContinuation?) : super(2, completion) {
        kind = 6
        secondCapture = state
        thirdCapture = loopState
    }

    /**
     * Leaves receiver null. create uses it for kinds 0, 3 and 4 and then assigns receiver, and
     * kind 5 uses it to build a kind 4 body.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: TaskContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        firstCapture = first
        secondCapture = second
        thirdCapture = third
    }

    /**
     * Takes receiver as a captured value. create uses it for kinds 1, 2 and 5, which ignore the
     * invocation value.
     */
    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        completion: TaskContinuation?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        firstCapture = first
        secondCapture = second
        thirdCapture = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        when (kind) {
            0 -> {
                val block = SuspendTaskBlock(
                    firstCapture as Callable1,
                    secondCapture as ScopeOwner,
                    thirdCapture as ScopeState,
                    completion,
                    0
                )
                block.receiver = value
                return block
            }
            1 -> return SuspendTaskBlock(
                receiver,
                firstCapture as AnimatedValue,
                secondCapture as MutableStateHolder,
                thirdCapture as MutableStateHolder,
                completion,
                1
            )
            2 -> return SuspendTaskBlock(
                receiver as ScrollCaptureHandler,
                firstCapture as ScrollCaptureSession,
                secondCapture as Rect,
                thirdCapture as Consumer<*>,
                completion,
                2
            )
            3 -> {
                val block = SuspendTaskBlock(
                    firstCapture as TaskController,
                    secondCapture as TaskTarget,
                    thirdCapture as TaskRequest,
                    completion,
                    3
                )
                block.receiver = value
                return block
            }
            4 -> {
                val block = SuspendTaskBlock(
                    firstCapture as FlowSource,
                    secondCapture as SharedFlowState,
                    thirdCapture as Float?,
                    completion,
                    4
                )
                block.receiver = value
                return block
            }
            5 -> return SuspendTaskBlock(
                receiver as SharingPolicy,
                firstCapture as FlowSource,
                secondCapture as SharedFlowState,
                thirdCapture as Float?,
                completion,
                5
            )
            6 -> {
                val block = SuspendTaskBlock(secondCapture as MutableStateHolder, thirdCapture as LoopState, completion)
                block.receiver = value
                return block
            }
            else -> {
                val block = SuspendTaskBlock(
                    (firstCapture as Lambda) as Callable1,
                    secondCapture as AtomicReference<Any?>,
                    thirdCapture as Callable2,
                    completion
                )
                block.receiver = value
                return block
            }
        }
    }

    /**
     * Kinds 0 and 6 report COROUTINE_SUSPENDED whatever invokeSuspend returned: kind 0 either
     * suspends or throws, and kind 6 only ever returns suspended. Kind 4 is the only kind invoked
     * with a SharingCommandKind instead of a scope.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (kind) {
            0 -> {
                (create(value as InvocationScope, continuation as TaskContinuation) as SuspendTaskBlock)
                    .invokeSuspend(UnitValue.INSTANCE)
                return SuspendSignal.COROUTINE_SUSPENDED
            }
            1 -> return (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            2 -> return (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            3 -> return (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            4 -> return (create(value as SharingCommandKind, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            5 -> return (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            6 -> {
                (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                    .invokeSuspend(UnitValue.INSTANCE)
                return SuspendSignal.COROUTINE_SUSPENDED
            }
            else -> return (create(value as TaskScope, continuation as TaskContinuation) as SuspendTaskBlock)
                .invokeSuspend(UnitValue.INSTANCE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as InvocationScope
                    // The invocation scope and the three captures are wrapped into a ScopedBlock,
                    // which ScopeRunner then runs with this as continuation.
                    val block = ScopedBlock(
                        scope,
                        firstCapture as Callable1,
                        secondCapture as ScopeOwner,
                        thirdCapture as ScopeState,
                        null,
                        0
                    )
                    label = 1
                    if (ScopeRunner.runBlock(block, this) === suspended) {
                        return suspended
                    }
                }
                // The block never returns normally.
                throw NothingValueException(0)
            }
            1 -> {
                // Kind 1: animates firstCapture towards receiver using the spec read from
                // secondCapture, then passes the current value to the optional listener in
                // thirdCapture.
                val animated = firstCapture as AnimatedValue
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // When the target already equals receiver, it returns at once and the listener
                    // is not called.
                    if (receiver == animated.targetState.getValue()) {
                        return unit
                    }
                    val target = firstCapture as AnimatedValue
                    val value = receiver
                    val spec = (secondCapture as MutableStateHolder).getValue() as MotionSpec
                    label = 1
                    if (AnimatedValue.animateToDefault(target, value, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                // Runs both after an animation that finished without suspending and after a
                // resume. The listener is read at that point, not when the animation started.
                val listener = (thirdCapture as MutableStateHolder).getValue() as Callable1?
                listener?.invoke(animated.currentValue())
                return unit
            }
            2 -> {
                // Kind 2: the session area comes in as a Rect, is converted to IntBounds for
                // captureArea, and the resulting bounds are converted back to a Rect for the
                // Consumer.
                val captured: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    // On resume, the captured bounds arrive as the result value.
                    captured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as ScrollCaptureHandler
                    val session = firstCapture as ScrollCaptureSession
                    val rect = secondCapture as Rect
                    val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    captured = ScrollCaptureHandler.captureArea(handler, session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bounds = captured as IntBounds
                (thirdCapture as Consumer<Any?>).accept(BoundsConversions.toRect(bounds))
                return unit
            }
            3 -> {
                // Kind 3: runs the request under the controller's lock. controller.active is true
                // during the run, and every exit clears active and scheduled and finishes the
                // completion queue.
                val controller = firstCapture as TaskController
                val completionQueue = controller.completion
                val resumed = label != 0
                if (resumed && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var job: TaskJob? = null
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                    // The job is taken from the scope only on the first run. It is only needed to
                    // build the block before the first suspension.
                    job = Jobs.jobOf((receiver as TaskScope).getScopeContext())
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        controller.active = true
                        val lock = controller.lock
                        val priority = MutationPriority.Default
                        val block = ScopedBlock(secondCapture as TaskTarget, controller, thirdCapture as TaskRequest, job, null, 1)
                        label = 1
                        // Suspends until the block has run exclusively at default priority.
                        if (lock.runExclusive(priority, block, this) === suspended) {
                            return suspended
                        }
                    }
                    // Waiting completions are resumed only when the block completes without
                    // throwing.
                    completionQueue.resumeAll()
                } catch (e: CancellationException) {
                    // A CancellationException is handed to finish, while any other failure
                    // finishes with null. Both are then rethrown.
                    controller.active = false
                    completionQueue.finish(e)
                    controller.scheduled = false
                    throw e
                } catch (e: Throwable) {
                    controller.active = false
                    completionQueue.finish(null)
                    controller.scheduled = false
                    throw e
                }
                controller.active = false
                completionQueue.finish(null)
                controller.scheduled = false
                return unit
            }
            4 -> {
                // Kind 4: acts on one sharing command. Ordinal 0 collects the upstream into state,
                // ordinal 2 resets state from the initial value in thirdCapture, and any other
                // ordinal does nothing and returns Unit.
                val state = secondCapture as SharedFlowState
                var outcome: Any? = unit
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val ordinal = (receiver as SharingCommandKind).ordinal
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            val initial = thirdCapture as Float?
                            if ((initial as Any?) === NoValue.NO_VALUE) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            // null is passed as the expected value and the initial value as the
                            // replacement.
                            state.compareAndSetValue(null, initial)
                        }
                    } else {
                        val upstream = firstCapture as FlowSource
                        label = 1
                        if (upstream.collect(state, this) === suspended) {
                            // A suspended collection is reported upward; when it resumes, the
                            // label-1 branch returns Unit.
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            5 -> {
                // Kind 5: starts sharing according to the policy in receiver. Labels: 1 is eager
                // collection, 2 is waiting for a subscriber, 3 is collection after that wait, and
                // 4 is command-driven collection.
                val upstream = firstCapture as FlowSource
                val policy = receiver as SharingPolicy
                val state = secondCapture as SharedFlowState
                if (label != 0) {
                    // Labels 1, 3 and 4 mean a collection has ended, so the body returns Unit.
                    // Label 2 falls through to start collecting.
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (policy === SharingModes.EAGERLY) {
                        label = 1
                        if (upstream.collect(state, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // For any policy other than EAGERLY and LAZILY, commands are derived from the
                    // subscription counts through the policy's CommandFlowBlock. They are mapped,
                    // passed twice through FlowOps.distinct, and collected with
                    // CollectLatestBlock, which runs the kind 4 body for each command.
                    if (policy !== SharingModes.LAZILY) {
                        val counts = state.subscriptionCount()
                        val commandBlock = CommandFlowBlock(policy, null)
                        val context = EmptyTaskContext.INSTANCE
                        val commands = LatestTransformFlow(commandBlock, counts, context, -2, 1)
                        val countLambda = CountLambda(2, null, 1)
                        val distinct = FlowOps.distinct(FlowOps.distinct(FlowOperator(commands, 27, countLambda)))
                        // Built with a null completion; CollectLatestBlock supplies the real one
                        // when it invokes it.
                        val sharing = SuspendTaskBlock(upstream, state, thirdCapture as Float?, null, 4)
                        label = 4
                        val collectBlock = CollectLatestBlock(sharing, null)
                        val collected = LatestTransformFlow(collectBlock, distinct, context, -2, 1)
                            .fuse(context, 0, 1)
                            .collect(NoOpCollector.INSTANCE, this)
                        if (collected === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // LAZILY: waits for the first subscription count that PredicateLambda accepts,
                    // then collects upstream at label 3.
                    val counts = state.subscriptionCount()
                    val predicate = PredicateLambda(2, null, 1)
                    label = 2
                    if (FlowOps.first(counts, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Reached after the lazy wait, either directly or on resume from label 2.
                label = 3
                if (upstream.collect(state, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            6 -> {
                // Kind 6: repeats frames forever. box starts at 1.0f. After a frame leaves it at
                // 0.0f, the loop waits for ZeroCheckLambda to accept a value from a snapshot flow
                // before running the next frame.
                val box: FloatBox
                val scope: TaskScope
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        box = firstCapture as FloatBox
                        scope = receiver as TaskScope
                        ResultChecks.throwOnFailure(result)
                    } else {
                        box = firstCapture as FloatBox
                        scope = receiver as TaskScope
                        ResultChecks.throwOnFailure(result)
                        // Resumed after a frame: if the frame set the box to 0.0f, it waits before
                        // looping.
                        if (box.element == 0.0f) {
                            val values = FlowBuilders.snapshotFlowOf(ScopeLambda(scope, 14))
                            val check = ZeroCheckLambda(2, null)
                            receiver = scope
                            firstCapture = box
                            label = 2
                            if (FlowOps.first(values, check, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = receiver as TaskScope
                    box = FloatBox()
                    box.element = 1.0f
                }
                while (true) {
                    val frame = LoopBlock(secondCapture as MutableStateHolder, thirdCapture as LoopState, box, scope, 2)
                    // scope and box are saved before each suspension so that the label-1 and
                    // label-2 branches can restore them.
                    receiver = scope
                    firstCapture = box
                    label = 1
                    if (context.get(ContextKeys.LOOKUP_KEY) != null) {
                        throw ClassCastException()
                    }
                    // Runs LoopBlock on the frame clock found in this coroutine's context.
                    if (FrameClocks.clockOf(context).runFrame(frame, this) === suspended) {
                        break
                    }
                    if (box.element == 0.0f) {
                        val values = FlowBuilders.snapshotFlowOf(ScopeLambda(scope, 14))
                        val check = ZeroCheckLambda(2, null)
                        receiver = scope
                        firstCapture = box
                        label = 2
                        if (FlowOps.first(values, check, this) === suspended) {
                            break
                        }
                    }
                }
                // Only a suspension breaks the loop, so this body never returns Unit. Each resume
                // re-enters through label.
                return suspended
            }
            else -> {
                // Kind 7: keeps at most this session as the current one in reference. It creates a
                // session from the scope's job and the block's value, installs it with getAndSet,
                // cancels the previous session's job and joins it, then runs the body with the
                // session value.
                val reference = secondCapture as AtomicReference<Any?>
                val startLabel = label
                if (startLabel != 0 && startLabel != 1 && startLabel != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val session: ActiveSession
                if (startLabel == 0) {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as TaskScope
                    session = ActiveSession(
                        Jobs.jobOf(scope.getScopeContext()),
                        ((firstCapture as Lambda) as Callable1).invoke(scope)
                    )
                    val previous = reference.getAndSet(session) as ActiveSession?
                    if (previous != null) {
                        // Cancel the previous session and wait for it to finish.
                        val previousJob = previous.job
                        // The new session is saved in receiver so the label-1 and label-2 resumes
                        // can find it.
                        receiver = session
                        label = 1
                        previousJob.cancel(null)
                        if (previousJob.join(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    session = receiver as ActiveSession
                    if (startLabel == 1) {
                        ResultChecks.throwOnFailure(result)
                    }
                }
                val outcome: Any? = try {
                    // Label 2 means the body suspended and has since finished, so its return value
                    // arrives as result.
                    if (startLabel == 2) {
                        ResultChecks.throwOnFailure(result)
                        result
                    } else {
                        val body = thirdCapture as Callable2
                        val value = session.value
                        receiver = session
                        label = 2
                        val returned = body.invoke(value, this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    }
                } catch (e: Throwable) {
                    // Clears the reference only while it still holds this session. If a newer
                    // session has replaced it, get() no longer matches and the loop stops, leaving
                    // that session in place.
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {
                    }
                    throw e
                }
                while (!reference.compareAndSet(session, null) && reference.get() === session) {
                }
                return outcome
            }
        }
    }
}
