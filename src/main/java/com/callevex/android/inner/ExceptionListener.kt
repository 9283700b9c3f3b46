package com.callevex.android.inner

/**
 * Hears of each uncaught exception before the process's previous handler gets it. Listeners are
 * kept in LoggerHolder4.registeredSet.
 */
interface ExceptionListener {
    fun onExceptionOccur(throwable: Throwable)
}
