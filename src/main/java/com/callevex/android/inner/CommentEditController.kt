package com.callevex.android.inner

import android.app.Activity
import android.view.ViewTreeObserver

/**
 * The bottom comment input bar of a video detail page. As the page's global layout listener it
 * runs once: on the first layout pass it unregisters itself from the activity's decor view.
 */
class CommentEditController(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    var binding: ViewBindingHolder? = null

    override fun onGlobalLayout() {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
