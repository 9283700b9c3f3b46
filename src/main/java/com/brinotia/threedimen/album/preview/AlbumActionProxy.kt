/*
 * Builds and drives the horizontal action picker for the 3D role currently shown in an album
 * preview. The list starts with up to four of the role's built-in animations. Downloadable 3D
 * materials from the API then fill it up to five entries, and those materials are cached per role
 * id. Clicking a built-in animation applies it at once through AlbumShowActivity.changeAction.
 * Clicking a material moves it from DEFAULT to DOWNLOADING to OVER through
 * MaterialDataPrepareProxy on a worker thread, with progress and results posted back to the main
 * thread before the adapter is notified. onCreate must run before changeRole or any click, because
 * it creates the lateinit proxy and the adapter; release sets destory so late callbacks are
 * ignored.
 */
package com.brinotia.threedimen.album.preview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ActionElementWrapper
import com.brinotia.threedimen.element.BaseElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.brinotia.threedimen.fragment.anim.AnimTabFragment
import com.brinotia.threedimen.holder.ThreeDimenAlbumActionHolder
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.ResourceHelper as ResourceUtil
import com.callevex.android.inner.SpacingItemDecoration
import com.callevex.android.inner.ThreadScheduler
import com.callevex.android.inner.ToastHelper as ToastUtil
import com.callevex.android.inner.setOnClick
import com.callevex.android.library.util.DeviceConfig
import org.slf4j.LoggerFactory

/**
 * context is nulled by release, and actions only reach the player while it is an
 * AlbumShowActivity; mRootView must contain the picker views looked up lazily below.
 */
