/*
 * Suspend lambda acting on a PrefetchOwner's manager: kind 0 calls its refresher's refresh, and
 * any other kind calls its loader's load.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope

class PrefetchLambda(
    val owner: PrefetchOwner,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val manager = owner.manager
                manager.refresher.refresh()
            }
            else -> {
                val manager = owner.manager
                manager.loader.load()
            }
        }
    }
}
