/*
 * Exposes the IO dispatcher as one static field for background work.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatchersHolder {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
