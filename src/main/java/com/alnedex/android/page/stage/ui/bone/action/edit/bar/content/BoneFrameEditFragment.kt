/*
 * Runs the frame-edit screen for a bone animation action of the selected HuoChaiRenElement. When
 * the fragment becomes visible, it reads the action from the element's edit action manager, builds
 * the frame list and hands it to BoneFrameProxy. The proxy's BoneFrameListener callbacks save the
 * frame being left and select the new one on the board. A FrameOperateBar supplies save, undo and
 * redo: saving writes the action data to a temp JSON file, uploads that file, then creates or
 * updates the action on the server and finishes the activity. Every stage service comes from the
 * host activity through IFrameEditComponentOwner, so each use is null-guarded, and preview mode
 * disables editing.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import android.app.Dialog
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ChooseDialogBuilder
import com.alnedex.android.basics.ui.widget.ChooseDialogClickCallback
import com.alnedex.android.basics.ui.widget.InputChooseConfirmListener
import com.alnedex.android.basics.ui.widget.InputChooseDialogBuilder
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.cmpt.IFrameEditComponentOwner
import com.alnedex.android.page.stage.ui.bone.action.edit.cmpt.IFrameEditComponentProvider
import com.alnedex.android.page.stage.ui.bone.action.edit.event.BoneEditViewNames
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneFrameAnimationUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneFramePointInTimeUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameState
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.BoneAnimationActionEditMode
import com.alnedex.android.play.stage.core.draw.huochairen.util.BoneAnimationActionUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Implements BackPressListener so that back presses open a leave-confirmation dialog instead of
 * closing the screen at once.
 */
class BoneFrameEditFragment : BasicsFragment(), BackPressListener {
    companion object {
        private val logger = LoggerFactory.getLogger(BoneFrameEditFragment::class.java)
        /**
         * Indices into the choice list of the InputChooseDialogBuilder used for existing
         * templates, in the same order as the listOf passed to show: 0 is the new-action option, 1
         * the cover option.
         */
        const val CHOOSE_DIALOG_CREATE_NEW_ACTION= 0
        const val CHOOSE_DIALOG_OVERWRITE_ACTION = 1
    }

