/*
 * Kotlin helpers that wrap a lambda in a HumanClickListener. This gives any view the same
 * one-second repeat-click guard.
 */
@file:JvmName("HumanClickListenerKt")

package com.alnedex.android.basics.ui.widget

import android.view.View

fun humanClickListener(
    action: (v: View?) -> Unit
): HumanClickListener {
    return object : HumanClickListener() {
        override fun executeOnClick(v: View?) {
            action(v)
        }
    }
}

fun View.setHumanClickListener(
    action: (v: View?) -> Unit
) {
    // Each call installs a new listener with its own lastClickTime.
    setOnClickListener(humanClickListener { v -> action(v) })
}
