package com.callevex.android.inner

/**
 * Receives a named app event and its argument (often JSON).
 */
interface EventListener {
    fun onEvent(name: String, arg: String)
}
