/*
 * Runs source.collectInto as a resumable suspend lambda. invoke builds a fresh instance through
 * create, binds the first argument as receiver, and starts invokeSuspend. Kind 0 wraps its
 * SignalingFlow receiver in a BufferObject before collecting; kind 1 passes its ValueCollector
 * directly. label tracks progress: 0 before the collect call, 1 after it, and any other value
 * throws. A suspended collect returns COROUTINE_SUSPENDED to the caller, and the later resume
 * re-enters invokeSuspend at label 1, which only checks the result and completes with
 * UnitMarker.VALUE.
 */
package com.callevex.android.inner

/**
 * Suspend lambda that collects [source] either into a [SignalingFlow] (kind 0)
 * or into a [ValueCollector] (kind 1).
 */
class SuspendCallLambda(val source: FlowSource, continuation: CoroutineContinuation, val kind: Int) :
    RestrictedContinuationLambda(2, continuation), DoubleArgFunction {
    var label = 0
    var receiver: Any? = null

    /**
     * Each call returns a new lambda with the same source and kind, so label and receiver are not
     * shared between runs.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> {
                val lambda = SuspendCallLambda(source, completion, 0)
                lambda.receiver = value
                return lambda
            }
            else -> {
                val lambda = SuspendCallLambda(source, completion, 1)
                lambda.receiver = value
                return lambda
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> return (create(first as SignalingFlow, second as CoroutineContinuation) as SuspendCallLambda)
                .invokeSuspend(UnitMarker.VALUE)
            else -> return (create(first as ValueCollector, second as CoroutineContinuation) as SuspendCallLambda)
                .invokeSuspend(UnitMarker.VALUE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val unit = UnitMarker.VALUE
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val flow = receiver as SignalingFlow
                    // label is set before collecting so that a resume after suspension takes the
                    // label-1 branch instead of collecting again.
                    label = 1
                    val buffer = BufferObject(flow)
                    val next = source.collectInto(buffer, this)
                    // This is equivalent to comparing next with the suspension marker. Any other
                    // result is replaced by unit and the lambda completes.
                    if ((if (next !== outcome) unit else next) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            else -> {
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val collector = receiver as ValueCollector
                    label = 1
                    if (source.collectInto(collector, this) === outcome) {
                        return outcome
                    }
                }
                outcome = UnitMarker.VALUE
                return outcome
            }
        }
    }
}
