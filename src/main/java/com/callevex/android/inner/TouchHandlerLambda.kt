/*
 * Suspend callable bound to a PendingEventHolder: case 0 calls createPending, and any other index
 * calls flushPending.
 */
package com.callevex.android.inner

internal class TouchHandlerLambda(
    private val caseIndex: Int,
    private val owner: PendingEventHolder,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> PendingEventHolder.createPending(owner)
            else -> PendingEventHolder.flushPending(owner)
        }
    }
}
