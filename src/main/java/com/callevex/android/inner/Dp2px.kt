package com.callevex.android.inner

import android.content.Context

/** dp to whole pixels for the context's display; see ResourceHelper.dpToPx. */
fun dp2px(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)

/** dp to whole pixels; see ResourceHelper.dpToPx. */
fun dpToPx(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)

/** The same, called on the context. */
@JvmName("contextDpToPx")
fun Context?.dpToPx(dp: Float): Int = ResourceHelper.dpToPx(this, dp)
