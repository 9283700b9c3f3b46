/*
 * Wires the top transparent bar. onCreate binds the back button to the activity's back handling
 * and finds the custom button container. That container holds at most one custom view at a time.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.transparent

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.alnedex.android.page.stage.R

class TopTransparentBar(private val activity: Activity) {

    /**
     * Set in onCreate; calling setCustomView or resetCustomView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerView: FrameLayout

    public fun onCreate() {
        activity.findViewById<ImageButton>(R.id.back_btn)
            .setOnClickListener {
                activity.onBackPressed()
            }
        containerView = activity.findViewById<FrameLayout>(R.id.custom_btn_container)
    }

    public fun setCustomView(view: View) {
        // Clearing before adding keeps only the newest custom view in the container.
        containerView.removeAllViews()
        containerView.addView(view)
    }

    public fun resetCustomView() {
        containerView.removeAllViews()
    }

}
