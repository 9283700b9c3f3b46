/*
 * Wraps an ActionBlock as a three-argument suspend lambda that runs it once on source.content.
 * invoke ignores its first two arguments, binds a fresh instance to the third as continuation and
 * starts it; label 1 marks the action as started, so a resume after suspension only checks the
 * result.
 */
package com.callevex.android.inner

class SuspendActionInvoker(
    val source: ProgressViews,
    val action: ActionBlock,
    completion: ContinuationHandle?
) : SuspendBlock(3, completion), Callable3 {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return SuspendActionInvoker(source, action, p3 as ContinuationHandle).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // source.content must be an ActionTarget when the block first runs.
                val target = source.content as ActionTarget
                label = 1
                if (action.invoke(target, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.INSTANCE
    }
}
