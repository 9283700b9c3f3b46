package com.callevex.android.inner

import android.os.SystemClock
import android.view.View

/**
 * Click handling that ignores a second tap within 500 ms of the last one on the same view.
 */
object ViewExtensions {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= MIN_INTERVAL_MS) {
                last = now
                action(v)
            }
        }
    }

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClickAction(view: View, listener: View.OnClickListener) = setOnClick(view) { listener.onClick(it) }
}

/** View.setOnClick { } with the same repeat-tap guard as ViewExtensions.setOnClick. */
fun View.setOnClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

fun View.onClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)