class AlbumActionProxy(
    var context: Context?,
    val mRootView: View
) {

    companion object {
        private val logger = LoggerFactory.getLogger(AlbumActionProxy::class.java)
    }

    /**
     * Backs the adapter: built-in animation wrappers come first, material wrappers are appended
     * after them, and adapter positions index straight into this list.
     */
    private val mActionList: MutableList<BaseElementWrapper> = mutableListOf()
    /**
     * Index of the selected entry, or -1 for none; it is set on click and also during binding
     * whenever a bound element reports isSelect.
     */
    var select = -1
    private var currentAnim: Anim? = null
    var currentRole3D: Role3D? = null
    private var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Set by release and cleared by onCreate; the download and list-loading callbacks check it and
     * do nothing once it is true.
     */
    var destory = false
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Material wrappers keyed by role id, so switching back to a role reuses the same wrappers
     * with their status, progress and loadingResult instead of issuing a new request.
     */
    private val roleActionMap = mutableMapOf<Long, List<ThreeDimenElementWrapper>>()
    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy
    var currentRoleAnimMap: Map<String, Anim>? = null
    /**
     * Records the animation most recently applied to the player, whether it came from a built-in
     * entry or a material.
     */
    private fun changeClickAnim(animPair: Anim?) {
        logger.info("changeClickAnim currentAnim:${animPair}")
        currentAnim = animPair
    }
    /**
     * These views are resolved on first access, so the first access must come after mRootView is
     * inflated with these ids.
     */
    private val detailActionRv: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.detail_action_rv) }
    private val moreAnimLl: View by lazy { mRootView.findViewById<View>(R.id.more_anim_ll) }
    private val detailActionLy: View by lazy { mRootView.findViewById<View>(R.id.detail_action_ly) }

    /**
     * Preparation runs off the main thread, and every callback below posts back to the main thread
     * before it touches the list or the adapter.
     */
    private fun downloadByType(position: Int, threeDimenWrapper: ThreeDimenElementWrapper) {
        // the material preparation runs off the main thread
        ThreadScheduler.runOnWorkThread {
            prepareMaterialDownload(threeDimenWrapper, position)
        }
    }

    /**
     * The first callback is ignored, the second delivers the loading result, and progress ticks
     * are forwarded to the row at position.
     */
    private fun prepareMaterialDownload(
        threeDimenWrapper: ThreeDimenElementWrapper, position: Int
    ) {
        materialDataPrepareProxy.invokeThreeDimenMaterialPrepareWork(
            threeDimenWrapper.threeDimen,
            { _, _ -> },
            { result ->
                onJ3oLoaded(result, threeDimenWrapper, position)
            }, object : FileProgressListener {
                override fun onProgressChange(progressPercent: Int) {
                    logger.info("onProgressChange progressPercent:${progressPercent}")
                    // Adapter notifications must happen on the main thread, so each progress value
                    // is posted there.
                    ThreadScheduler.runOnMainThread {
                        updateProgress(threeDimenWrapper, progressPercent, this@AlbumActionProxy, position)
                    }
                }
            })
    }

    /**
     * me is this proxy. i is the position captured at click time, so that row is refreshed even if
     * the list has changed since the click.
     */
    private fun updateProgress(
        threeDimenWrapper: ThreeDimenElementWrapper, progressPercent: Int, me: AlbumActionProxy, i: Int
    ) {
        threeDimenWrapper.progress = progressPercent
        me.mAdapter?.notifyItemChanged(i)
    }


    /**
     * The wrapper may no longer sit at position, for example after a switch to another role. It is
     * still updated, because it stays cached in roleActionMap, but it is only applied and redrawn
     * while it is still the entry at that index.
     */
    private fun onJ3oDownloadFinished(
        result: J3OLoadingResult?,
        progressWrapper: ThreeDimenElementWrapper,
        position: Int
    ) {
        if (!destory) {
            if (result?.result == true) {
                progressWrapper.loadingResult = result
                progressWrapper.status = ThreeDimenElementStatus.OVER
                if (mActionList.getOrNull(position) === progressWrapper) {
                    useMaterial(progressWrapper)
                }
            } else {
                // Going back to DEFAULT lets the next click start the download again.
                progressWrapper.status = ThreeDimenElementStatus.DEFAULT
                logger.info("download fail position:$position")
            }
            if (mActionList.getOrNull(position) === progressWrapper) {
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Keeps the picker at five entries. A role with 3 built-in animations requests 5 - 3 = 2
     * materials, and one with 4 requests 1. A cached role appends all of its cached wrappers, and
     * the "more" button shows only once the list reaches five.
     */
    private fun loadRoleAnimList(id: Long) {
        val wrapperList = roleActionMap[id]
        logger.info("loadRoleAnimList id:${id} list:${wrapperList}")
        if (wrapperList == null) {
            if (mActionList.size < 5) {
                APIContext.material3Dimen()
                    .get3DAnimeList(id, 5 - mActionList.size)
                    .onSuccess {
                        onRoleAnimListLoaded(id, it)
                    }.onFail { code, message ->
                        reportLoadError(code, message)
                    }.execute()
            }
        } else {
            mActionList.addAll(wrapperList)
            if (mActionList.size < 5) {
                moreAnimLl.visibility = View.GONE
            } else {
                moreAnimLl.visibility = View.VISIBLE
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The result is cached for the role id in every case. It is appended on the main thread only
     * if that role is still current, so a late response for a previous role never mixes into the
     * list.
     */
    private fun onRoleAnimListLoaded(
        id: Long,
        list: List<ThreeDimenMaterialInfoResp>
    ) {
        if (destory) return
        logger.info("loadRoleAnimList size:${list.size}")
        val wrapperList =
            list.map {
                ThreeDimenElementWrapper(
                    ThreeDimenElementStatus.DEFAULT, DeviceConfig.getOsLanguage(context), false, it
                )
            }
        roleActionMap[id] = wrapperList
        ThreadScheduler.runOnMainThread {
            // A local copy lets the null check smart-cast the mutable property.
            val currentRole3D = currentRole3D
            if (currentRole3D != null && id == currentRole3D.id) {
                mActionList.addAll(wrapperList)
                if (mActionList.size < 5) {
                    moreAnimLl.visibility = View.GONE
                } else {
                    moreAnimLl.visibility = View.VISIBLE
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Logs the failure, then shows the code and message as a toast on the main thread.
     */
    private fun reportLoadError(code: Int, message: String) {
        logger.info("loadData code:${code} message:${message}")

        ThreadScheduler.runOnMainThread {
            showLoadError(code, message)
        }
    }

    private fun showLoadError(code: Int, message: String) {
        ToastUtil.show(AppContextHolder.getContext(), "error code:${code} message:${message}")
    }

    private fun onInnerItemClicked(inner: ActionElementWrapper) {
        changeInnerAction(inner.anim)
    }

    /**
     * Deselects the previous entry and selects the clicked one, then acts on the entry type and,
     * for materials, on the download status; the final notify redraws the new selection.
     */
    private fun onAdapterItemClicked(
        element: BaseElementWrapper, adapter: RecyclerView.Adapter<*>, position: Int
    ) {
        logger.info("=====Click item select：${select} currentRole3D:${currentRole3D} ele:${element}")

        // select can be stale after the list has been cleared or shrunk, so it is range-checked
        // before use.
        if (select > -1 && select < mActionList.size) {
            mActionList[select].isSelect = false
            adapter.notifyItemChanged(select)
        }
        select = position
        element.isSelect = true

        when (element) {
            is ThreeDimenElementWrapper -> {
                when (element.status) {
                    ThreeDimenElementStatus.NONE -> {}

                    // The status is changed before the download starts, so a second click during
                    // the download shows a toast instead of starting a second download.
                    ThreeDimenElementStatus.DEFAULT -> {
                        //ui update
                        element.status = ThreeDimenElementStatus.DOWNLOADING
                        downloadByType(position, element)
                    }

                    ThreeDimenElementStatus.DOWNLOADING -> {
                        ToastUtil.show(
                            AppContextHolder.getContext(),
                            ResourceUtil.getString(R.string.is_downloading)
                        )
                    }

                    ThreeDimenElementStatus.OVER -> {
                        useMaterial(element)
                    }
                }
            }

            is ActionElementWrapper -> {
                onInnerItemClicked(element)
            }
        }
        adapter.notifyItemChanged(select)
    }

    /**
     * Only applies when context is an AlbumShowActivity. The animation is recorded even if no role
     * is set, and in that case nothing is sent to the player.
     */
    fun changeInnerAction(anim: Anim) {
        val ctx = context
        if (ctx is AlbumShowActivity) {
            val role3D = currentRole3D
            if (role3D != null) {
                ctx.changeAction(role3D, anim)
            }
            changeClickAnim(anim)
        }
    }

    /**
     * Clears the list and sets the new role, then adds its built-in animations and its materials.
     * With a null role the list stays empty, but the panel is still shown.
     */
    fun changeRole(role3d: Role3D?) {
        mActionList.clear()
        mAdapter?.notifyDataSetChanged()
        currentRole3D = role3d
        role3d?.let {
            updateActionList(it.getAllAnims())
            loadRoleAnimList(role3d.id)
        }
        detailActionLy.visibility = View.VISIBLE
    }

    fun clearAction() {
        detailActionLy.visibility = View.GONE
    }

    /**
     * At most the first four built-in animations are kept, so 6 animations give 4 entries and 3
     * give 3; a null list leaves the list empty.
     */
    private fun updateActionList(list: List<Anim>?) {
        logger.info("updateActionList actionList:${list?.size}")

        mActionList.clear()
        list?.map {
            ActionElementWrapper(false, it)
        }?.let {
            if (it.size >= 4) {
                mActionList.addAll(it.subList(0, 4))
            } else {
                mActionList.addAll(it)
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns every animation of the current role, or an empty list when there is no role or the
     * role has no animations.
     */
    fun getInnerAction(): List<Anim> {
        return currentRole3D?.let {
            if (it.getAllAnims() == null) {
                ArrayList<Anim>()
            } else {
                it.getAllAnims()
            }
        } ?: ArrayList<Anim>()
    }

    /**
     * Does nothing without a role. Otherwise it clears the current selection, hides the picker and
     * opens AnimTabFragment with the orientation and the role's bodyType and id.
     */
    private fun onMoreAnimClick(view: View) {
        currentRole3D?.let {
            if (select >= 0 && select < mActionList.size) {
                mActionList[select].isSelect = false
                mAdapter?.notifyItemChanged(select)
            }
            showActionList(false)
            AnimTabFragment.newInstance(orientation, it.bodyType, it.id).show(((context) as AlbumShowActivity).supportFragmentManager, "anim")
        }
    }

    /**
     * Creates a fresh proxy and adapter, attaches them to the list view and wires the "more"
     * button; every other call depends on this having run.
     */
    fun onCreate() {
        destory = false
        materialDataPrepareProxy = MaterialDataPrepareProxy()
        mAdapter =
            object : RecyclerView.Adapter<BaseViewHolder<BaseElementWrapper>>() {
                override fun onBindViewHolder(
                    holder: BaseViewHolder<BaseElementWrapper>,
                    position: Int
                ) {
                    val element = mActionList[position]
                    if (element.isSelect) {
                        // Binding re-syncs select with the element flagged as selected.
                        select = position
                    }
                    holder.drawData(element)
                    (holder as? ThreeDimenAlbumActionHolder)?.bindClick {
                        onAdapterItemClicked(element, this, position)
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<BaseElementWrapper> =
                    ThreeDimenAlbumActionHolder.create(
                        parent.context,
                        (context) as ActivityProvider
                    )

                override fun getItemCount(): Int = mActionList.size
            }
        detailActionRv.adapter = mAdapter
        detailActionRv.addItemDecoration(SpacingItemDecoration(8, 8))
        moreAnimLl.setOnClick { view -> onMoreAnimClick(view) }
    }

    /**
     * Late callbacks see destory and stop, and dropping the context keeps further actions from
     * reaching the activity.
     */
    fun release() {
        destory = true
        context = null
        currentAnim = null
        currentRole3D = null
        currentRoleAnimMap = null
    }

    fun showActionList(isVisible: Boolean) {
        if (isVisible) {
            mRootView.visibility = View.VISIBLE
        } else {
            mRootView.visibility = View.GONE
        }
    }

    /**
     * Only acts once a download has stored a loadingResult. It builds a ThreeDimenMaterial from
     * the local path and j3o file name, with catId and second defaulting to 0, and records the
     * animation that changeAction returns.
     */
    fun useMaterial(wrapper: ThreeDimenElementWrapper, catId: Int = 0, second: Int = 0) {
        val loadingResult = wrapper.loadingResult
        if (loadingResult != null) {
            val ctx = context
            if (ctx is AlbumShowActivity) {
                val j3oLoadingResult = loadingResult as J3OLoadingResult
                val currentRole3D = currentRole3D
                if (currentRole3D != null) {
                    val currentAnim = ctx.changeAction(
                        currentRole3D, ThreeDimenMaterial(
                            wrapper.threeDimen, J3oRes(
                                j3oLoadingResult.localPath,
                                j3oLoadingResult.j3oFileName
                            ), catId, second
                        )
                    )
                    changeClickAnim(currentAnim)
                }
            }
        }
    }

    /**
     * The loading result can arrive on the preparation thread, so the status and list work is
     * posted to the main thread.
     */
    private fun onJ3oLoaded(
        loadingResult: J3OLoadingResult, progressWrapper: ThreeDimenElementWrapper, position: Int
    ) {
        logger.info("j3o loading result:${loadingResult}")
        ThreadScheduler.runOnMainThread {
            onJ3oDownloadFinished(loadingResult, progressWrapper, position)
        }
    }
}
