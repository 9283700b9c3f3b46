/*
 * Subtracts the pre-dispatch amount, steps the remainder, then returns the input reduced by the
 * step minus the post-dispatch amount.
 */
package com.callevex.android.inner

class ChainedTimingCoroutine(private val pipeline: ChainedPipeline) {
    suspend operator fun invoke(input: TimeValue): TimeValue {
        val t0 = pipeline.delayProvider.dispatchBefore(input)
        val t1 = input - t0
        val t2 = pipeline.step(t1)
        val t3 = pipeline.delayProvider.dispatchAfter(t1 - t2, t2)
        return input - (t2 - t3)
    }
}
