/*
 * Gives Java and Kotlin callers one scope and one IO context. launch starts block in GlobalScope,
 * whose empty context makes it run on Dispatchers.Default unless it switches to CONTEXT; the job
 * is tied to no lifecycle.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide scope and the dispatcher for background work.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object DispatcherSet {
    @JvmField
    val scope: CoroutineScope = GlobalScope

    @JvmField
    val CONTEXT: CoroutineContext = Dispatchers.IO

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(block = block)
    }
}
