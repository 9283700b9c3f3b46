package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.highbar.HighBarProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.low.LowBarProxy

/**
 * The two bars seated under the board: the high bar (R.id.high_stage_bar) shows the page of the
 * current operation, the low bar (R.id.low_stage_bar) the common or frame-editing bar below it.
 */
class SitBar(val activity: AppCompatActivity) {

    private val highBarProxy = HighBarProxy(activity, R.id.high_stage_bar)
    private val lowBarProxy = LowBarProxy(activity, R.id.low_stage_bar)

    /**
     * The bars reach the stage components through the activity (IStageComponentOwner), so nothing
     * is kept here.
     */
    fun onStageComponentReady(stageComponentProvider: IStageComponentProvider) {
    }

    fun install() {
        highBarProxy.install()
        lowBarProxy.install()
    }

    fun doHighBarHasTarget(name: String): Boolean = highBarProxy.hasTarget(name)

    fun showHighBar(name: String) {
        highBarProxy.showTo(name)
    }

    /**
     * Shows the high bar's container again with the page it was showing.
     */
    fun showHighBar() {
        activity.findViewById<View>(R.id.high_stage_bar).visibility = View.VISIBLE
    }

    /**
     * Hides the container only, so showHighBar() brings back the same page.
     */
    fun hideHighBar() {
        activity.findViewById<View>(R.id.high_stage_bar).visibility = View.GONE
    }

    fun showLowBar(name: String) {
        lowBarProxy.showTo(name)
    }

    /**
     * The high bar's page gets the press first, then the low bar; false lets the activity handle
     * it.
     */
    fun onBackPress(): Boolean {
        return highBarProxy.onBackPress() || lowBarProxy.onBackPress()
    }

    fun onActivityResume() {
        highBarProxy.onActivityResume()
        lowBarProxy.onActivityResume()
    }
}
