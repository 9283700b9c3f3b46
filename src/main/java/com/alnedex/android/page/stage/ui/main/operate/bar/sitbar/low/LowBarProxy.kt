/*
 * Drives which fragment fills the low bar container, using a tab controller that maps each
 * LowBarNames name to a fragment class. install passes the activity-create step to the controller,
 * and showTo switches tabs while remembering the name shown; hide clears that name. Back presses
 * and activity resumes are routed here. On back, the shown fragment gets the first chance to
 * handle it, and otherwise the stage event handler is asked to return to the normal bar. On
 * resume, the bone frame edit tab is told it is visible again.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.low

import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.page.stage.ui.common.fragment.BaseFragmentTabController
import com.alnedex.android.page.stage.ui.common.fragment.FragmentSession
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.BoneFrameEditFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.common.CommonBarFragment

class LowBarProxy(
    val activity: AppCompatActivity,
    val containerViewId: Int
) {
    private val controller = object : BaseFragmentTabController(
        activity,
        listOf(
            FragmentSession(LowBarNames.NORMAL, CommonBarFragment::class.java),
            FragmentSession(LowBarNames.EDIT_BONE_ANIMATION_FRAME, BoneFrameEditFragment::class.java)
        ),
        containerViewId
    ) {

    }

    /**
     * An empty string means nothing is shown. showTo compares against this value to skip repeated
     * switches, and hide resets it.
     */
    private var mShowingName = ""

    public fun install() {
        controller.onActivityCreate()
    }

    public fun showTo(name: String) {
        // Asking for the tab that is already shown does nothing, so the controller is not asked to
        // switch again.
        if (mShowingName == name) {
            return
        }
        controller.changeTo(name)
        // The name is recorded only after changeTo returns, so if changeTo throws, the old name
        // stays.
        mShowingName = name
    }

    public fun onInitUiTab() {

    }

    public fun hide() {
        controller.hide()
        mShowingName = ""
    }

    public fun hasTarget(name: String): Boolean {
        return LowBarNames.hasName(name)
    }

    /**
     * Returns true when the back press was used here. On the normal bar it returns false so the
     * caller can handle it. On any other tab it returns true, either because the fragment handled
     * it or after asking the stage to switch back to NORMAL.
     */
    public fun onBackPress(): Boolean {
        val showingFragment = controller.getShowingFragment()
        if (showingFragment is CommonBarFragment) {
            // CommonBarFragment 无需处理
            return false
        }
        if (showingFragment is BackPressListener) {
            if (showingFragment.onBackPress()) {
                // 被中间栏处理
                return true
            }
        }
        // 回到默认低栏
        requireStageComponentProviderOrNull()
            ?.provideStageEventHandler()
            ?.changeUiTo(LowBarNames.NORMAL)
        return true
    }


    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    public fun onActivityResume(): Boolean {
        // Only the bone frame edit tab is refreshed on resume; every other tab returns false.
        if (mShowingName == LowBarNames.EDIT_BONE_ANIMATION_FRAME) {
            // 播放动画帧情况下，返回应用了
            // 刷新 帧数，位置等等
            val fragment = controller.getShowingFragment() as? BasicsFragment
            if (fragment != null) {
                fragment.onVisibilityChanged(ViewValues.VISIBLE_AGAIN)
                return true
            }
        }
        return false
    }
}
