package com.brinotia.threedimen.util

import android.content.Context
import android.view.View

/**
 * Sizes of the DIY screens' panels, cards and tabs, in pixels for the device's display.
 * Panels take a share of the screen; cards and tabs are fixed dp sizes.
 */
object DiyPanelDensity {

    private fun dp(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Base-model card on the start screen: 240dp wide, in a 3:4 frame. */
    fun startModelCardWidthPx(context: Context): Int = dp(context, 240f)

    fun startModelCardHeightPx(context: Context): Int = dp(context, 320f)

    fun startModelCardTopMarginPx(context: Context): Int = dp(context, 40f)

    /** Square body-part tab. */
    fun partTabItemSizePx(context: Context): Int = dp(context, 56f)

    /** The prop sheet covers 45% of the screen height. */
    fun propSheetHeightPx(context: Context): Int =
        (context.resources.displayMetrics.heightPixels * 0.45f).toInt()

    /**
     * The body panel takes 38% of the screen height, so the model view above it keeps the rest.
     * The view must already have layout params (it is laid out from XML).
     */
    fun applyCompactPanelHeight(view: View) {
        val params = view.layoutParams ?: return
        params.height = (view.resources.displayMetrics.heightPixels * 0.38f).toInt()
        view.layoutParams = params
    }
}
