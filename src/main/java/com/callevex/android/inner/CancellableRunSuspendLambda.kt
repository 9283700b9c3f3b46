/*
 * Stores a RunBlock holding the callbacks, actions, channel, state and the owner's orientation
 * future through StartupEngine. On cancellation it finishes the owner's closeable with
 * CancelledSignal and rethrows only when AlignmentFactory.isActive reports the scope inactive.
 */
package com.callevex.android.inner

import java.util.concurrent.CancellationException

class CancellableRunSuspendLambda(private val owner: ProviderOwner, private val context: ContextHolder, private val actions: ActionsHolder, private val state: StateHolder, private val onSuccess: Callback?, private val onFailure: Callback?, private val channel: ChannelHolder?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val orientation: ConfigFuture = owner.orientation
            StartupEngine.store(context, RunBlock(onFailure, orientation, actions, channel, onSuccess, state, null))
        } catch (e: CancellationException) {
            owner.closeable?.finish(CancelledSignal)
            if (!AlignmentFactory.isActive(scope)) {
                throw e
            }
        }
    }
}
