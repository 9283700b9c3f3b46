/*
 * Exposes the app's shared background scope, taken from DispatcherSet.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope

object CoroutineScopes {
    @JvmField
    val scope: CoroutineScope = DispatcherSet.scope
}
