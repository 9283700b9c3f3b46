/*
 * Exposes DispatcherSet.scope as a static field for Java callers.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope

object ScopeHolder {
    @JvmField
    val SCOPE: CoroutineScope = DispatcherSet.scope
}
