/*
 * Runs the bone animation action panel for the HuoChaiRenElement selected on the stage board. When
 * the panel becomes visible, it copies that element's special, normal and custom action lists into
 * BoneActionListProxy and registers itself for selection changes and action-list changes. When the
 * panel is hidden, it ends path editing, syncs paragraph time, unregisters and redraws the board.
 * Taps on rows reach mWorker, which stops playback, updates the selection, and either hands off to
 * ActionItemPathHelper for previews and path editing or switches the stage UI. Results of
 * extraction submissions are recorded on, or reset from, the bone element handler.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action

import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.offline.resource.huochairen.BONE_EXTRACTION_SKELETON_ID
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean.BoneAnimationActionUiWrapper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneAnimationDataProcessor
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.edit.ActionItemEditHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.path.ActionItemPathHelper
import com.alnedex.android.page.stage.ui.tool.action.extraction.BoneActionExtractionCaller
import com.alnedex.android.page.stage.ui.tool.action.extraction.BoneActionExtractionTaskListener
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionAttrUtil
import com.alnedex.android.play.stage.core.draw.huochairen.action.list.AnimationActionListListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Works as the element-selection listener, the extraction task listener and the action-list
 * listener all at once, so the board, the extraction caller and the element's animation helper all
 * call back into this one instance.
 */
