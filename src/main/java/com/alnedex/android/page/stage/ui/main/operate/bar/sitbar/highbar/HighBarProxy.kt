/*
 * Hosts the high bar's fragment pages in one container and switches among them by HighBarNames
 * keys through a fragment tab controller. showTo switches the page and records both the shown name
 * and the last first-level name shown. On back, the showing fragment is asked first. On a
 * first-level page the press passes on to the caller, and on a deeper page the stage event handler
 * is sent back to the recorded first-level name. install forwards the activity-create step to the
 * controller, and onActivityResume tells the showing page it is visible again.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.highbar

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.page.stage.ui.common.fragment.BaseFragmentTabController
import com.alnedex.android.page.stage.ui.common.fragment.FragmentSession
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.ActionBoneElementFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.template.BoneAnimationActionTemplateFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.BoneSkinChooseFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.empty.EmptyActionFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.ActionGoodElementFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type.BGMToolbarFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.SoundToolbarFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.BackgroundActionFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg.ElementBgFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category.ElementRoleCategoryFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool.ElementToolbarFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphChooseFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.pieces.scene.type.PiecesSceneTypeListFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.SceneFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.empty.EmptyStyleFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.image.ImageStyleProcessFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.TextElementToolbarFragment

class HighBarProxy(
    val activity: AppCompatActivity,
    @IdRes val containerViewId: Int,
) {
    companion object {
        /**
         * Top-level pages: showing one makes it the return point for back presses, and a back
         * press on one of them is not consumed here.
         */
        private val FIRST_LEVEL_NAME_LIST = listOf(
            HighBarNames.PARAGRAPH_CHOOSE_ELEMENT,
            HighBarNames.CHOOSE_BONE_SKIN,
            HighBarNames.SHOW_BONE_ACTION,
            HighBarNames.SHOW_GOOD_ACTION,
            HighBarNames.AUDIO_SETTING,
            HighBarNames.SCENE_SET_ELEMENT,
        )
    }

    /**
     * Maps each high-bar name to the fragment class shown for it in containerViewId; a name
     * missing from this list is not registered with the controller, even if HighBarNames accepts
     * it.
     */
    private val controller = object : BaseFragmentTabController(
        activity,
        listOf(
            FragmentSession(
                HighBarNames.SCENE_SET_ELEMENT,
                SceneFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_BONE_ANIMATION_ACTION_TEMPLATE,
                BoneAnimationActionTemplateFragment::class.java
            ),
            FragmentSession(
                HighBarNames.SHOW_BONE_ACTION,
                ActionBoneElementFragment::class.java
            ),
            FragmentSession(
                HighBarNames.SHOW_GOOD_ACTION,
                ActionGoodElementFragment::class.java
            ),
            FragmentSession(
                HighBarNames.SOUND_TAB_BAR,
                SoundToolbarFragment::class.java
            ),
            FragmentSession(
                HighBarNames.BACKGROUND_ACTION,
                BackgroundActionFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_BG_ELEMENT,
                ElementBgFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_ROLE_ELEMENT,
                ElementRoleCategoryFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_GOOD_ELEMENT,
                ElementToolbarFragment::class.java
            ),
            FragmentSession(
                HighBarNames.BGM_BAR,
                BGMToolbarFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_BONE_SKIN,
                BoneSkinChooseFragment::class.java
            ),
            FragmentSession(
                HighBarNames.PARAGRAPH_CHOOSE_ELEMENT,
                ParagraphChooseFragment::class.java
            ),
            FragmentSession(
                HighBarNames.IMAGE_STYLE_PROCESS,
                ImageStyleProcessFragment::class.java
            ),
            FragmentSession(
                HighBarNames.EMPTY_ACTION_PAGE,
                EmptyActionFragment::class.java
            ),

            FragmentSession(
                HighBarNames.EMPTY_STYLE_PAGE,
                EmptyStyleFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_TEXT_STYLE,
                TextElementToolbarFragment::class.java
            ),
            FragmentSession(
                HighBarNames.CHOOSE_PIECES_SCENE,
                PiecesSceneTypeListFragment::class.java
            ),
        ),
        containerViewId = containerViewId
    ) {

    }

    /**
     * Name passed to the latest showTo; hide does not clear it.
     */
    private var mShowingName = ""
    /**
     * Back-press return point. It starts at the paragraph chooser, so a back press from a deeper
     * page before any first-level page was shown goes there.
     */
    private var mFirstLevelName = HighBarNames.PARAGRAPH_CHOOSE_ELEMENT

    fun install() {
        controller.onActivityCreate()
    }

    /**
     * Example: showTo(SHOW_BONE_ACTION) followed by showTo(CHOOSE_BONE_ANIMATION_ACTION_TEMPLATE)
     * leaves mShowingName on the template page and mFirstLevelName on SHOW_BONE_ACTION, so a later
     * back press returns to "show_bone_action".
     */
    fun showTo(name: String) {
        controller.changeTo(name)
        mShowingName = name
        if (FIRST_LEVEL_NAME_LIST.contains(name)) {
            mFirstLevelName = mShowingName
        }
    }

    fun hide() {
        controller.hide()
    }

    /**
     * Checks the HighBarNames set, not the controller's session list.
     */
    fun hasTarget(name: String): Boolean {
        return HighBarNames.hasName(name)
    }

    /**
     * Returns true when the press is handled here and false to let the caller handle it.
     */
    fun onBackPress(): Boolean {
        // With no page showing, there is nothing to go back from.
        val showingFragment = controller.getShowingFragment() ?: return false
        // The showing page gets the first chance; if it consumes the press, nothing else happens.
        if (showingFragment is BackPressListener && showingFragment.onBackPress()) {
            return true
        }

        if (FIRST_LEVEL_NAME_LIST.contains(mShowingName)) {
            return false
        }

        // Sends the UI back to the recorded first-level page; the press counts as consumed even
        // when the activity supplies no provider.
        requireStageComponentProviderOrNull()?.provideStageEventHandler()
            ?.changeUiTo(mFirstLevelName)
        return true
    }

    /**
     * Null when the hosting activity does not implement IStageComponentOwner, and in that case
     * back routing does nothing.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    /**
     * Only a BasicsFragment page is told it is visible again; other fragment types and an empty
     * container are left alone.
     */
    fun onActivityResume() {
        controller.getShowingFragment()?.let {
            if (it is BasicsFragment) {
                it.onVisibilityChanged(ViewValues.VISIBLE)
            }
        }
    }

}
