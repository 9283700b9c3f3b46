package com.callevex.android.inner

import android.content.Context

/**
 * The application context, under the names its callers use; see AppContextProvider.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextProvider.appContext()

    @JvmStatic
    fun getContext(): Context = AppContextProvider.appContext()
}
