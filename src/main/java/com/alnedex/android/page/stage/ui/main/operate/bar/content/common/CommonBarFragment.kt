/*
 * Drives the stage's bottom operate bar, which has five tab layouts: style, action, sound, scenes
 * and paragraph choice. Every tab routes through onClick. It may report the click, asks the stage
 * event handler to switch the panel UI and the bottom bar's selected item, then highlights only
 * the tapped tab's children. Style and action choose their panel from the element selected on the
 * board, and fall back to the root's background element. The component provider comes from the
 * host activity and can be null. Then panel switching is skipped, but highlighting still runs.
 * performClickBottomTab replays the same path by tab name.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.common

import android.view.View
import android.widget.LinearLayout
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.selector.GoodActionSelector
import com.alnedex.android.page.stage.ui.main.operate.bar.OperateBarInnerEventHandler
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.callevex.android.library.report.ReportAgent
import org.slf4j.LoggerFactory

class CommonBarFragment : BasicsFragment(), View.OnClickListener {

    companion object {
        private var logger = LoggerFactory.getLogger(CommonBarFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.layout_element_process

    private val mEventCancelerList = mutableListOf<EventCanceler>()

    /**
     * Registers all five tabs on this one listener, then tells OperateBarInnerEventHandler the bar
     * exists, but only if a provider is available.
     */
    override fun onViewCreated() {
        mRootView.findViewById<LinearLayout>(R.id.element_op_item_style_ly).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.element_op_item_action_ly).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.element_op_item_sound_ly).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.element_op_item_scenes_ly).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.element_op_item_paragraph_choose_ly)
            .setOnClickListener(this)
        requireStageComponentProviderOrNull()?.let {
            OperateBarInnerEventHandler.onStickBarCreated(this, it)
        }
    }

    /**
     * Cancels the held event subscriptions and notifies the inner event handler before the base
     * class tears down the view.
     */
    override fun onDestroyView() {
        mEventCancelerList.forEach { it.cancel() }
        mEventCancelerList.clear()
        OperateBarInnerEventHandler.onStickBarDestroy()
        super.onDestroyView()
    }

    /**
     * The when only switches panels. The five updateIconStyle calls after it run for every click,
     * whichever branch was taken.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.element_op_item_style_ly -> {
                handleOperateStyle()
            }
            R.id.element_op_item_action_ly -> {
                handleOperateAction()
            }
            R.id.element_op_item_sound_ly -> {
                ReportAgent.clickAudioTab(context)
                // Each call re-fetches the provider, and each is null-safe on its own. The UI key
                // and the bottom bar key differ, as here with "sound_tab_element" and
                // "audio_process".
                requireStageComponentProviderOrNull()?.provideStageEventHandler()?.changeUiTo("sound_tab_element")
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeBottomBarSelectItem("audio_process")
            }
            R.id.element_op_item_scenes_ly -> {
                ReportAgent.clickSceneTab(context)
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeUiTo("scene_set_element")
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeBottomBarSelectItem("scene_process")
            }
            R.id.element_op_item_paragraph_choose_ly -> {
                ReportAgent.clickParagraphTab(context)
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeUiTo("paragraph_choose_element")
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeBottomBarSelectItem("paragraph_list")
            }
        }
        // Example: tapping the sound tab marks the sound layout's children selected and clears the
        // children of the other four layouts.
        updateIconStyle(
            v.id,
            mRootView.findViewById(R.id.element_op_item_style_ly),
        )
        updateIconStyle(
            v.id,
            mRootView.findViewById(R.id.element_op_item_action_ly),
        )
        updateIconStyle(
            v.id,
            mRootView.findViewById(R.id.element_op_item_sound_ly),
        )
        updateIconStyle(
            v.id,
            mRootView.findViewById(R.id.element_op_item_scenes_ly),
        )
        updateIconStyle(
            v.id,
            mRootView.findViewById(R.id.element_op_item_paragraph_choose_ly),
        )
    }

    /**
     * Picks the action panel from the board's selection. With no selection, an ImageElement
     * background gives "background_action" and anything else gives "empty_action_page". A
     * HuoChaiRenElement gives "show_bone_action". Other elements give "show_good_action" or the
     * empty page, as GoodActionSelector decides.
     */
    private fun handleOperateAction() {
        requireStageComponentProviderOrNull()?.let {
            val actionController = it.provideBoardSurfaceView().actionController()
            val selectElement = actionController.getSelectElement()
            if (selectElement == null) {
                if (it.provideBoardSurfaceView().controller().getRootElement().queryBackgroundElement() is ImageElement) {
                    it.provideStageEventHandler()
                        .changeUiTo("background_action")
                    ReportAgent.clickBgActionTab(context)
                } else {
                    it.provideStageEventHandler().changeUiTo("empty_action_page")
                }
            } else {
                if (selectElement is HuoChaiRenElement) {
                    it.provideStageEventHandler().changeUiTo("show_bone_action")
                    ReportAgent.clickRoleActionTab(context)
                } else {
                    if (GoodActionSelector.shouldShowGoodAction(selectElement)) {
                        it.provideStageEventHandler().changeUiTo("show_good_action")
                    } else {
                        it.provideStageEventHandler().changeUiTo("empty_action_page")
                    }
                }
            }
            // The bottom bar item is set to "action_process" whichever panel was chosen.
            it.provideStageEventHandler().changeBottomBarSelectItem("action_process")
        }
    }


    /**
     * The checks run in order: image, then HuoChaiRenElement, then text. If nothing is selected,
     * the background element is tested instead, so an image background opens the image style
     * panel.
     */
    private fun handleOperateStyle() {
        requireStageComponentProviderOrNull()?.let {
            val actionController = it.provideBoardSurfaceView().actionController()
            // 处理当前选中元素
            val selectElement = actionController.getSelectElement()
                ?: it.provideBoardSurfaceView().controller().getRootElement().queryBackgroundElement()
            // 便于调整不同样式的操作条
            if (shouldHandleImageStyle(selectElement)) {
                it.provideStageEventHandler().changeUiTo("image_style_process")
                ReportAgent.clickBgStyleTab(context)
            } else if (shouldHandleBoneStyle(selectElement)) {
                // The bone-skin and text-style panels also hide the work bench menu buttons
                // without animation; the image and empty panels leave them as they are.
                it.provideStageEventHandler().changeUiTo("choose_bne_skin")
                it.provideWorkBench().menuViewProxy.hideButtonWithoutAnim()
                ReportAgent.CLICK_USER_CLICK_BOTTOM_BAR_STYLE()
            } else if (shouldHandleTextStyle(selectElement)) {
                it.provideStageEventHandler().changeUiTo("choose_text_style")
                it.provideWorkBench().menuViewProxy.hideButtonWithoutAnim()
            } else {
                it.provideStageEventHandler().changeUiTo("empty_style_page")
            }
            // Runs after every branch, including the empty page, so the style tab is always marked
            // as the bottom bar's current item.
            it.provideStageEventHandler().changeBottomBarSelectItem("style_process")
        }
    }

    private fun shouldHandleImageStyle(handleElement: StageElement?): Boolean {
        return handleElement is ImageElement
    }

    private fun shouldHandleTextStyle(handleElement: StageElement?): Boolean {
        return handleElement is TextElement
    }

    private fun shouldHandleBoneStyle(handleElement: StageElement?): Boolean {
        return handleElement is HuoChaiRenElement
    }

    /**
     * Sets isSelected on the children only, never on the layout itself. It is true only when this
     * layout's id equals the clicked id.
     */
    private fun updateIconStyle(selectParentId: Int, parentView: LinearLayout) {
        parentView.childCount
        for (i in 0 until parentView.childCount) {
            parentView.getChildAt(i).isSelected = parentView.id == selectParentId
        }
    }

    private fun startSetImageStyle(imageUri: String?, type: Int) {
        if (imageUri.isNullOrEmpty()) {
            ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.not_find_pictures))
        }
    }

    /**
     * A private copy of the base classes' lookup, needed because this fragment extends
     * BasicsFragment directly.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        val componentOwnerOrNull = requireStageComponentOwnerOrNull()
        return componentOwnerOrNull?.componentProvider
    }

    /**
     * The names match the keys passed to changeBottomBarSelectItem. performClick goes through
     * onClick, so reporting, panel switching and highlighting all happen. An unknown name does
     * nothing.
     */
    fun performClickBottomTab(name: String) {
        when (name) {
            "paragraph_list" -> {
                mRootView.findViewById<LinearLayout>(R.id.element_op_item_paragraph_choose_ly).performClick()
            }
            "scene_process" -> {
                mRootView.findViewById<LinearLayout>(R.id.element_op_item_scenes_ly).performClick()
            }
            "audio_process" -> {
                mRootView.findViewById<LinearLayout>(R.id.element_op_item_sound_ly).performClick()
            }
            "style_process" -> {
                mRootView.findViewById<LinearLayout>(R.id.element_op_item_style_ly).performClick()
            }
            "action_process" -> {
                mRootView.findViewById<LinearLayout>(R.id.element_op_item_action_ly).performClick()
            }
            else -> {}
        }
    }
}
