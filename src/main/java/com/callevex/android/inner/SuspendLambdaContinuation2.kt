/*
 * A resumable wrapper that calls block with receiver and itself as the continuation, using label
 * to track its phase. After the result from label 1 is returned, label is 2, and any further
 * resume throws IllegalStateException.
 */
package com.callevex.android.inner

class SuspendLambdaContinuation2(
    completion: ba1?,
    context: sb1?,
    @JvmField
    val block: jo2?,
    @JvmField
    val receiver: ba1?
) : ca1(completion, context) {

    @JvmField
    var label = 0

    // Label 0 starts the block; label 1 receives the block's result after it suspended.
    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            uc3.R(result)
            return result
        }
        this.label = 1
        uc3.R(result)
        return (block as jo2).invoke(receiver, this)
    }
}
