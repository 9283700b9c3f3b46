package com.callevex.android.inner

import android.content.Context

/** dp to whole pixels for the context's display; see ResourceHelper.dpToPx. */
fun dp2px(context: Context?, dp: Float): Int = ResourceHelper.dpToPx(context, dp)
