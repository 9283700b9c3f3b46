package com.callevex.android.inner

import android.view.View

/** A click listener that ignores repeat taps within 500 ms (see ViewExtensions.setOnClick). */
fun View.setOnSingleClickListener(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)
