package com.callevex.android.inner

import android.content.Context
import android.view.View

/** dp to pixels, rounded; a null context uses the application's display. */
fun dpToPx(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)

@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Float): Int = ResourceHelper.dpToPx(this, dp)

fun Int.dpToPx(context: Context): Int = ResourceHelper.dpToPx(context, toFloat())

fun Int.dpToPx(view: View): Int = ResourceHelper.dpToPx(view.context, toFloat())