    /**
     * Order matters here: boneFrameProxy must exist before any button can query it, and
     * mOperateBar must be built before its buttons get listeners and before BoneBendProxy receives
     * it.
     */
    override fun onViewCreated() {
        val context = mRootView.context
        val boneFrameRecyclerView = mRootView.findViewById<RecyclerView>(R.id.bone_frame_recycler_view)
        boneFrameProxy = BoneFrameProxy(context, boneFrameRecyclerView, boneFrameListener)
        mRootView.findViewById<ImageButton>(R.id.play_action_frame_btn).setOnClickListener {
            // Saves the current frame before playing, so the preview includes edits that were not
            // yet committed.
            boneFrameProxy.getCurrentFrameOrNull()?.also { onOperateFrameChanged(it, null) }
            previewFrameAnimation()
        }
        mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).setHumanClickListener {
            val boneFrame = boneFrameProxy.getCurrentFrameOrNull()
            // Deletion needs at least one data frame and a selected frame. Otherwise only a toast
            // appears.
            if (boneFrameProxy.getDataFrameSize() < 1 || boneFrame == null) {
                ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.atleast_one_frame))
            } else {
                mCurrentHuoChaiRenElement?.also {
                    // Removes the frame by its point in time, then rebuilds the list with the
                    // deleted frame's index as the selection. With 4 frames, deleting index 3
                    // leaves 3, and onAnimationActionDataChanged clamps selection 3 to index 2.
                    // Nothing happens, toast included, when no element is current.
                    it.requestHelper().getEditActionManger().removeEditFrame(BoneFramePointInTimeUtil.getPointInTime(boneFrame))
                    mCurrentBoneAnimationAction?.also { action ->
                        onAnimationActionDataChanged(action,it,boneFrame.index)
                    }
                    ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.delete_frame_success))
                }
            }
        }
        // The bar is always created and its buttons always get listeners below, but it is only
        // added to the transparent bar outside preview mode.
        mOperateBar = FrameOperateBar(context)

        // 根据编辑状态进行差异化显示
        requireStageComponentProviderOrNull()?.also { provider->
            if (provider.provideEventHandler().isPreviewMode()){
                mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).visibility = View.INVISIBLE//预览状态不允许删除
            }else{
                mOperateBar.addToTransparentBar(provider.provideTransparentBar())
                mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).visibility = View.VISIBLE
            }
        }

        // Save first commits the current frame, then continues only if every frame reports ready.
        // The element's edit mode picks the dialog; any mode other than the two handled does
        // nothing.
        mOperateBar.mSaveBtn.setOnClickListener {
            boneFrameProxy.getCurrentFrameOrNull()?.also { onOperateFrameChanged(it, null) }//触发一次帧更新
            mCurrentBoneAnimationAction?.also { action ->
                if (boneFrameProxy.isAllFrameReady()) {
                    mCurrentHuoChaiRenElement?.also { huoChaiRenElement->
                        when (huoChaiRenElement.requestHelper().getEditActionManger().editMode) {
                            BoneAnimationActionEditMode.CREATE_NEW->{
                                InputDialogBuilder(requireContext()).setListener(object:InputValueConfirmListener{
                                    override fun confirmValue(value: String): Boolean {
                                        // The name is set before the temp file is written, but the
                                        // file is keyed by the action id. The name reaches the
                                        // server only as an API argument.
                                        action.name = value
                                        val dataPath =  saveBoneAnimationActionToLocalTemp(action)
                                        uploadBoneAnimationAction(action,dataPath,huoChaiRenElement.boneDesc.id,
                                            UploadBoneActionMode.ADD_NEW){ exitEditMode() }
                                        return true
                                    }
                                }).show(
                                    ResourcesUtil.getString(R.string.input_action_name),
                                    ResourcesUtil.getString(R.string.empty_name_hint),
                                    ""
                                )
                            }
                            BoneAnimationActionEditMode.EDIT_EXIST_TEMPLATE->{
                                InputChooseDialogBuilder(requireContext())
                                    .setListener(object:InputChooseConfirmListener{
                                        // Both options write the temp file first. A chooseIndex
                                        // other than 0 or 1 writes the file but uploads nothing.
                                        override fun confirmValue(text: String, chooseIndex: Int) {
                                            action.name = text
                                            val dataPath = saveBoneAnimationActionToLocalTemp(action)
                                            if(chooseIndex == CHOOSE_DIALOG_CREATE_NEW_ACTION){
                                                uploadBoneAnimationAction(action,dataPath,huoChaiRenElement.boneDesc.id,
                                                    UploadBoneActionMode.ADD_NEW){ exitEditMode() }
                                            }else if(CHOOSE_DIALOG_OVERWRITE_ACTION == chooseIndex){
                                                uploadBoneAnimationAction(action,dataPath,huoChaiRenElement.boneDesc.id,
                                                    UploadBoneActionMode.UPDATE_EXIST){ exitEditMode() }
                                            }
                                        }
                                    }).show(
                                        ResourcesUtil.getString(R.string.input_action_name),
                                        action.name,
                                        ResourcesUtil.getString(R.string.empty_name_hint),
                                        listOf(
                                            ResourcesUtil.getString(R.string.new_action),
                                            ResourcesUtil.getString(R.string.cover_action))
                                    )
                            }
                            else->{
                            }
                        }
                    }
                }
            }
        }
        // Undo via the element's rollback controller. refreshDraw is needed because rolling back
        // only changes data and does not redraw the board.
        mOperateBar.mMoveBackBtn.setOnClickListener {
            mCurrentHuoChaiRenElement?.also {
                val drawHelper = it.requestHelper()
                if (drawHelper.rollbackController().canMoveBack()) {
                    drawHelper.rollbackController().moveBack()
                    requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
                } else {
                    ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.no_cancelable_option))
                }
            }
        }
        // Redo, mirroring undo: checks canMoveForward before moving, else shows a toast.
        mOperateBar.mMoveNextBtn.setOnClickListener {
            mCurrentHuoChaiRenElement?.also {
                val drawHelper = it.requestHelper()
                if (drawHelper.rollbackController().canMoveForward()) {
                    drawHelper.rollbackController().moveForward()
                    requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
                } else {
                    ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.no_next_option_action))
                }
            }
        }
        // BoneBendProxy shares boneFrameListener, so its bend changes arrive in
        // onChangeBoneFrameBend.
        mBoneBendProxy = BoneBendProxy(mOperateBar, boneFrameListener)
    }

    /*是否正在退出页面，过渡期间的生命周期状态不保证时序，必须设置一个状态量来阻拦处理*/
    internal var mViewExiting:Boolean = false


    /*退出编辑模式*/
    internal fun exitEditMode(){
        // The flag is set before finish so that a playback-end callback arriving during teardown
        // returns early instead of touching the board.
        mViewExiting = true
        requireActivity().finish()
    }

    /**
     * Switches the UI to FRAME_PREVIEW, turns on avoidTimeRangeCheck for the element and plays
     * from its startTime to startTime plus the action duration. With startTime 1000 and duration
     * 2000, it plays 1000 to 3000. Nothing plays without a current element and action.
     */
    private fun previewFrameAnimation() {
        requireStageComponentProviderOrNull()?.also { provider->
            provider.provideEventHandler().changeUiTo(BoneEditViewNames.FRAME_PREVIEW)
            val boardSurfaceView = provider.provideBoardSurfaceView()
            mCurrentHuoChaiRenElement?.also {e->
                e.avoidTimeRangeCheck = true
                mCurrentBoneAnimationAction?.also {a->
                    boardSurfaceView.controller().playSpecTime(e.startTime.toLong(), (e.startTime + a.animation.duration).toLong(),stageElementPlayListener)
                }
            }
        }
    }

    /**
     * Only the end of playback does work; start and time updates are ignored.
     */
    private val stageElementPlayListener = object : StageElementPlayListener {
        override fun onStageElementPlayStart() {
        }

        // Returns to FRAME_EDIT and reselects the current frame so the board shows it again after
        // the preview. It returns early when exiting or when either the frame or the element is
        // missing.
        override fun onStageElementPlayEnd() {
            if (mViewExiting){
                return
            }
            val frame = boneFrameProxy.getCurrentFrameOrNull()
            val element = mCurrentHuoChaiRenElement
            if (frame == null || element == null) {
                return
            }
            requireStageComponentProviderOrNull()?.let { provider->
                provider.provideEventHandler().changeUiTo(BoneEditViewNames.FRAME_EDIT)
                // Runs the selection and redraw on the main dispatcher, whichever thread delivers
                // the play-end callback.
                GlobalScope.launch(Dispatchers.Main) {
                    val view = provider.provideBoardSurfaceView()
                    // Only frames in the HAVE_DATA state can be selected in the manager; the board
                    // is redrawn either way.
                    if (frame.state == BoneFrameState.HAVE_DATA.ordinal){
                        element.requestHelper().getEditActionManger().selectEditAnimationFrame(BoneFramePointInTimeUtil.getPointInTime(frame))
                    }
                    view.controller().refreshDraw()
                }
            }
        }
        override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        }
    }

    /**
     * The setter only stores the value, so the layout id can be replaced.
     */
    override var mLayoutId: Int = R.layout.fragment_bone_action_frame_edit_in_edit_activity
        set(value) {
            field = value
        }
    /**
     * Two-step save. The JSON file is uploaded first, then result.img is used as the data
     * reference for creating (ADD_NEW) or updating (UPDATE_EXIST) the action. A non-cancelable
     * dialog stays up until success, failure, a missing provider or a null file URI dismisses it.
     * thenAction runs only after the second step succeeds.
     */
    internal fun uploadBoneAnimationAction(
        boneAnimationAction: EditBoneAnimationAction,
        dataPath: String,
        boneId: Long,
        mode: UploadBoneActionMode,
        thenAction: ()->Unit
    ){
        val dialog =  MaterialAlertDialogBuilder(requireContext())
            .setMessage(ResourcesUtil.getString(R.string.action_template_save_hint))
            .setCancelable(false).create()
        dialog.show()

        val file = File(dataPath)
        // A null URI skips the upload; the elvis at the end of the block then dismisses the
        // dialog, since also returns its non-null receiver otherwise.
        val fileUri = FileProviderHolder.getUriForFile(file)
        val provider = requireStageComponentProviderOrNull() ?: run {
            dialog.dismiss()
            return
        }
        // Read before the upload starts; only the UPDATE_EXIST branch uses it, for the resource
        // type.
        val intentData = provider.provideEventHandler().intentData
        fileUri?.also {

            APIContext.file().uploadDefaultFile(
                fileUri.toString(),
                file.absolutePath,
                FileType.OTHER,
                "skeleton")
                .onProgressChange { totalSize, progress ->
                }
                .onSuccess { result ->
                    val data = result.img
                    // The second request depends on the first one's result; a failed file upload
                    // never reaches it.
                    if (mode == UploadBoneActionMode.ADD_NEW){
                     // 新建模式
                        APIContext.boneAnimation()
                            .uploadBoneAnimeDataWithType(boneAnimationAction.name,data,1,boneId,boneAnimationAction.animation_from_type)
                            .onSuccess {
                                // thenAction runs first (in the save flow it is exitEditMode,
                                // which finishes the activity), then the toast, the dialog
                                // dismissal and the change event follow.
                                thenAction.invoke()
                                ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.action_template_save_success))
                                dialog.dismiss()
                                // The event is posted only on success; failure shows the message
                                // suffix in a toast and posts nothing.
                                EventService.post("USER_PROPERTY_CHANGED_BONE_ACTION")
                            }
                            .onFail { _, msg ->
                                ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.action_template_save_fail)+msg)
                                dialog.dismiss()
                            }
                            .execute()
                    }else if(mode == UploadBoneActionMode.UPDATE_EXIST){
                      // 更新模式
                        APIContext.resourceAPI()
                            .update(boneAnimationAction.id,intentData.actionMaterial.resource_type,data,boneAnimationAction.name)
                            .onSuccess {
                                thenAction.invoke()
                                ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.action_template_save_success))
                                dialog.dismiss()
                                EventService.post("USER_PROPERTY_CHANGED_BONE_ACTION")
                            }
                            .onFail { _, msg ->
                                ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.action_template_update_fail)+msg)
                                dialog.dismiss()
                            }
                            .execute()
                    }
                }
                .onFail { _, msg ->
                    ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.action_template_save_fail)+msg)
                    dialog.dismiss()
                }
                .execute()
        } ?: dialog.dismiss()
    }

    /**
     * Syncs the action first so animationData reflects the latest frame edits, then writes it to a
     * temp file named by the action id. Saving the same action again replaces the same file, since
     * writeText overwrites its content. Returns the absolute path for uploadBoneAnimationAction.
     */
    internal fun saveBoneAnimationActionToLocalTemp(boneAnimationAction: EditBoneAnimationAction):String{
        BoneAnimationActionUtil.syncBoneAnimationData(boneAnimationAction)
        val file = AppPersistRepository.get().getTempFile("bone_action_${boneAnimationAction.id}.json")
        val dataPath = file.absolutePath
        file.writeText(boneAnimationAction.animationData)
        return dataPath
    }

    /**
     * Only the frame being left is saved; the target is ignored here. Play and save pass the
     * current frame as from and null as to, which just commits it.
     */
    internal fun onOperateFrameChanged(from: BoneFrame?, to: BoneFrame?) {
        from?.also { saveBoneFrame(it) }
    }

    /**
     * 保存当前修改的帧
     */
    private fun saveBoneFrame(boneFrame: BoneFrame) {
        // ADD-state frames are the pending placeholder with no data, so there is nothing to save.
        if (boneFrame.state == BoneFrameState.ADD.ordinal) {
            logger.info("saveBoneFrame index:${boneFrame.index} state:add")
            return
        }
        logger.info("saveBoneFrame index:${boneFrame.index}")
        // Needs both an element and an action. After the manager saves the frame, the proxy
        // updates its cached copy to match.
        mCurrentHuoChaiRenElement?.also {
            mCurrentBoneAnimationAction?.also { action ->
                it.requestHelper().getEditActionManger().saveFrameForBoneAnimationAction(BoneFramePointInTimeUtil.getPointInTime(boneFrame))
                // 保存完之后，代理内部帧缓存对象的内容也变为最新
                boneFrameProxy.onFrameSave(boneFrame)
            }
        }
    }

    /**
     * Shared by BoneFrameProxy and BoneBendProxy; it routes frame selection, frame adding and bend
     * changes to the element's edit action manager.
     */
    private val boneFrameListener = object : BoneFrameListener {
        // Saves the frame being left before selecting the new one, so edits are committed before
        // the manager's edit frame changes.
        override fun onSelectFrame(fromBoneFrame: BoneFrame?, toBoneFrame: BoneFrame?) {
            logger.info("onSelectFrame ${fromBoneFrame?.index} -> ${toBoneFrame?.index}")
            onOperateFrameChanged(fromBoneFrame, toBoneFrame)
            if (toBoneFrame != null && mCurrentHuoChaiRenElement != null) {
                mCurrentHuoChaiRenElement?.apply {
                    if (toBoneFrame.state == BoneFrameState.HAVE_DATA.ordinal){
                        requestHelper().getEditActionManger().selectEditAnimationFrame(BoneFramePointInTimeUtil.getPointInTime(toBoneFrame))
                        // 触发刷新  ；
                        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
                    }else{
                        logger.info("onSelectFrame selectEditAnimationFrame not run for toBoneFrame.state="+toBoneFrame.state)
                    }
                }

            }else{
                logger.info("onSelectFrame selectEditAnimationFrame not run for toBoneFrame=$toBoneFrame, mCurrentHuoChaiRenElement=$mCurrentHuoChaiRenElement")
            }

            if (toBoneFrame != null) {
                // Delete shows only on the last data frame, and only when more than one data frame
                // exists. With 3 frames only index 2 shows it; with 1 frame it is always hidden.
                // Without a provider, visibility is left as it was.
                if (boneFrameProxy.getDataFrameSize() <= 1 || toBoneFrame.index != boneFrameProxy.getDataFrameSize() - 1) {
                    // 不是最后一帧 ，隐藏删除按钮
                    mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).visibility = View.INVISIBLE
                } else {
                    // 预览模式不显示删除按钮
                    requireStageComponentProviderOrNull()?.also {
                        if (it.provideEventHandler().isPreviewMode()) {
                            mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).visibility = View.INVISIBLE
                        } else {
                            mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn).visibility = View.VISIBLE
                        }
                    }
                }
            }

        }

        // The passed frame is not used. The manager appends a frame to the action; the list itself
        // is not rebuilt here.
        override fun onAddFrame(boneFrame: BoneFrame) {
            mCurrentHuoChaiRenElement?.also {
                mCurrentBoneAnimationAction?.also { action ->
                    it.requestHelper().getEditActionManger().addFrameForBoneAnimationAction()
                }
            }
        }

        /**
         * 这里给了个目标状态，根据目标状态确定修改动作类
         */
        override fun onChangeBoneFrameBend(ikConstraint: IkConstraint, targetState: BoneBendState) {
            // REVERSE clears isBend and OPPOSITE sets it; any other state leaves the constraint
            // unchanged, but the board is still redrawn.
            when(targetState){
                BoneBendState.REVERSE ->{
                    ikConstraint.isBend = false
                }
                BoneBendState.OPPOSITE ->{
                    ikConstraint.isBend = true
                }
                else->{
                }
            }
            // 确定点修改做刷新更新生效；
            requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
        }

        // Adding frames is never refused here.
        override fun canAddFrame(): Boolean {
            return true
        }
    }

    /**
     * Both are set in onVisibilityChanged and stay null until the fragment becomes visible with a
     * HuoChaiRenElement selected; most handlers do nothing while they are null.
     */
    internal var mCurrentBoneAnimationAction: EditBoneAnimationAction? = null
    internal var mCurrentHuoChaiRenElement: HuoChaiRenElement? = null
    /**
     * lateinit: assigned in onViewCreated, so any access before then throws.
     */
    internal lateinit var boneFrameProxy: BoneFrameProxy
    private lateinit var mOperateBar: FrameOperateBar
    private lateinit var mBoneBendProxy: BoneBendProxy


    /**
     * 选中角色并进入编辑状态，需要进行初始化构造
     *
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if(isFragmentVisible(visibility)){
            mViewExiting = false
            requireStageComponentProviderOrNull()?.also { provider->
                val view: BoardSurfaceView = provider.provideBoardSurfaceView()
                val currentElement = view.actionController().getSelectElement()
                // Only a HuoChaiRenElement can be edited. For other selections a toast appears,
                // and the previously stored element and action stay as they were.
                if (currentElement is HuoChaiRenElement){
                    val element = currentElement
                    mCurrentHuoChaiRenElement = element
                    val editActionManger = element.requestHelper().getEditActionManger()
                    // 预览模式隐藏IK
                    if (provider.provideEventHandler().isPreviewMode()){
                        // In preview mode the IK display is turned off before the action is read.
                        editActionManger.doNotShowIk()
                    }
                    editActionManger.queryEditBoneAnimationAction()?.also { action ->
                        mCurrentBoneAnimationAction = action
                        // The list starts with the first frame selected. The board then enters the
                        // edit-action draw state, and is watch-only in preview mode.
                        onAnimationActionDataChanged(action,element,0)
                        provider.provideEventHandler().changeUiTo(BoneEditViewNames.FRAME_EDIT)
                        view.controller().setRealtimeDrawState(RealtimeDrawState.EDIT_ACTION)
                        if (provider.provideEventHandler().isPreviewMode()){ // 预览模式仅仅播放不可修改；
                            view.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
                        }else{
                            view.actionController().changeMode(BOARD_ACTION_MODE.FOCUS_SELECT)
                        }
                    }?:run {
                        ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.element_no_option))
                    }
                    // The bend proxy is attached even when the element has no editable action.
                    mBoneBendProxy.attachTo(element)
                }else{
                    ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.element_no_option))
                }
            }
        }
    }

    /**
     * 数据更新时，联动更新从属的数据项
     * @param animationAction 新的动画动作对象。
     * @param huoChaiRenElement 选中的物体对应的元素对象引用，需要动态获取编辑对象
     * @param selectIndex 重载后选中的位置。
     */
    private fun onAnimationActionDataChanged(
        animationAction: EditBoneAnimationAction,
        huoChaiRenElement: HuoChaiRenElement,
        selectIndex: Int
    ){
        // Rebuilds the proxy's whole data set from the action each time.
        val dataFrameList = ArrayList<BoneFrame>()
        dataFrameList.addAll(BoneFrameAnimationUtil.createBoneFrameListForAction(animationAction,huoChaiRenElement))
        val pendingFrameList = ArrayList<BoneFrame>()
        // The ADD placeholder, with index -1, is added only when a provider exists and preview
        // mode is off. A missing provider yields null, which is not equal to false, so the
        // placeholder is left out then too.
        if(false == requireStageComponentProviderOrNull()?.provideEventHandler()?.isPreviewMode()){
            pendingFrameList.add(BoneFrame(-1,BoneFrameState.ADD.ordinal))
        }
        // Clamps the selection to the last data frame: with 5 frames, index 7 becomes 4. With an
        // empty list, size - 1 is -1, and that is what gets passed.
        if (selectIndex >= dataFrameList.size - 1){
            boneFrameProxy.reloadData(dataFrameList,pendingFrameList,dataFrameList.size - 1)
        }else{
            boneFrameProxy.reloadData(dataFrameList,pendingFrameList,selectIndex)
        }

    }

    /**
     * Always consumes the back press. Button 1 finishes the activity; any other button only closes
     * the dialog, so editing continues.
     */
    override fun onBackPress(): Boolean {
        ChooseDialogBuilder.createAndShow(
            requireContext(),
            getString(R.string.leave_page_tip),
            getString(R.string.leave_page_content_tip),
            getString(R.string.confirm_to_leave),
            getString(R.string.continue_edit),
            object :ChooseDialogClickCallback{
                override fun onClickButton(button: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (button == 1){
                        requireActivity().finish()
                    }
                }
            }
        )
        return true
    }

    private fun requireStageComponentOwnerOrNull():IFrameEditComponentOwner?{
        // The safe cast gives null when there is no activity or when it does not implement the
        // owner interface.
        return activity as? IFrameEditComponentOwner
    }

    /**
     * Returns null whenever there is no owner; every stage access in this fragment goes through
     * this method.
     */
    internal fun requireStageComponentProviderOrNull():IFrameEditComponentProvider?{
        return requireStageComponentOwnerOrNull()?.componentProvider
    }
}
