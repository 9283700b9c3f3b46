/*
 * Shows and hides the add-element-type chooser container from the activity's layout by switching
 * it between VISIBLE and GONE.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.extra

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.alnedex.android.page.stage.R

class ChooseAddElementTypeBar(val activity: Activity) {

    /**
     * Looked up at construction, so the activity's content view must already be set.
     */
    val proxyView: FrameLayout = activity.findViewById(R.id.choose_add_element_type_container)

    fun show() {
        if (proxyView.visibility != View.VISIBLE) {
            proxyView.visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (proxyView.visibility == View.VISIBLE) {
            proxyView.visibility = View.GONE
        }
    }

}
