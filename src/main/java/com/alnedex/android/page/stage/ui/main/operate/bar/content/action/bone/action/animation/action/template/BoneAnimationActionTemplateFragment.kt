/*
 * Shows a grid of remote bone animation templates for the HuoChaiRenElement selected on the stage.
 * Tapping a template previews it on the board, and the user can then apply it, edit it, or start a
 * new animation. When the fragment becomes visible it captures the selected element and loads the
 * list. Taps go through mWorker, which stores the selected id, starts a preview through
 * ActionItemPreviewHelper and rebinds mAdapter. Closing, back press and the use button all end in
 * clearUiData, which resets selection, empties the list, leaves preview and drops the element.
 * Stage access goes through the host activity cast to IStageComponentOwner, so those steps do
 * nothing when that cast fails.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.edit.ActionItemEditHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.preview.ActionItemPreviewHelper
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneAnimationActionTemplateFragment : BasicsFragment(), BackPressListener
    , StageElementPlayListener
{
    companion object {
        val VIEW_TYPE_BONE_ACTION = 1
        
        /**
         * Stored in mSelectBoneAnimationId when nothing is selected; useSelectAnimation then finds
         * no matching item unless some material carries this id.
         */
        val BONE_ACTION_ITEM_ID_NONE = -1
        
        private val logger: Logger = LoggerFactory.getLogger(BoneAnimationActionTemplateFragment::class.java)
        
        /**
         * Set in onViewCreated to 1dp converted to pixels. Because it lives in the companion
         * object, the value is shared by every instance of this fragment.
         */
        var selectItemStokeWidth = 0f
        
        var unSelectItemStokeWidth = 0f
    }
    
    // Target of previews and edits. It is set from the board's current selection when the fragment
    // becomes visible, and is null whenever that selection isn't a HuoChaiRenElement or after
    // hiding and clearUiData.
    private var mHuoChaiRenElement: HuoChaiRenElement? = null
    
    override var mLayoutId = R.layout.fragment_bone_animation_action_template_toolbar
    
    // Backing list for mAdapter. It is refilled on the main thread after a successful load and
    // emptied by clearUiData.
    val mBoneAnimationList = mutableListOf<RemoteMaterialElement>()
    var mSelectBoneAnimationId = BONE_ACTION_ITEM_ID_NONE
    
    private var mActionItemPreviewHelper = ActionItemPreviewHelper(this)
    val mActionItemEditHelper = ActionItemEditHelper()
    
    // Handed to every view holder, so selection state lives in the fragment and each holder reads
    // it through isSelect rather than keeping its own flag.
    private val mWorker: BoneActionWorker = object : BoneActionWorker {
        override fun isSelect(boneActionItem: RemoteMaterialElement): Boolean {
            return boneActionItem.id == mSelectBoneAnimationId
        }
        
        override fun changeSelect(boneActionItem: RemoteMaterialElement) {
            // The id is stored before the rebind so that notifyDataSetChanged redraws the old and
            // new items with the updated selection.
            mSelectBoneAnimationId = boneActionItem.id
            onChangeSelect(boneActionItem)
            mAdapter.notifyDataSetChanged()
        }
        
        // Stops board playback, then fetches the animation data for the material's value. On
        // success it switches to the main thread and opens the editor only when the material is a
        // BoneAnimationMaterialElement and both provider and activity exist. The element is
        // captured in boneElement first, so a later clearUiData doesn't change which element is
        // edited.
        override fun editItem(newBoneMaterial: RemoteMaterialElement) {
            requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.let { boardSurfaceView ->
                boardSurfaceView.controller().stop()
            }
            val boneElement = mHuoChaiRenElement
            if (boneElement != null) {
                APIContext.boneAnimation().getBoneAnimationData(newBoneMaterial.value)
                    .onSuccess { actionData ->
                        GlobalScope.launch(Dispatchers.Main) {
                            (newBoneMaterial as? BoneAnimationMaterialElement)?.let { boneAnimationMaterial ->
                                requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                                    activity?.let { activity ->
                                        mActionItemEditHelper.editFromTemplate(boneElement, actionData, boneAnimationMaterial, activity, stageComponentProvider)
                                    }
                                }
                            }
                        }
                    }.onFail { resultCode , msg ->
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.action_load_fail))
                        }
                    }.execute()
            }
        }
        
        // Without a selected element nothing happens. Otherwise it creates a blank animation for
        // the element and switches the stage into the frame editor.
        override fun createNew() {
            val boneElement = mHuoChaiRenElement
            if (boneElement != null) {
                mActionItemEditHelper.createNew(boneElement)
                requireStageComponentProviderOrNull()?.provideStageEventHandler()?.changeUiTo("edit_bone_animation_frame")
            }
        }
    }
    
    // Uses a single view type, and every holder is built with the same mWorker.
    val mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<RemoteMaterialElement>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<RemoteMaterialElement> {
            return BoneActionViewHolder(LayoutInflater.from(parent.context), mWorker)
        }
        
        override fun getItemCount(): Int {
            return mBoneAnimationList.size
        }
        
        override fun onBindViewHolder(holder: BasicsTypedViewHolder<RemoteMaterialElement>, position: Int) {
            holder.drawData(mBoneAnimationList[position])
        }
    }
    
    // Redraws the board once element playback ends
    private val stageElementPlayListener = object : StageElementPlayListener {
        override fun onStageElementPlayStart() {
        
        }
        
        override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        
        }
        
        override fun onStageElementPlayEnd() {
            requireStageComponentProviderOrNull()?.let {
                it.provideBoardSurfaceView().apply {
                    controller().prepareDrawRealTime()
                    controller().refreshDraw()
                }
            }
        }
    }
    
    override fun onViewCreated() {
        // Selected and unselected strokes both come from 1dp here.
        selectItemStokeWidth = DisplaySizeUtil.dp2px(mRootView.context, 1f)
        unSelectItemStokeWidth = DisplaySizeUtil.dp2px(mRootView.context, 1f)
        
        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).apply {
            adapter = mAdapter
        }
        
        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).apply {
            // Four templates per row.
            layoutManager = GridLayoutManager(mRootView.context, 4)
        }
        
        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).apply {
            addItemDecoration(SimpleItemDecoration(16, 16, 16))
        }
        
        mRootView.findViewById<TextView>(R.id.operate_title_tv).apply {
            text = resources.getString(R.string.bone_action_base)
        }
        
        mRootView.findViewById<CardView>(R.id.close_iv).apply {
            setOnClickListener {
                doCloseTemplateListView()
            }
        }
        
        // The close card is hidden, so closing goes through onBackPress, which calls the same
        // doCloseTemplateListView.
        mRootView.findViewById<CardView>(R.id.close_iv).apply {
            visibility = View.INVISIBLE
        }
        
        mRootView.findViewById<CardView>(R.id.use_iv).apply {
            setOnClickListener {
                // Playback is stopped and the board redrawn in real-time mode before the selected
                // template is applied.
                requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.stop()
                requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.prepareDrawRealTime()
                requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
                useSelectAnimation()
            }
        }
    }
    
    // With no element, it restores the menu bar and returns the stage to "normal". With an
    // element, it stops playback, returns to "show_bone_action" and redraws.
    private fun doCloseTemplateListView() {
        if (mHuoChaiRenElement == null) {
            requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                stageComponentProvider.provideStageOperateBar()
                    .boardTransparentBar.showMenuBar()
                stageComponentProvider.provideStageEventHandler()
                    .changeUiTo("normal")
            }
        } else {
            mHuoChaiRenElement?.let {
                requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                    stageComponentProvider.provideBoardSurfaceView().apply {
                        controller().stop()
                    }
                    stageComponentProvider.provideStageEventHandler().changeUiTo("show_bone_action")
                    requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.prepareDrawRealTime()
                    requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()?.refreshDraw()
                }
            }
        }
        // Runs after the UI switch in both branches, so the preview is quit and the element
        // dropped only once the stage is already in its target state.
        clearUiData()
    }
    
    private fun onChangeSelect(remoteMaterial: RemoteMaterialElement) { //需要执行预览逻辑
        requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
            mHuoChaiRenElement?.let {
                mActionItemPreviewHelper.previewBoneActionAtTemplate(stageComponentProvider.provideBoardSurfaceView(), it, remoteMaterial)
            }
        }
    }
    
    // Applies nothing when no item matches the selected id, for example while it is still
    // BONE_ACTION_ITEM_ID_NONE. It also applies nothing when the provider or element is missing,
    // or when the material isn't a BoneAnimationMaterialElement. In every case the UI is still
    // cleared and switched to "show_bone_action".
    private fun useSelectAnimation() {
        mBoneAnimationList.firstOrNull { it.id == mSelectBoneAnimationId }?.let { remoteMaterial ->
            requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
                mHuoChaiRenElement?.let { huoChaiRenElement ->
                    (remoteMaterial as? BoneAnimationMaterialElement)?.let {
                        mActionItemPreviewHelper.usePreviewBoneAnimationAction(it, huoChaiRenElement)
                    }
                }
            }
        }
        
        clearUiData()
        requireStageComponentProviderOrNull()?.provideStageEventHandler()?.changeUiTo("show_bone_action")
    }
    
    // quitPreviewFromTemplateList needs the element, so it must run before mHuoChaiRenElement is
    // set to null.
    private fun clearUiData() {
        mSelectBoneAnimationId = BONE_ACTION_ITEM_ID_NONE
        mBoneAnimationList.clear()
        mAdapter.notifyDataSetChanged()
        mHuoChaiRenElement?.let {
            mActionItemPreviewHelper.quitPreviewFromTemplateList(it)
        }
        // Stops the board through stopOnly after preview has been quit.
        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.stopOnly()
        mHuoChaiRenElement = null
    }
    
    // On show, it captures the board's selected element and loads templates, or shows a toast when
    // the selection isn't a HuoChaiRenElement. On hide, it quits preview only if one is running
    // and drops the element, but leaves the list and selected id as they are.
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)) {
            mHuoChaiRenElement = requireSelectStageElementOrNull() as? HuoChaiRenElement
            if (mHuoChaiRenElement == null) {
                ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.bone_resource_no_found))
            } else {
                loadTemplateList()
            }
        } else {
            mHuoChaiRenElement?.let {
                mActionItemPreviewHelper.quitPreviewFromTemplateListIfPreviewDoing(it)
            }
            mHuoChaiRenElement = null
        }
    }
    
    // Queries materials by the element's bone descriptor id converted to Int. On success, the
    // results are copied into mBoneAnimationList on the main thread. The failure callback shows a
    // toast formatted with the error code, and it doesn't launch on Dispatchers.Main first.
    private fun loadTemplateList() {
        mHuoChaiRenElement?.let { boneElement ->
            APIContext.bone().queryBoneAnimationMaterial(boneElement.boneDesc.id.toInt())
                .onSuccess { netList ->
                    GlobalScope.launch(Dispatchers.Main) {
                        mBoneAnimationList.clear()
                        val newList = mutableListOf<RemoteMaterialElement>()
                        newList.addAll(netList)
                        mBoneAnimationList.addAll(newList)
                        // The service receives mBoneAnimationList itself, not a copy, before the
                        // adapter is notified.
                        StageServiceContext.localBoneResourceTestService()
                            .onDoneLoadAnimationList(boneElement.boneDesc.id.toString(), mBoneAnimationList)
                        mAdapter.notifyDataSetChanged()
                    }
                }.onFail { err , msg ->
                    ToastActor.tipDefault(requireContext(), String.format(ResourcesUtil.getString(R.string.template_loading_fail), err))
                }.execute()
        }
    }
    
    // Returns null when the fragment is detached or the host activity doesn't implement
    // IStageComponentOwner.
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }
    
    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }
    
    // The board's current selection via its action controller, or null if the provider, board or
    // controller is missing.
    private fun requireSelectStageElementOrNull(): StageElement? {
        return requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.actionController()?.getSelectElement()
    }
    
    override fun onBackPress(): Boolean {
        doCloseTemplateListView()
        // Always consumes the back press after closing the list.
        return true
    }
    
    // The fragment's own playback callbacks are empty; board redraw on playback end lives in
    // stageElementPlayListener.
    override fun onStageElementPlayStart() {
    
    }
    
    override fun onStageElementPlayTimeUpdate(nowTime: Long) {
    
    }
    
    override fun onStageElementPlayEnd() {
    
    }
}
