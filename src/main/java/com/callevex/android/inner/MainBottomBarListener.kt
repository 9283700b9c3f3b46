package com.callevex.android.inner

import android.app.Activity

/**
 * A bottom-bar listener that knows the activity hosting the bar.
 */
interface MainBottomBarListener : OnBottomBarClickListener {
    val host: Activity
}
