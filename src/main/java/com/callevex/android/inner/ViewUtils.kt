package com.callevex.android.inner

import android.view.View

/**
 * Click listeners that ignore a repeat tap within 500 ms; see ViewExtensions.setOnClick.
 */
object ViewUtils {
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = ViewExtensions.setOnClick(view, action)

    @JvmStatic
    fun setOnClickListener(view: View, action: (View) -> Unit) = ViewExtensions.setOnClick(view, action)

    @JvmStatic
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = ViewExtensions.setOnClick(view, action)

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) = ViewExtensions.setOnClick(view) { listener.onClick(it) }
}
