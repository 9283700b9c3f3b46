/*
 * Hosts the frame-editing bar: one fragment session, named by EDIT_FRAME_BAR_NAME, shown in the
 * low stage bar container through a tab controller. Lifecycle, show and hide calls are passed on
 * to that controller, and back presses go to whichever fragment is showing.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.bar.content.BoneFrameEditFragment
import com.alnedex.android.page.stage.ui.common.fragment.BaseFragmentTabController
import com.alnedex.android.page.stage.ui.common.fragment.FragmentSession

class FrameEditBarProxy(private val activity: AppCompatActivity) {

    companion object {

        val EDIT_FRAME_BAR_NAME = "frame_edit"

    }

    private val controller = object : BaseFragmentTabController (
        activity,
        listOf (
            FragmentSession(EDIT_FRAME_BAR_NAME, BoneFrameEditFragment::class.java),
        ),
        R.id.low_stage_bar
    ) {}

    fun onActivityCreate () {
        install()
    }

    private fun install () {
        controller.onActivityCreate()
    }

    fun showTo (name: String) {
        controller.changeTo(name)
    }

    fun hide () {
        controller.hide()
    }

    /**
     * Returns true only when the showing fragment implements BackPressListener and reports it
     * handled the press; a null or other fragment yields false, leaving the default handling to
     * the caller.
     */
    fun onBackPress (): Boolean {

        val showingFragment = controller.getShowingFragment()

        return if (showingFragment is BackPressListener) {
            showingFragment.onBackPress()
        } else {
            false
        }

    }

}