class BoneAnimationFragment : BasicsFragment(), ElementOperateListener,
    BoneActionExtractionTaskListener, AnimationActionListListener {

    companion object {

        val VIEW_TYPE_BONE_ACTION = 1
        val VIEW_TYPE_EXTRA_TEXT_BUTTON = 2

        /**
         * These are held in the companion, so every instance shares them; both stay 0f until the
         * first onViewCreated writes pixel values into them.
         */
        var SelectItemStokeWidth = 0f
        var UnSelectItemStokeWidth = 0f
    }

    /**
     * Created in onViewCreated; until then it is null, and showExtractionAction silently does
     * nothing.
     */
    private var boneExtractionCaller: BoneActionExtractionCaller? = null

    /**
     * Set only by changeWorkingBoneElement and cleared when the panel is hidden; each worker
     * callback that needs an element does nothing while this is null.
     */
    private var mCurrentHuoChaiRenElement: HuoChaiRenElement? = null
    override var mLayoutId: Int = R.layout.fragment_bone_animation_container

    private val actionItemPathHelper: ActionItemPathHelper = ActionItemPathHelper()
    private val mActionItemEditHelper: ActionItemEditHelper = ActionItemEditHelper()
    /**
     * Must be declared before boneActionListProxy, because property initializers run in order and
     * the proxy is constructed with this object; its methods read boneActionListProxy only when
     * they are called, not at construction.
     */
    private val mWorker = object : BoneActionWorker {

        override fun isSelect(listIndex: Int): Boolean {
            return boneActionListProxy.isSelect(listIndex)
        }

        override fun changeSelect(actionUiWrapper: BoneAnimationActionUiWrapper, autoPlay: Boolean) {

            // Ends any path edit still bound to the previously selected action before the
            // selection moves.
            if (actionItemPathHelper.settingPathDoing) {
                // 正在设置路径，执行结束
                actionItemPathHelper.endEditPath()
            }

            // listIndex is the row position used by the proxy, while mainLineIndex is the position
            // used on the element's own lists, as the deletion calls below show.
            boneActionListProxy.changeSelect(actionUiWrapper.listIndex, actionUiWrapper.special)
            requireStageComponentProviderOrNull()?.also {
                // 一切先停下，切换数据到时候重新刷新
                it.provideBoardSurfaceView()
                    .controller()
                    .stop()
            }
            // Previews only when autoPlay is requested and an element is loaded; otherwise the row
            // is just selected and the board stays stopped.
            if (autoPlay && mCurrentHuoChaiRenElement != null) {
                // 如果是自动播放置为选中动作，可以立即自动播放一下
                previewBoneAction(actionUiWrapper)
            }
        }

        override fun isSpecialAction(index: Int): Boolean {
            return boneActionListProxy.isSpecialAction(index)
        }

        override fun setItemPath(actionUiWrapper: BoneAnimationActionUiWrapper) {
            requireStageComponentProviderOrNull()?.also {
                // 一切先停下，切换数据到时候重新刷新
                it.provideBoardSurfaceView()
                    .controller()
                    .stop()
            }
            // The row is selected first; path editing then starts only for actions that
            // BoneAnimationActionAttrUtil reports as supporting a path, and unsupported actions
            // end up merely selected.
            boneActionListProxy.trySelect(actionUiWrapper.listIndex, false)
            val action = actionUiWrapper.action
            if (BoneAnimationActionAttrUtil.isSupportPath(action)) {
                // 支持设置坐标
                requireStageComponentProviderOrNull()?.also {
                    // 传递当前工作骨骼
                    val boardSize = it.provideDataWorker().intentBoardSize
                    // The editor gets the action, its index within the element's list, and the
                    // board width and height from intentBoardSize, converted to floats.
                    actionItemPathHelper
                        .startEditPath(
                            action,
                            actionUiWrapper.mainLineIndex,
                            boardSize.width.toFloat(),
                            boardSize.height.toFloat()
                        )
                }
            }
        }

        override fun showChooseView() {

            // Path editing ends unconditionally here, even when no element is loaded.
            actionItemPathHelper.endEditPath()

            mCurrentHuoChaiRenElement?.also { element ->
                requireStageComponentProviderOrNull()?.also {
                    val view = it.provideBoardSurfaceView()
                    // Stops playback, then prepares real-time drawing and refreshes, so the board
                    // shows the static element before the template chooser UI replaces this panel.
                    view.stopOnly()
                    view.controller()
                        .prepareDrawRealTime()
                    view.controller()
                        .refreshDraw()
                    // 切换到选择动作模板界面
                    it.provideStageEventHandler()
                        .changeUiTo("choose_bone_animation_action_template")
                }
            }
        }

        override fun showCreateAction() {

            actionItemPathHelper.endEditPath()
            mCurrentHuoChaiRenElement?.also {
                // A new action is prepared on the element before the UI switches to the frame
                // editor, and only when an element is loaded.
                mActionItemEditHelper.createNew(it)
                requireStageComponentProviderOrNull()?.provideStageEventHandler()
                    ?.changeUiTo("edit_bone_animation_frame")
            }
        }

        override fun showExtractionAction() {
            mCurrentHuoChaiRenElement?.also { element ->
                requireStageComponentProviderOrNull()?.also {
                    // Only one extraction can run at a time; while the handler refuses, the user
                    // gets a try-later toast instead.
                    if (it.provideStageEventHandler().boneElementHandler.canCallBoneActionExtraction()) {
                        // 可以调起lib提取骨骼动作
                        boneExtractionCaller?.also { caller ->
                            // 使用骨骼的id
                            caller.checkAndGoWithBoneId(element.queryBoneDesc().id.toInt()) {
                            }
                        }
                    } else {
                        ToastActor.tipDefault(
                            requireContext(),
                            ResourcesUtil
                                .getString(R.string.action_extraction_doing_try_later)
                        )
                    }
                }
            }
        }

        override fun deleteItem(actionUiWrapper: BoneAnimationActionUiWrapper) {
            // 需要删除
            mCurrentHuoChaiRenElement?.also { element ->
                element.postAction {
                    // Special rows are removed through the special-action helper, and normal rows
                    // through the low-level animation helper; both use mainLineIndex, not the row
                    // index.
                    if (actionUiWrapper.special) {
                        // 特殊的删除请求
                        element.requestHelper()
                            .querySpecialActionHelper()
                            .deleteBoneActionByIndexFromUser(actionUiWrapper.mainLineIndex)
                    } else {
                        element.requestHelper()
                            .getLowLevelDrawHelper()
                            .animationLowHelper
                            .deleteBoneActionByIndex(actionUiWrapper.mainLineIndex)
                    }
                }
            }
            // Selection is updated and the empty check below runs even when no element is loaded;
            // the redraw happens only once the element reports an empty action list.
            boneActionListProxy.trySelect(actionUiWrapper.listIndex, false)
            if (mCurrentHuoChaiRenElement?.queryAnimationActionList()?.isEmpty() == true) {
                // 当前没有动作了
                requireStageComponentProviderOrNull()?.also {
                    // 刷新一次画布，重置绘制
                    val view = it.provideBoardSurfaceView()
                    view.controller()
                        .prepareDrawRealTime()
                    view.controller()
                        .refreshDraw()
                }
            }
        }

        override fun canEditItem(): Boolean {
            val element = mCurrentHuoChaiRenElement
            // Editing is refused with no element, or when the element's bone id equals
            // BONE_EXTRACTION_SKELETON_ID.
            return element != null && element.boneDesc.id != BONE_EXTRACTION_SKELETON_ID.toLong()

        }

        override fun canSettingPath(t: BoneAnimationAction): Boolean {
            return BoneAnimationActionAttrUtil.isSupportPath(t)
        }

        override fun editItem(actionUiWrapper: BoneAnimationActionUiWrapper) {

        }

    }

    private val boneActionListProxy: BoneActionListProxy = BoneActionListProxy(mWorker)

    override fun onViewCreated() {

        // Both widths become the pixel size of 1dp for this display.
        SelectItemStokeWidth = DisplaySizeUtil.dp2px(this.mRootView.context, 1f)
        UnSelectItemStokeWidth = DisplaySizeUtil.dp2px(this.mRootView.context, 1f)

        // 动作列表设置
        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).apply {
            // set adapter
            adapter = boneActionListProxy.mAdapter
        }.addItemDecoration(
            SimpleItemDecoration(16, 16, 16)
        )
        mRootView.findViewById<ImageView>(R.id.preview_all_btn).apply {
            // preview all bone actions
            setOnClickListener {
                // With no actions there is nothing to preview, so a toast asks the user to add
                // one.
                if (boneActionListProxy.hasAnimation()) {
                    // 有动作
                    actionItemPathHelper.previewAllBoneAction()
                } else {
                    // 没有动作
                    ToastActor.tip(
                        requireContext(),
                        ResourcesUtil.getString(R.string.please_add_action)
                    )
                }
            }
        }

        mRootView.findViewById<ImageButton>(R.id.delete_action_btn).apply {
            setHumanClickListener {
                // 删除选中的动作
                if (boneActionListProxy.canDelete()) {
                    boneActionListProxy.tryDeleteSelect()
                }
            }
        }

        // 自动初始化好
        boneExtractionCaller = BoneActionExtractionCaller(requireActivity()).apply {
            // Registering this fragment is what makes onTaskSubmitSuccess and onTaskSubmitFail
            // fire.
            setTaskListener(this@BoneAnimationFragment)
        }

        // bone action path setting
        requireStageComponentProviderOrNull()?.also {
            val boardSize = it.provideDataWorker().intentBoardSize
            // The path helper is attached to the board only when the activity is an
            // IStageComponentOwner; otherwise path editing has no surface.
            actionItemPathHelper.attach(it.provideBoardSurfaceView(), boardSize)
        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // onVisibilityChanged returns early before the view exists, so this call replays the
        // visible case once the view is ready.
        if (this.isFragmentVisible(mVisibility)) {
            onVisibilityChanged(this.mVisibility)
        }
    }

    private fun previewBoneAction(actionUiWrapper: BoneAnimationActionUiWrapper) {
        // A special preview needs only the action, while a normal preview also passes both the row
        // index and the element list index.
        if (actionUiWrapper.special) {
            // 特殊的预览
            val action = actionUiWrapper.action
            requireStageComponentProviderOrNull()?.also {
                it.provideBoardSurfaceView()
                    ?.also { surfaceView ->
                        mCurrentHuoChaiRenElement?.also { element ->
                            actionItemPathHelper
                                .previewTheSpecialBoneAction(
                                    element,
                                    surfaceView,
                                    action
                                )
                        }
                    }
            }
        } else {
            // 普通的预览
            val action = actionUiWrapper.action
            requireStageComponentProviderOrNull()?.also {
                it.provideBoardSurfaceView()
                    ?.also { surfaceView ->
                        mCurrentHuoChaiRenElement?.also { element ->
                            actionItemPathHelper
                                .previewTheNormalBoneAction(
                                    element,
                                    surfaceView,
                                    actionUiWrapper.listIndex,
                                    actionUiWrapper.mainLineIndex,
                                    action
                                )
                        }
                    }
            }
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Any visibility change that arrives before the view exists is dropped; afterViewCreate
        // replays it.
        if (!mViewCreated) return
        if (isFragmentVisible(visibility)) {

            // 开启界面
            requireStageComponentProviderOrNull()
                ?.also {
                    // 当前选中的元素
                    val huoChaiRenElement =
                        it.provideBoardSurfaceView().actionController().getSelectElement()
                                // The safe cast yields null for any selected element that is not a
                                // HuoChaiRenElement, which leads to the not-found toast below; the
                                // board listener is still registered either way.
                                as? HuoChaiRenElement

                    if (huoChaiRenElement == null) {

                        ToastActor.tipDefault(
                            requireContext(),
                            ResourcesUtil.getString(R.string.operational_element_was_not_found)
                        )
                    } else {
                        // Both branches reload with a reset, so each time the panel is shown it
                        // starts with no row selected.
                        if (mCurrentHuoChaiRenElement == huoChaiRenElement) {
                            // 没有变化
                            changeWorkingBoneElement(huoChaiRenElement, true)
                        } else {
                            changeWorkingBoneElement(huoChaiRenElement, true)
                        }
                        // 监听骨骼动作列表变化
                        huoChaiRenElement
                            .requestHelper()
                            .getLowLevelDrawHelper()
                            .animationLowHelper
                            .setListListener(this)
                    }

                    // 监听元素选择变化
                    it.provideBoardSurfaceView().controller()
                        .addElementOperateListener(this)

                }

        } else {

            // Cleanup on the old element runs before the reference is cleared, so its paragraph
            // time is synced and its list listener removed.
            mCurrentHuoChaiRenElement?.let { element ->
                // clean dirty data
                actionItemPathHelper.endEditPath()
                // sync paragraph time when leaving
                requireStageComponentProviderOrNull()
                    ?.also {
                        it.provideStageEventHandler().syncParagraphTimeOnChangedElement(element)
                    }
                element.avoidTimeRangeCheck = false
                // clean dirty data
                element.requestHelper()
                    .getLowLevelDrawHelper()
                    .animationLowHelper
                    .unsetListListener()
            }
            // clear
            mCurrentHuoChaiRenElement = null
            requireStageComponentProviderOrNull()?.also {
                // 一切先停下，切换数据到时候重新刷新
                val view = it.provideBoardSurfaceView()
                // Playback stops and the listener is removed before the redraw, so the board is
                // left in its plain drawing state.
                view.stopOnly()
                view.controller()
                    .removeElementOperateListener(this)
                view.controller()
                    .prepareDrawRealTime()
                view.controller()
                    .refreshDraw()
            }
        }
    }

    /**
     * Copies the element's lists into new ArrayLists, so the proxy holds its own lists; the
     * element's later changes reach the panel only through another reload.
     */
    private fun changeWorkingBoneElement(
        boneElement: HuoChaiRenElement,
        resetSelectActionIndex: Boolean
    ) {
        this.mCurrentHuoChaiRenElement = boneElement

        val specialActionList =
            ArrayList<BoneAnimationAction>().also { list ->
                boneElement.specialAnimationActionList
                    .also { list.addAll(it) }
            }
        val actionList =
            ArrayList<BoneAnimationAction>().also { list ->
                boneElement.animationActionList
                    .also { list.addAll(it) }
            }
        // The custom list starts empty and is filled from the element by
        // BoneAnimationDataProcessor.
        val customList =
            ArrayList<BoneAnimationAction>().also { customList ->
                BoneAnimationDataProcessor.processCustomData(customList, boneElement)
            }
        // The proxy receives special, normal and custom actions, in that order.
        boneActionListProxy.reloadData(specialActionList, actionList, customList)

        requireStageComponentProviderOrNull()?.also {
            actionItemPathHelper.changeWorkElement(boneElement)
        }
        // 触发清除选中状态; a kept selection must still name an action row, not an extra one
        if (resetSelectActionIndex || !boneActionListProxy.isSelectOnAction()) {
            boneActionListProxy.changeSelect(-1, false)
        }
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        // Returns null when the fragment is detached or hosted by another activity, and every
        // caller then skips its board work.
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()
            ?.componentProvider
    }

    /**
     * [ElementOperateListener.onSelectElement]
     */
    override fun onSelectElement(stageElement: StageElement) {
        // update data
        if (mCurrentHuoChaiRenElement != stageElement && stageElement is HuoChaiRenElement) {
            // The list is reloaded only when a different HuoChaiRenElement is selected;
            // reselecting the same one, or selecting any other element type, keeps the current
            // list.
            changeWorkingBoneElement(stageElement, true)
        }
    }

    override fun onUnSelectElement(stageElement: StageElement?) {
        // ignore
    }

    override fun onReSelectElement(stageElement: StageElement) {
        // ignore
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {
        // ignore
    }

    override fun onDeleteElement(stageElement: StageElement) {
        // ignore
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
        // ignore
    }

    /** [BoneActionExtractionTaskListener]
     *
     */
    override fun onTaskSubmitSuccess() {
        // The record is written only when an element is loaded, using its bone id, the current
        // paragraph index and its roleId.
        requireStageComponentProviderOrNull()
            ?.also {
                mCurrentHuoChaiRenElement?.also { element ->
                    val bonElementHandler = it.provideStageEventHandler().boneElementHandler
                    val paragraphManager = it.provideParagraphManager()
                    // 记录一下当前工作的骨骼，用于结果返回时候查询之用
                    bonElementHandler.addBoneActionExtractionOperateRecord(
                        element.queryBoneDesc().id.toString(),
                        paragraphManager.getCurrentWorkingParagraphIndex(),
                        element.roleId
                    )
                }
            }
    }

    override fun onTaskSubmitFail() {
        // Clears the record that a successful submission would have written.
        requireStageComponentProviderOrNull()
            ?.also {
                // 重置掉记录
                it.provideStageEventHandler().boneElementHandler
                    .resetBoneActionExtractionOperateRecord()
            }
    }

    /**
     * [AnimationActionListListener]
     */
    override fun onBoneActionListChanged() {
        // 骨骼动作列表变化时，同步段落时间并重新加载列表
        GlobalScope.launch(Dispatchers.Main) {
            mCurrentHuoChaiRenElement?.also { element ->
                requireStageComponentProviderOrNull()
                    ?.also {
                        it.provideParagraphManager().syncParagraphTimeOnChangedElement(element)
                    }
                // Passing false keeps a selection that still points at an action row across the
                // reload.
                changeWorkingBoneElement(element, false)
            }

        }

    }

}
