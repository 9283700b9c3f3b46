package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A coroutine body for CoroutineLauncher.launch that runs one task on the coroutine's dispatcher
 * and completes. label names the launch site (9: MainApplication's startup work).
 */
class ContinuationCoroutine(
    private val task: Runnable,
    private val completion: Continuation<*>?,
    val label: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        task.run()
        return Unit
    }
}
