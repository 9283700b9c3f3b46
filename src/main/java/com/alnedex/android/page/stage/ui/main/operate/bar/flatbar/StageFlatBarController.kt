/*
 * Shows one named flat bar inside a parent container through a fragment tab controller, and tracks
 * which name is open, with NONE meaning closed. changeTo makes the parent visible, records the
 * name, then switches the controller. closeFlatBar hides the controller, resets the name to NONE
 * and collapses the parent. A back press while a bar is open is sent to the stage event handler as
 * a switch to the "normal" UI.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.flatbar

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView

import com.alnedex.android.page.stage.ui.common.fragment.BaseFragmentTabController
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

class StageFlatBarController(
    val activity: AppCompatActivity,
    containerViewId: Int,
    val flatBarView: FragmentContainerView,
    val flatBarParentContainer: ViewGroup
) {
    /**
     * NONE means no flat bar is open; hideIfNeed and onBackPress both test this before acting.
     */
    private var mCurrentFlatBarName = StageFlatBarNames.NONE

    /**
     * Built with no fragment sessions; only the container id is passed on.
     */
    private val controller = object : BaseFragmentTabController(
        activity,
        emptyList(),
        containerViewId = containerViewId
    ) {

    }

    fun install() {
    }

    fun hasTarget(name: String): Boolean {
        return StageFlatBarNames.hasName(name)
    }

    fun changeTo(name: String) {
        if (flatBarParentContainer.visibility != View.VISIBLE) {
            flatBarParentContainer.visibility = View.VISIBLE
        }
        mCurrentFlatBarName = name
        controller.changeTo(name)
    }

    private fun closeFlatBar() {
        controller.hide()
        mCurrentFlatBarName = StageFlatBarNames.NONE
        if (flatBarParentContainer.visibility == View.VISIBLE) {
            flatBarParentContainer.visibility = View.GONE
        }
    }

    fun hideIfNeed() {
        if (mCurrentFlatBarName != StageFlatBarNames.NONE) {
            closeFlatBar()
        }
    }

    /**
     * Returns true, consuming the press, whenever a bar is recorded as open, even when the
     * activity supplies no component provider.
     */
    fun onBackPress(): Boolean {
        if (mCurrentFlatBarName != StageFlatBarNames.NONE) {
            requireStageComponentProviderOrNull()?.provideStageEventHandler()
                ?.changeUiTo("normal")
            return true
        }
        return false
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

}
