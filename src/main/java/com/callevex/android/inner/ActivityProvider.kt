package com.callevex.android.inner

/**
 * Gives the Activity (or other owner) a view, adapter or fragment works for.
 */
interface ActivityProvider {
    fun get(): Any
}
