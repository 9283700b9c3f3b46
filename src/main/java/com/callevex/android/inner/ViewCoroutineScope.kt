/*
 * Acts as a ScopeOwner for a view: it borrows its scope context from dependency, and it runs each
 * collection session through ExclusiveSessionTask with pendingJob as their shared slot.
 */
package com.callevex.android.inner

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewCoroutineScope(
    val view: View,
    val isInEditMode: EditModeState,
    val dependency: ScopeOwner,
) : ScopeOwner {

    private val pendingJob = AtomicReference<Any?>(null)

    suspend fun startCollecting(
        collector: SessionRequest
    ) {
        val handler = RequestHandler(collector, 2, this)
        val block = SessionTask(this, null, 5)
        ScopeRunner.runScope(ExclusiveSessionTask(handler, pendingJob, block, null))
    }

    override fun scopeContext(): ScopeContext {
        return dependency.scopeContext()
    }
}
