package com.callevex.android.inner

import android.content.Context

/**
 * The application context, under the names its callers use; see AppContextProvider.
 */
class AppContextHolder {
    companion object {
        @JvmStatic
        fun getContext(): Context = AppContextProvider.appContext()

        @JvmStatic
        fun getAppContext(): Context = AppContextProvider.appContext()

        @JvmStatic
        fun appContext(): Context = AppContextProvider.appContext()
    }
}
