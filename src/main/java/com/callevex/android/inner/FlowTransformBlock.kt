/*
 * Runs one of two coroutine bodies for LatestTransformFlow, chosen by kind. Kind 1 collects the
 * operator's upstream flow into a LatestCollector built around the receiver scope. Kind 0 calls
 * the operator's transform with the collector and the stored value. invoke casts its arguments,
 * makes a fresh instance through create and starts it with UnitValue.INSTANCE. invokeSuspend then
 * steps through label: 0 on the first run and 1 after the single suspending call, where it
 * rethrows a failed result or returns Unit.
 */
package com.callevex.android.inner

/**
 * Coroutine body used by [LatestTransformFlow]: kind 0 runs the transform for one value,
 * any other kind collects the upstream flow.
 */
class FlowTransformBlock : SuspendLambdaBase, Callable2 {
    // Resume point of the state machine.
    var label = 0
    /**
     * Fixed by the constructor: the three-argument one sets 1 (collect upstream) and the
     * four-argument one sets 0 (transform one value).
     */
    val kind: Int
    val operator: LatestTransformFlow
    val collector: ValueCollector
    /**
     * For kind 0 this is the value given to the transform. For kind 1 it is the TaskScope that
     * create stores, and invokeSuspend casts it back.
     */
    var receiver: Any? = null

    /**
     * Collecting body. receiver stays null here and is filled in by create, so an instance built
     * this way must go through create before it runs.
     */
    constructor(operator: LatestTransformFlow, collector: ValueCollector, completion: TaskContinuation?) : super(2, completion) {
        kind = 1
        this.operator = operator
        this.collector = collector
    }

    /**
     * Per-value body. It captures value in receiver, so each emitted value gets its own instance.
     */
    constructor(
        operator: LatestTransformFlow,
        collector: ValueCollector,
        value: Any?,
        completion: TaskContinuation?
    ) : super(2, completion) {
        kind = 0
        this.operator = operator
        this.collector = collector
        receiver = value
    }

    /**
     * Returns a new instance so label starts at 0 again. Kind 0 ignores value and carries over the
     * stored receiver. Kind 1 takes value, the scope, as the new receiver.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        when (kind) {
            0 -> {
                val collector = this.collector
                val current = receiver
                return FlowTransformBlock(operator, collector, current, completion)
            }
            else -> {
                val block = FlowTransformBlock(operator, collector, completion)
                block.receiver = value
                return block
            }
        }
    }

    /**
     * Both branches are the same. The first argument must be a TaskScope for either kind, even
     * though kind 0's create discards it.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val scope = value as TaskScope
        val completion = continuation as TaskContinuation
        when (kind) {
            0 -> return (create(scope, completion) as FlowTransformBlock).invokeSuspend(UnitValue.INSTANCE)
            else -> return (create(scope, completion) as FlowTransformBlock).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Any label other than 0 or 1 means the body was resumed without being started.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val transform = operator.transform
                    val value = receiver
                    // label is set before the call so that a later resume lands in the label-1
                    // branch.
                    label = 1
                    if ((transform as Callable3).invoke(collector, value, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as TaskScope
                    // Each collection gets a new ObjectBox, shared only with the LatestCollector
                    // built on the next line.
                    val previous = ObjectBox()
                    val upstream = operator.upstream
                    val latestCollector = LatestCollector(previous, scope, operator, collector, 0)
                    label = 1
                    // Suspends until upstream finishes collecting. On resume the label-1 branch
                    // returns Unit.
                    if (upstream.collect(latestCollector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
