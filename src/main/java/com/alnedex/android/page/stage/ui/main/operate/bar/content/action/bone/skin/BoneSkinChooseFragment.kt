/*
 * Shows a four-column grid of skins for the HuoChaiRenElement selected on the stage board, and
 * applies the one the user picks. When the fragment becomes visible it takes the board's selected
 * element and fills mSkinDataList with custom operation items from BoneSkinDataProcessor. The
 * element's cached or freshly loaded skin list follows those items, and the fragment listens for
 * element selection and two bus events. Tapping a remote skin builds its content and applies it
 * through BoneSkinChangeHelper on the IO dispatcher, then redraws on Main. Tapping a custom item
 * opens skin making, change color or the magic brush. boneSkinProxy.boneElement and mSelectSkinId
 * are the shared state, and hiding clears the element and unregisters everything.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.helper.MultiEventInterestClient
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.OwnerRemoteMaterialElement
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.offline.resource.huochairen.LOCAL_HUO_CHAI_REN_SKELETON_ID
import com.alnedex.android.page.stage.ui.bone.skin.make.viewholder.MaterialElementViewHolder
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.BoneSkinChangeHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.ChangeSkinResult
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.CheckSkinStillUsing
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.data.BoneSkinDataProcessor
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.data.SpecialBoneSkinOperateItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util.MagicBrushRouteHelper
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouterHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneSkinChooseFragment : BasicsFragment(), EventListener, ElementOperateListener {
    /**
     * Created each time the fragment turns visible, then cancelled and set to null when it is
     * hidden; onDestroy cancels it again.
     */
    private var multiEventInterestClient: MultiEventInterestClient? = null

    override var mLayoutId = R.layout.fragment_choose_bone_skin

    /**
     * Id of the last skin tapped, SKIN_ID_NONE (-1) until then. isSelect reads it to mark the
     * selected cell, and the still-using check reads it to see whether a later tap has replaced
     * the skin being applied.
     */
    private var mSelectSkinId = SKIN_ID_NONE
    /**
     * Grid rows in order: custom operation items first, then remote skins. getItemViewType picks
     * the holder by whether an entry is a RemoteMaterialElement.
     */
    private val mSkinDataList = mutableListOf<MaterialElement>()

    /**
     * Holds the element being skinned and the component owner; the element is cleared when the
     * fragment is hidden.
     */
    private val boneSkinProxy = BoneSkinProxy()

    /**
     * Given to every BoneSkinViewHolder so a cell can ask whether it is selected and report a tap.
     */
    private val mWorker: BoneSkinWorker = object : BoneSkinWorker {
        override fun isSelect(boneActionItem: BoneSkinMaterialElement): Boolean {
            return boneActionItem.id == mSelectSkinId
        }

        override fun changeSelect(skinItem: BoneSkinMaterialElement) {
            // A tap with no cached element does nothing, not even a selection change.
            val boneElement = boneSkinProxy.boneElement ?: return

            // Set before the background work starts so the check below can see newer taps. For
            // example, if the user taps skin 5 and then skin 7, the job for 5 finds mSelectSkinId
            // is 7 and its check returns false.
            mSelectSkinId = skinItem.id

            GlobalScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher. A null result means the material could not be turned
                // into skin content, which is reported as PREPARE_IMG_FAIL.
                val skinContent = BoneSkinCreateUtil.createByMaterial(skinItem)

                // Only a placeholder, because each branch below assigns its own result.
                var skinChangeResult = ChangeSkinResult.CHANGE_SKIN_TO_BONE_FAIL
                // Read once, so a fragment that detaches during the work yields PREPARE_IMG_FAIL
                // instead of a later null activity.
                val activity = activity

                if (activity == null) {
                    skinChangeResult = ChangeSkinResult.PREPARE_IMG_FAIL
                } else if (skinContent == null) {
                    skinChangeResult = ChangeSkinResult.PREPARE_IMG_FAIL
                } else {
                    skinChangeResult = BoneSkinChangeHelper.changeSkinBySkinContentDesc(
                        boneElement,
                        skinContent,
                        object : CheckSkinStillUsing {
                            override fun check(skinContentDescForCheck: SkinContentDesc): Boolean {
                                return mSelectSkinId == skinItem.id
                            }
                        },
                        activity
                    )
                }

                // The result is handled on the main thread because it touches the board and the
                // adapter.
                GlobalScope.launch(Dispatchers.Main) {
                    if (skinChangeResult == ChangeSkinResult.CHANGE_SKIN_SUCCESS) {
                        // On success the board is redrawn and the whole grid rebound so the
                        // selection border moves to the new cell.
                        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()
                            ?.controller()?.refreshDraw()

                        mAdapter.notifyDataSetChanged()
                    } else if (skinChangeResult != ChangeSkinResult.USER_CANCEL) {
                        ToastActor.tipDefault(
                            context ?: return@launch,
                            ResourcesUtil.getString(R.string.skin_parse_fail)
                        )
                    }
                }
            }
        }
    }


    private val mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<MaterialElement>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BasicsTypedViewHolder<MaterialElement> {
            return if (viewType == VIEW_TYPE_SKIN) {
                // Skin cells get mWorker for selection and taps; custom button cells get their
                // click listener in onBindViewHolder instead.
                BoneSkinViewHolder(LayoutInflater.from(parent.context), mWorker)
            } else {
                MaterialElementViewHolder(LayoutInflater.from(parent.context))
            }
        }

        override fun getItemCount(): Int {
            return mSkinDataList.size
        }

        override fun onBindViewHolder(
            holder: BasicsTypedViewHolder<MaterialElement>,
            position: Int
        ) {
            if (holder is BoneSkinViewHolder) {
                holder.drawData(mSkinDataList[position])
            } else if (holder is MaterialElementViewHolder) {
                holder.drawData(mSkinDataList[position])
                // The listener is set again on each bind and sends the entry at this position to
                // onCustomElementClick.
                holder.itemView.setOnClickListener {
                    onCustomElementClick(mSkinDataList[position])
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (mSkinDataList[position] is RemoteMaterialElement) {
                VIEW_TYPE_SKIN
            } else {
                VIEW_TYPE_CUSTOM_BUTTON
            }
        }
    }

    companion object {
        /**
         * Static stroke widths shared by all cells; both are set from 1dp in onViewCreated, so
         * they stay 0 until the first view is created.
         */
        var SelectItemStokeWidth = 0f
        var UnSelectItemStokeWidth = 0f

        private const val SKIN_ID_NONE = -1

        const val VIEW_TYPE_SKIN = 1
        const val VIEW_TYPE_CUSTOM_BUTTON = 2
    }


    /**
     * Sets up the grid: the adapter, four columns, and a 16-unit item decoration. It also sets the
     * title and hides the close and use buttons with INVISIBLE, so they keep their layout space.
     */
    override fun onViewCreated() {
        SelectItemStokeWidth = DisplaySizeUtil.dp2px(mRootView.context, 1f)
        UnSelectItemStokeWidth = DisplaySizeUtil.dp2px(mRootView.context, 1f)

        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).adapter = mAdapter

        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view).layoutManager =
            GridLayoutManager(mRootView.context, 4)

        mRootView.findViewById<RecyclerView>(R.id.bone_action_recycler_view)
            .addItemDecoration(SimpleItemDecoration(16, 16, 16))

        mRootView.findViewById<TextView>(R.id.operate_title_tv)
            .setText(resources.getString(R.string.bone_skin_base))

        mRootView.findViewById<CardView>(R.id.close_iv).visibility = View.INVISIBLE

        mRootView.findViewById<CardView>(R.id.use_iv).visibility = View.INVISIBLE
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)


        // On show it attaches to the current owner, loads skins for the selected element,
        // registers as element listener and subscribes to the two events; on hide it undoes all of
        // this.
        if (isFragmentVisible(visibility)) {
            boneSkinProxy.stageComponentOwner = requireStageComponentOwnerOrNull()
            // A selected element that is not a HuoChaiRenElement becomes null here, which
            // onChangeBoneElement ignores.
            requireStageComponentProviderOrNull()?.let { provider ->
                onChangeBoneElement(
                    provider.provideBoardSurfaceView()
                        .actionController().getSelectElement() as? HuoChaiRenElement
                )
                provider.provideBoardSurfaceView().controller().addElementOperateListener(this)
            }
            multiEventInterestClient =
                MultiEventInterestClient(WeakReference(this)).also { multiClient ->
                    multiClient.interestOn(EventContract.USER_CHANGE_SKIN)
                    multiClient.interestOn(EventContract.BONE_SKIN_LIST_CHANGED)
                }
        } else {
            // Hiding stops events, redraws the board and removes the element listener.
            multiEventInterestClient?.cancelAll()

            requireStageComponentProviderOrNull()?.let { provider ->
                provider.provideBoardSurfaceView().controller().refreshDraw()
                provider.provideBoardSurfaceView().controller()
                    .removeElementOperateListener(this@BoneSkinChooseFragment)
            }

            // Clearing is needed because onChangeBoneElement skips an element equal to the cached
            // one; without it, showing again for the same element would not rebuild the list.
            boneSkinProxy.boneElement = null
            multiEventInterestClient = null
        }
    }

    /**
     * Rebuilds the list for a newly chosen element. A null element, or one equal to the cached
     * element, leaves the list and selection as they are.
     */
    private fun onChangeBoneElement(boneElement: HuoChaiRenElement?) {
        if (boneElement == null || boneElement == boneSkinProxy.boneElement) {
            return
        }
        boneSkinProxy.boneElement = boneElement

        val currentCacheBoneElement = boneSkinProxy.boneElement ?: return

        val boneElementDraw = currentCacheBoneElement

        // Custom operation items always come first and are rebuilt for the new element.
        mSkinDataList.clear()
        BoneSkinDataProcessor.processCustomData(mSkinDataList, boneElementDraw)

        // Skins already held by the boneSkin service for this bone id; an empty list triggers a
        // network load.
        val myBoneSkinList =
            ServiceContext.boneSkin().getBoneSkinList(currentCacheBoneElement.queryBoneDesc().id)

        if (myBoneSkinList.isEmpty()) {
            val requestBoneId = currentCacheBoneElement.queryBoneDesc().id
            ServiceContext.boneSkin().loadSkinList(requestBoneId)
                .onSuccess {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The loaded list is applied only if the cached element still has the
                        // requested bone id. For example, after switching from bone 3 to bone 8, a
                        // late answer for 3 is dropped.
                        if (boneSkinProxy.boneElement?.queryBoneDesc()?.id == requestBoneId) {
                            reloadSkinList(it)
                        }
                    }
                }
                .onFail { _, _ ->

                }.execute()
            // Notified right away so the custom items show while the remote skins load.
            mAdapter.notifyDataSetChanged()
        } else {
            mSkinDataList.addAll(myBoneSkinList)

            // Passes the finished list, keyed by the bone id as a string, to
            // localBoneResourceTestService.
            StageServiceContext.localBoneResourceTestService().onDoneLoadSkinList(
                currentCacheBoneElement.queryBoneDesc().id.toString(),
                mSkinDataList
            )

            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the grid as custom items followed by the given online skins for the cached element.
     * It returns early when no element is cached, and touches the adapter, so callers post it to
     * the main thread.
     */
    fun reloadSkinList(onlineSkinList: List<OwnerRemoteMaterialElement>) {
        val currentCacheBoneElement = boneSkinProxy.boneElement ?: return
        val boneElementDraw = currentCacheBoneElement

        mSkinDataList.clear()
        BoneSkinDataProcessor.processCustomData(mSkinDataList, boneElementDraw)

        mSkinDataList.addAll(onlineSkinList)

        StageServiceContext.localBoneResourceTestService().onDoneLoadSkinList(
            currentCacheBoneElement.queryBoneDesc().id.toString(),
            mSkinDataList
        )

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Dispatches by the special material id; ids other than these three do nothing.
     */
    private fun onCustomElementClick(materialElement: MaterialElement) {
        val cacheBoneElement = boneSkinProxy.boneElement ?: return
        when (materialElement.id) {
            SpecialBoneSkinOperateItem.Values.MATERIAL_ID_CUSTOM_SKIN -> {
                //代表自定义
                ReportAgent.CLICK_USER_CLICK_BOTTOM_BAR_STYLE_CUSTOM()

                // If the current skin content can be turned into router form, it is passed under
                // "skin_content_router". Otherwise the raw desc is sent under "skin_content_desc"
                // after RouteHelpUtil.checkParam, with a toast when the check fails. Both routes
                // set "listen_choose" to true.
                if (SkinContentDescCreator.canToRouter(cacheBoneElement.querySkinContentDesc())) {
                    val paramMap = JsonMapUtil.jsonMapOf(
                        "bone_desc" to cacheBoneElement.queryBoneDesc(),
                        "skin_content_router" to SkinContentDescCreator.toRouter(cacheBoneElement.querySkinContentDesc()),
                        "listen_choose" to true
                    )
                    RouterHolder.ROUTER.goWithParams(
                        requireActivity(),
                        "/stage/skin/make",
                        paramMap
                    )
                } else {

                    val jsonMap = JsonMapUtil.jsonMapOf(
                        "bone_desc" to cacheBoneElement.queryBoneDesc(),
                        "skin_content_desc" to cacheBoneElement.querySkinContentDesc(),
                        "listen_choose" to true
                    )
                    if (RouteHelpUtil.checkParam(jsonMap)) {
                        RouterHolder.ROUTER.goWithParams(
                            requireActivity(),
                            "/stage/skin/make",
                            jsonMap
                        )
                    } else {
                        ToastActor.tip(
                            requireActivity(),
                            ResourcesUtil.getString(R.string.skin_custom_need_re_add)
                        )
                    }
                }


            }

            SpecialBoneSkinOperateItem.Values.MATERIAL_ID_CHANGE_COLOR -> {
                //代表自定义换色
                ReportAgent.pageShowCustomSkin(context)
                // The change-color flow is left to boneSkinProxy with the current activity.
                boneSkinProxy.doChangeColorAction(requireActivity())
            }

            SpecialBoneSkinOperateItem.Values.MATERIAL_ID_MAGIC_BRUSH -> {
                //代表自定义魔法相关
                val boneSkinContentDesc = cacheBoneElement.queryModelSkinContentDesc()
                if (boneSkinContentDesc == null) {
                    ToastActor.tip(
                        requireActivity(),
                        ResourcesUtil.getString(R.string.magic_brush_model_not_found)
                    )
                    return
                }

                MagicBrushRouteHelper.routeToBrushPage(
                    cacheBoneElement.queryBoneDesc(),
                    SkinContentDescCreator.toRouter(boneSkinContentDesc),
                    requireActivity()
                )

            }
        }
    }

    /**
     * Null when there is no activity or the activity is not an IStageComponentOwner, so every
     * board call below is skipped in that case.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }


    /**
     * Cancels again so subscriptions do not outlive the fragment if it is destroyed while still
     * visible.
     */
    override fun onDestroy() {
        super.onDestroy()

        multiEventInterestClient?.cancelAll()
    }

    /**
     * Handles the two events subscribed in onVisibilityChanged; other names are ignored.
     */
    override fun onEvent(name: String, arg: String) {
        if (name == EventContract.USER_CHANGE_SKIN) {
            // Runs on the default dispatcher. A payload without skin_content_desc, or a missing
            // element or activity, ends the job with no message.
            GlobalScope.launch {
                val userChangeSkinArg =
                    JsonUtil.parseObject(arg, UserChangeSkinArg::class.java)!!
                val skin_content_desc = userChangeSkinArg.data?.skin_content_desc ?: return@launch
                val boneElement = boneSkinProxy.boneElement ?: return@launch
                val activity = activity ?: return@launch

                val result =
                    BoneSkinChangeHelper.changeSkinBySkinContentDesc(
                        boneElement,
                        skin_content_desc,
                        object : CheckSkinStillUsing {
                            // This check stays true only while the desc being applied has the same
                            // id as the one sent in the event.
                            override fun check(skinContentDescForCheck: SkinContentDesc): Boolean {
                                return skin_content_desc.id == skinContentDescForCheck.id
                            }

                        },
                        activity
                    )

                // Only success redraws the board. Failures are silent here, and mSelectSkinId is
                // not changed, so the grid keeps its old selection mark.
                GlobalScope.launch(Dispatchers.Main) {
                    if (result == ChangeSkinResult.CHANGE_SKIN_SUCCESS) {
                        requireStageComponentOwnerOrNull()?.componentProvider?.provideBoardSurfaceView()
                            ?.controller()?.refreshDraw()
                    }
                }
            }
        } else if (name == EventContract.BONE_SKIN_LIST_CHANGED) {
            // The payload is a string map whose "bone_id" is compared with the cached bone id as
            // text; on a match the list is fetched again.
            val stringMap = JsonUtil.parseStringMap(arg)
            val currentCacheBoneElement = boneSkinProxy.boneElement
            if (currentCacheBoneElement != null) {
                if (currentCacheBoneElement.queryBoneDesc().id.toString() == stringMap["bone_id"]) {
                    ServiceContext.boneSkin()
                        .loadSkinList(currentCacheBoneElement.queryBoneDesc().id)
                        .onSuccess {
                            // reloadSkinList rebuilds around whatever element is cached when the
                            // answer arrives.
                            GlobalScope.launch(Dispatchers.Main) {
                                reloadSkinList(it)
                            }
                        }
                        .onFail { _, _ ->

                        }.execute()
                }
            }
        }
    }

    /**
     * The official skin page view is reported only for HuoChaiRenElements whose bone id differs
     * from LOCAL_HUO_CHAI_REN_SKELETON_ID; every selection is then passed on, and non-matching
     * types arrive as null.
     */
    override fun onSelectElement(stageElement: StageElement) {
        val element = stageElement as? HuoChaiRenElement
        if (element != null && element.queryBoneDesc().id.toInt() != LOCAL_HUO_CHAI_REN_SKELETON_ID) {
            ReportAgent.pageShowOfficialSkin(context)
        }
        onChangeBoneElement(element)
    }

    /**
     * Unselecting keeps the current list and cached element; the next selection replaces them.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {

    }

    override fun onReSelectElement(stageElement: StageElement) {

    }

    /**
     * Audio removal has no effect on the skin grid.
     */
    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {

    }

    /**
     * Deleting an element leaves the cached element in place until the fragment is hidden or
     * another element is selected.
     */
    override fun onDeleteElement(stageElement: StageElement) {

    }

    /**
     * Element movement is ignored here; skins do not depend on position.
     */
    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {

    }
}
