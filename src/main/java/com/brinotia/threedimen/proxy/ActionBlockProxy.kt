/*
 * Ties a horizontal list of cinema lenses (shots) to a timeline progress view, and sends the
 * user's taps on lenses, timeline blocks, role names and lock icons to the host activity's 3D or
 * 2D editor. onCreate must run first, because it assigns the lateinit adapter, layout manager and
 * selected lens that every other method reads. The field cinemaLens holds the selected lens and is
 * shared by all the redraw methods; clickCinemaLens, addCinemaLensBlank and setRevokedCinemaLens
 * replace it. Times come in as global seconds and are turned into lens-local seconds before they
 * reach the progress view. Each editor action branches on ThreeDimenShowActivity versus
 * TwoDimenShowActivity, and any other host gets no editor call.
 */
package com.brinotia.threedimen.proxy

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.proxy.paragraph.CenterSmoothScroller
import com.brinotia.threedimen.proxy.paragraph.CinemaAdapter
import com.brinotia.threedimen.proxy.paragraph.ClickCinemaLensListener
import com.brinotia.threedimen.widget.OperationBar
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.brinotia.threedimen.widget.bgm.OnRecordViewClickListener
import com.brinotia.threedimen.widget.bgm.wrapper.ActionEarsWrapper
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.inner.CollectionsUtils
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs
import com.callevex.android.inner.LoggerHolder6
import com.callevex.android.inner.MathUtils
import com.callevex.android.inner.ResourceUtils2
import com.alnedex.android.basics.service.event.EventService
import androidx.recyclerview.widget.RecyclerView.SmoothScroller
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.dpToPx

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * cinemaLensList is the list handed to the adapter and overwritten by setRevokedCinemaLens;
 * onCreate reads its element 0, so it must not be empty.
 */
class ActionBlockProxy(val context: Activity, val mRootView: View, internal val cinemaLensList: kotlin.collections.MutableList<CinemaLens>) {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(ActionBlockProxy::class.java)
    }

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException,
     * and the same holds for layoutManager and cinemaLens.
     */
    internal lateinit var cinemaAdapter: CinemaAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * These lazy lookups resolve on first access and are then cached, so mRootView must already
     * contain the ids when any method first touches them.
     */
    private val actionCameraLen by lazy {
        mRootView.findViewById<RecyclerView>(R.id.action_cameralen)
    }
    private val addCinemaBtn by lazy {
        mRootView.findViewById<View>(R.id.add_cinema_btn)
    }
    private val delCinemaBtn by lazy {
        mRootView.findViewById<View>(R.id.del_cinema_btn)
    }
    /**
     * The selected lens; almost every update method draws from it, so replacing it changes what
     * the next redraw shows.
     */
    lateinit var cinemaLens: CinemaLens
    private val pageTwoVideoEv by lazy {
        mRootView.findViewById<VideoEditProgressView>(R.id.page_two_videoEv)
    }

    private val bottomOperationLy by lazy {
        mRootView.findViewById<OperationBar>(R.id.bottom_operation_ly)
    }

    private val bottomBackIv by lazy {
        mRootView.findViewById<ImageView>(R.id.bottom_back_iv)
    }

    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null


    /**
     * Takes a global time in seconds and moves the playhead to the lens-local position. For
     * example, with a lens starting at 10 s and lasting 5 s, 12.5 becomes 2.5, 20 becomes 5 and 8
     * becomes 0.
     */
    fun setBlockToTime(currentTime: Float) {
        val sceneLocal = toSceneLocalSeconds(currentTime)
        logger.info("setBlockToTime global:{} sceneStart:{} sceneLocal:{}", currentTime, cinemaLens.startTime, sceneLocal)
        // 片段进度条以场景为坐标系，要传场景内坐标
        pageTwoVideoEv.setPlayheadTimeSeconds(sceneLocal)
    }

    /**
     * Each setBlockTotalTime overload passes the selected lens to setTotalTime; they differ only
     * in the extra arguments they forward.
     */
    fun setBlockTotalTime(totalTime: Float, audioElement: AudioElement?) {
        pageTwoVideoEv.setTotalTime(cinemaLens, totalTime, audioElement)
    }


    /**
     * Redraws the camera-effect blocks of the selected lens, without a selection index.
     */
    fun updateAllCameraEffectRecordView() {
        pageTwoVideoEv.updateCameraRecordView(cinemaLens.cameraEffectList)
    }

    ///////////////////////////角色
    fun updateAllRoleRecordView(displaySubtitle: Boolean, selectAnimIndex: Int) {
        // Passes an empty string as the selected role name; the overload below passes the caller's
        // name.
        pageTwoVideoEv.updateAllRoleRecordView(cinemaLens, displaySubtitle, "", selectAnimIndex)
    }

    fun setBlockTotalTime(totalTime: Float, audioElement: AudioElement?, levelOne: LevelOne) {
        pageTwoVideoEv.setTotalTime(cinemaLens, totalTime, audioElement, levelOne)
    }

    /**
     * Forwards updateArea and passes null as the final argument of setTotalTime.
     */
    fun setBlockTotalTime(totalTime: Float, audioElement: AudioElement?, updateArea: Boolean) {
        pageTwoVideoEv.setTotalTime(cinemaLens, totalTime, audioElement, updateArea, null)
    }

    fun updateAllCameraEffectRecordView(selectIndex: Int) {
        pageTwoVideoEv.updateCameraRecordView(cinemaLens?.cameraEffectList, selectIndex)
    }

    fun updateAllRoleRecordView(displaySubtitle: Boolean, selectAnimIndex: Int, selectRoleName: String) {
        pageTwoVideoEv.updateAllRoleRecordView(cinemaLens, displaySubtitle, selectRoleName, selectAnimIndex)
    }

    /**
     * forceReturn always moves the playhead to the animation start. Otherwise the playhead moves
     * only when it lies outside the animation. The progress view reports milliseconds, so the
     * second-based anim times are scaled by 1000. Example: for an anim from 2 s to 4 s, 3000 ms
     * stays put, while 1500 ms or 4000 ms (the end is exclusive) jumps to 2 s.
     */
    fun setBlockToTime(anim: Anim, forceReturn: Boolean) {
        if (forceReturn) {
            pageTwoVideoEv.setPlayheadTimeSeconds(anim.animStartTime)
            return
        }
        val videoSecond = pageTwoVideoEv.currentTime
        logger.info(" setBlockToTime :" + videoSecond)
        if (videoSecond < anim.animStartTime * 1000 || videoSecond >= anim.endTime * 1000) {
            pageTwoVideoEv.setPlayheadTimeSeconds(anim.animStartTime)
        }
    }

    /**
     * Duplicates the selected lens into the slot right after it, passing the next index and the
     * current end time to clone. It then inserts the copy through the editor, marks it current in
     * the adapter and selects it. The true flag also makes clickCinemaLens refresh the whole list.
     */
    private fun addCinemaLens() {
        if (context is ThreeDimenShowActivity) {
            val cinemaLensList = context.edit3d.draft3D.cinemaLensList
            val animIndex = cinemaLens.index + 1
            val lens = cinemaLens.clone(animIndex, cinemaLens.endTime)
            context.edit3d.addCinemaLens(lens, animIndex)
            cinemaAdapter.setCurrentCinemaLens(lens.index)
            cinemaAdapter.notifyItemChanged(cinemaLensList.size)
            cinemaAdapter.notifyItemRangeChanged(cinemaLensList.size, 1)
            clickCinemaLens(lens, true)
        } else if (context is TwoDimenShowActivity) {
            val cinemaLensList = context.edit2d.draft3D.cinemaLensList
            val animIndex = cinemaLens.index + 1
            val lens = cinemaLens.clone(animIndex, cinemaLens.endTime)
            context.edit2d.addCinemaLens(lens, animIndex)
            cinemaAdapter.setCurrentCinemaLens(lens.index)
            cinemaAdapter.notifyItemChanged(cinemaLensList.size)
            cinemaAdapter.notifyItemRangeChanged(cinemaLensList.size, 1)
            clickCinemaLens(lens, true)
        }
    }

    /**
     * Appends an empty lens at the end instead of copying the selected one. Its index is the
     * current list size and its start is the last lens's end time. For example, with three lenses
     * where the last ends at 15 s, the new lens gets index 3 and starts at 15 s.
     */
    private fun addCinemaLensBlank() {
        if (context is ThreeDimenShowActivity) {
            val cinemaLensList = context.edit3d.draft3D.cinemaLensList
            val previousLens = CollectionsUtils.last(cinemaLensList) as CinemaLens
            // Unlike addCinemaLens, this assigns the selected-lens field before the insert, so
            // cinemaLens already points at the new lens.
            cinemaLens = CinemaLens(cinemaLensList.size, previousLens.endTime)
            cinemaLens.scene3D = Scene3D() // 配置默认场景
            context.edit3d.addCinemaLens(cinemaLens, cinemaLensList.size)
            cinemaAdapter.setCurrentCinemaLens(cinemaLens.index)
            cinemaAdapter.notifyItemChanged(cinemaLensList.size)
            cinemaAdapter.notifyItemRangeChanged(cinemaLensList.size, 1)
            clickCinemaLens(cinemaLens, true)
        } else if (context is TwoDimenShowActivity) {
            val cinemaLensList = context.edit2d.draft3D.cinemaLensList
            val previousLens = CollectionsUtils.last(cinemaLensList) as CinemaLens
            cinemaLens = CinemaLens(cinemaLensList.size, previousLens.endTime)
            // The 2D host builds its default scene with generateScene(""), while the 3D branch
            // above uses the plain Scene3D constructor.
            cinemaLens.scene3D = Scene3D.generateScene("") // 配置默认场景
            context.edit2d.addCinemaLens(cinemaLens, cinemaLensList.size)
            cinemaAdapter.setCurrentCinemaLens(cinemaLens.index)
            cinemaAdapter.notifyItemChanged(cinemaLensList.size)
            cinemaAdapter.notifyItemRangeChanged(cinemaLensList.size, 1)
            clickCinemaLens(cinemaLens, true)
        }
    }


    /**
     * The main selection path. The field is set first because setBlockTotalTime and
     * changeCinemaLens below read it. The progress view is reset before it is redrawn, and the
     * list scrolls the chosen index toward the centre through the overridden
     * smoothScrollToPosition, which ignores the freshly made State. The editor is told about the
     * change last.
     */
    internal fun clickCinemaLens(b: CinemaLens, updateRecordTime: Boolean) {
        cinemaLens = b
        pageTwoVideoEv.reset()
        layoutManager.smoothScrollToPosition(actionCameraLen, RecyclerView.State(), b.index)
        if (updateRecordTime) {
            // Clears pooled item views so that no stale view is rebound when the whole list is
            // refreshed.
            actionCameraLen.recycledViewPool.clear()
            // 延后到主线程刷新列表
            Handler(Looper.getMainLooper()).post {
                cinemaAdapter.notifyDataSetChanged()
            }
        }

        // Resets the total time for the new lens with no audio element.
        setBlockTotalTime(cinemaLens.totalTime, null)
        if (context is ThreeDimenShowActivity) {
            context.edit3d.changeCinemaLens(cinemaLens)
        } else if (context is TwoDimenShowActivity) {
            context.edit2d.changeCinemaLens(cinemaLens)
        }
    }

    /**
     * Only the 2D host handles a tap on a transition lens; the 3D branch does nothing.
     */
    private fun clickCinemaLensTransition(cinemaLens: CinemaLens) {
        if (context is ThreeDimenShowActivity) {

        } else if (context is TwoDimenShowActivity) {
            context.clickTransition(cinemaLens)
        }
    }

    /**
     * 创建时，以和字幕绑定的名义创建
     */
    var bindSubtitle = false

    /**
     * Sets the flag that the record-click handler checks before binding a sticker prop to a
     * subtitle in the 2D host.
     */
    fun bindPropStickerToSubtitle(bind: Boolean) {
        bindSubtitle = bind
    }

    /**
     * Refuses to delete when the editor's draft holds one lens or fewer and shows a toast.
     * Otherwise it asks for confirmation in a dialog. The dialog is dismissed on every button, and
     * only button 1 deletes. After a successful delete, position 0 becomes current and the first
     * lens is selected with a full list refresh.
     */
    internal fun deleteCinemaLens() {
        if (context is ThreeDimenShowActivity) {
            if (context.edit3d.draft3D.cinemaLensList.size <= 1) {
                ToastHelper.showShortToast(this.context, "默认场景不能删除")
                return
            }
            val title = ResourceUtils2.getString2(com.brinotia.pieces.R.string.vip_tips)
            val content = context.resources.getString(R.string.delete_split_shot_prompt)
            val confirmText = context.resources.getString(R.string.delete)
            val cancelText = context.resources.getString(R.string.material_search_cancel)
            DrawDialogs.showChooseDialog(this.context, title, content, confirmText, cancelText, object : DialogButtonListener {
                override fun onClickButton(which: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (which == 1) {
                        val delete = context.edit3d.deleteCinemaLens(cinemaLens)
                        if (delete) {
                            cinemaAdapter.setCurrentCinemaLens(0)
                            // cinemaLensList here has no local of that name, so it refers to the
                            // list passed to the constructor, not to the editor's draft list.
                            clickCinemaLens(CollectionsUtils.first(cinemaLensList) as CinemaLens, true)
                        } else {
                            ToastHelper.showShortToast(this@ActionBlockProxy.context, "删除异常")
                        }
                    }
                }
            })
        } else if (context is TwoDimenShowActivity) {
            if (context.edit2d.draft3D.cinemaLensList.size <= 1) {
                ToastHelper.showShortToast(this.context, "默认场景不能删除")
                return
            }
            val title = ResourceUtils2.getString2(com.brinotia.pieces.R.string.vip_tips)
            val content = context.resources.getString(R.string.delete_split_shot_prompt)
            val confirmText = context.resources.getString(R.string.delete)
            val cancelText = context.resources.getString(R.string.material_search_cancel)
            DrawDialogs.showChooseDialog(this.context, title, content, confirmText, cancelText, object : DialogButtonListener {
                override fun onClickButton(which: Int, dialog: Dialog) {
                    dialog.dismiss()
                    if (which == 1) {
                        val delete = context.edit2d.deleteCinemaLens(cinemaLens)
                        if (delete) {
                            cinemaAdapter.setCurrentCinemaLens(0)
                            // Same recovery as the 3D branch: the first lens of the constructor
                            // list becomes selected.
                            clickCinemaLens(CollectionsUtils.first(cinemaLensList) as CinemaLens, true)
                        } else {
                            ToastHelper.showShortToast(this@ActionBlockProxy.context, "删除异常")
                        }
                    }
                }
            })
        }
    }

    /**
     * Null when the progress view has no selected block.
     */
    val currentSelectBlock: VideoEditProgressView.RecordArea?
        get() {
            val currentSelect = pageTwoVideoEv.currentSelect
            return currentSelect?.recordArea
        }


    /**
     * The progress view counts in milliseconds, so 2500 becomes 2.5 seconds.
     */
    fun getCurrentTime(): Float {
        val currentTime = pageTwoVideoEv.currentTime
        return currentTime / 1000f
    }

    /**
     * Wires everything up once: the lens at index 0 is selected, the adapter gets the tap
     * callbacks, the list gets a horizontal layout, spacing and a touch helper, the buttons get
     * listeners, and three listeners are installed on the progress view.
     */
    fun onCreate(is2D: Boolean) {

        materialDataPrepareProxy = MaterialDataPrepareProxy()
        // Converted to pixels once and captured by the item decoration below.
        val space = dpToPx(context, 8.0f)
        // Indexing an empty list throws IndexOutOfBoundsException here.
        cinemaLens = cinemaLensList[0]
        cinemaAdapter = CinemaAdapter(cinemaLensList, context, object : ClickCinemaLensListener {
            override fun deleteCinema() {
                deleteCinemaLens()
            }

            // After items are exchanged, a refresh of all lenses is queued on the editor and the
            // moved lens is selected with a full list refresh.
            override fun exchangeCinema(cb: CinemaLens) {
                refreshAllCinemaLens()
                clickCinemaLens(cb, true)
            }


            override fun addCinemaCopy() {
                addCinemaLens()
            }

            // Normal lenses are selected without the full list refresh; transition lenses go to
            // the transition handler, and any other type is ignored.
            override fun clickCinema(b: CinemaLens) {
                logger.info(" clickCinema:" + JSON.toJSONString(b))
                if (CinemaLens.TYPE.Normal == b.type) {
                    clickCinemaLens(b, false)
                } else if (CinemaLens.TYPE.Transition == b.type) {
                    clickCinemaLensTransition(b)
                }
            }
        })
        // The observer only logs adapter change events and does not alter the data.
        cinemaAdapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() {
                logger.info(" onChanged:")
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                logger.info(" onItemRangeChanged positionStart:" + positionStart + " itemCount:" + itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                logger.info(" onItemRangeRemoved positionStart:" + positionStart + " itemCount:" + itemCount)
            }
        })
        // A horizontal list that is not reversed; items default to WRAP_CONTENT (-2) wide and
        // MATCH_PARENT (-1) tall.
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                val generateDefaultLayoutParams = super.generateDefaultLayoutParams()
                generateDefaultLayoutParams.width = -2
                generateDefaultLayoutParams.height = -1
                return generateDefaultLayoutParams
            }

            // Replaces the default scroller so that every programmatic scroll, including the one
            // in clickCinemaLens, uses CenterSmoothScroller.
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: SmoothScroller = CenterSmoothScroller(context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        actionCameraLen.layoutManager = layoutManager
        actionCameraLen.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only a left gap is set, so every item, the first included, is offset by the 8 dp
                // space.
                outRect.left = space
            }
        })
        actionCameraLen.adapter = cinemaAdapter
        val itemTouchHelperCallback: ItemTouchHelper.Callback = MyItemTouchHelperCallback(cinemaAdapter, context)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(actionCameraLen)
        // The add button appends a blank lens, while the adapter's addCinemaCopy clones the
        // selected one.
        addCinemaBtn.setOnClickListener {
            addCinemaLensBlank()
        }
        delCinemaBtn.setOnClickListener {
            deleteCinemaLens()
        }
        // A tap on a role name is ignored when that role is locked or the name is "背景". The lock
        // check runs first. Otherwise the named role of the selected lens becomes the editor's
        // selected role, and a toast is shown if no role matches.
        pageTwoVideoEv.setOnRoleNameClickListener(object : VideoEditProgressView.OnRoleNameClickListener {
            override fun onClick(roleName: String) {
                logger.info("setOnRoleNameClickListener$roleName ")
                val findRoleByName = cinemaLens.findRoleByName(roleName)
                if (findRoleByName != null && findRoleByName.isLock) {
                    return
                }
                if ("背景".equals(roleName)) {
                    return
                }
                if (context is ThreeDimenShowActivity) {
                    val role3D = if (cinemaLens != null) cinemaLens.findRoleByName(roleName) else null
                    if (role3D == null) {
                        ToastHelper.showShortToast(context, "选中的动作没有对应角色")
                        return
                    }
                    context.edit3d.setCurrentSelectRole(cinemaLens, role3D)
                } else if (context is TwoDimenShowActivity) {
                    val role3D = if (cinemaLens != null) cinemaLens.findRoleByName(roleName) else null
                    if (role3D == null) {
                        ToastHelper.showShortToast(context, "选中的动作没有对应角色")
                        return
                    }
                    context.edit2d.setCurrentSelectRole(cinemaLens, role3D)
                }
            }
        })
        // Toggles the named role's lock and resets the editor. "RoleLockEvent" is posted in either
        // host even when the role is missing. The current record views are then redrawn.
        pageTwoVideoEv.setOnLockIconClickListener(object : VideoEditProgressView.OnLockIconClickListener {
            override fun onClick(roleName: String) {
                val role = if (cinemaLens != null) cinemaLens.findRoleByName(roleName) else null
                if (context is ThreeDimenShowActivity) {
                    if (role == null) {
                        ToastHelper.showToast(context, "锁定角色不存在")
                    } else {
                        role.isLock = !role.isLock
                        context.edit3d.reset()
                    }
                    EventService.post("RoleLockEvent")
                } else if (context is TwoDimenShowActivity) {
                    if (role == null) {
                        ToastHelper.showToast(context, "锁定角色不存在")
                    } else {
                        role.isLock = !role.isLock
                        context.edit2d.reset()
                    }
                    EventService.post("RoleLockEvent")
                }
                // isLock is read after the toggle, so this toast appears only when a role has just
                // been locked, not when it is unlocked.
                if (role != null && role.isLock) {
                    ToastHelper.showDefaultToast(this@ActionBlockProxy.context, "已锁定，进行其他操作需先解锁")
                }
                updateAllCurrentRecordView()
            }
        })
        // Main dispatcher for timeline block taps. status comes from the tapped area and
        // editStatus from the caller. A locked role stops everything. Each recognised status then
        // either redraws one block group or forwards a selection to the host, and most branches
        // return.
        pageTwoVideoEv.setRecordViewClickListener(object : OnRecordViewClickListener {
            override fun onClick(currentSelect: VideoEditProgressView.RecordArea?, editStatus: LevelOne?) {
                val status = currentSelect?.levelOne
                val roleName = currentSelect?.roleName
                val findRoleByName = cinemaLens.findRoleByName(roleName)
                if (findRoleByName != null && findRoleByName.isLock) {
                    return
                }
                // bindTwoId is used below as the index or id of the background, camera effect,
                // subtitle or added animation, depending on the block type.
                val recordIndex = currentSelect?.bindTwoId
                logger.info("点击了滑动条 :" + status + "  status:" + editStatus)
                // With no selected area, status is null, so no menu is shown and the when falls
                // through to else.
                if (status != null) {
                    // For the two subtitle edit statuses, the three-argument menu call runs first.
                    // For any other status the 3D host's editScene(false, lens) is called instead.
                    // The two-argument showMenuTwo below runs in both cases.
                    if (editStatus == LevelOne.ROLE_SUBTITLE || editStatus == LevelOne.PROP_STICKER_SUBTITLE) {
                        bottomOperationLy.showMenuTwo(status, editStatus!!, bottomBackIv)
                    } else {
                        if (context is ThreeDimenShowActivity) {
                            context.edit3d.editScene(false, cinemaLens)
                        }
                    }
                    bottomOperationLy.showMenuTwo(status, bottomBackIv)
                }
                when (status) {
                    LevelOne.ROLE -> {
                        pageTwoVideoEv.updateAllRoleRecordView(cinemaLens, false, "", 0)
                        return
                    }

                    LevelOne.SCENE -> {
                        if (context is ThreeDimenShowActivity) {
                            context.edit3d.reset()
                        } else if (context is TwoDimenShowActivity) {
                            context.edit2d.reset()
                            pageTwoVideoEv.updateSceneRecordView(cinemaLens.scene3D)
                        }
                        return
                    }

                    LevelOne.SCENE_BLOCK -> {
                        if (context is ThreeDimenShowActivity) {

                        } else if (context is TwoDimenShowActivity) {
                            if (recordIndex == null) {
                                return
                            }
                            // A 2D background block jumps to its midpoint in global seconds.
                            // Example: lens start 10, block start 2 and length 4 give 10 + 2 + 2 =
                            // 14, and setBlockToTime then places the playhead at local 4.
                            val bg2D = cinemaLens.scene3D.findBg2dByIndex(recordIndex)
                            if (bg2D != null) {
                                val time = bg2D.startTime + bg2D.totalTime / 2.0f + cinemaLens.startTime
                                setBlockToTime(time)
                                context.updateOverAllPreviewTime(time)
                                context.edit2d.setCurrentSelectBackground(cinemaLens, recordIndex, time)
                            }
                        }
                        return
                    }

                    LevelOne.PROP -> {
                        pageTwoVideoEv.updateAllPropRecordView(cinemaLens, -1)
                        return
                    }

                    LevelOne.PROP_STICKER -> {
                        pageTwoVideoEv.updateAllPropStickerRecordView(cinemaLens, false)
                        return
                    }

                    LevelOne.CAMERA -> {
                        pageTwoVideoEv.updateCameraRecordView(cinemaLens.cameraEffectList)
                        return
                    }

                    LevelOne.CAMERA_BLOCK -> {
                        // This branch has no return of its own; the when ends right after it.
                        if (recordIndex != null) {
                            (context as ThreeDimenShowActivity).selectCameraEffect(recordIndex, cinemaLens)

                        }
                    }

                    // For prop blocks the area's roleName is looked up as a prop name. The 2D
                    // editor also receives the status, so it knows which kind of prop block was
                    // tapped.
                    LevelOne.PROP_BLOCK, LevelOne.PROP_STICKER_BLOCK -> {
                        if (context is ThreeDimenShowActivity) {
                            val prop3D = if (roleName != null) cinemaLens.findPropByName(roleName) else null
                            if (prop3D == null) {
                                ToastHelper.showShortToast(context, "选中的道具没有对应物体")
                                return
                            }
                            context.edit3d.setCurrentSelectProp(cinemaLens, prop3D, null)
                        } else if (context is TwoDimenShowActivity) {
                            val prop3D = if (roleName != null) cinemaLens.findPropByName(roleName) else null
                            if (prop3D == null) {
                                ToastHelper.showShortToast(context, "选中的道具没有对应物体")
                                return
                            }
                            context.edit2d.setCurrentSelectProp(cinemaLens, prop3D, status, null)
                        }
                        return
                    }

                    LevelOne.MUSIC -> {
                        if (context is ThreeDimenShowActivity) {
                            context.updateMusicBlock()
                        } else if (context is TwoDimenShowActivity) {
                            context.updateMusicBlock()
                        }

                        return
                    }

                    // Looks for a role first and falls back to a prop of the same name. The
                    // animation is found by bindTwoId. currentSelect is non-null here because
                    // status was read from it.
                    LevelOne.ANIM, LevelOne.ANIM_PROP, LevelOne.ANIM_PROP_STICK -> {
                        if (context is ThreeDimenShowActivity) {
                            val role3D = cinemaLens.findRoleByName(roleName)
                            if (role3D == null) {
                                val prop3D = cinemaLens.findPropByName(roleName)
                                if (prop3D == null) {
                                    ToastHelper.showShortToast(context, "选中的动作没有对应物体")
                                    return
                                }
                                val anim = cinemaLens.findAddedAnimByIndex(prop3D, currentSelect!!.bindTwoId)
                                context.edit3d.setCurrentSelectProp(cinemaLens, prop3D, anim)
                                return
                            }
                            val findAddedAnimByIndex = cinemaLens.findAddedAnimByIndex(role3D, currentSelect!!.bindTwoId)
                            context.edit3d.setCurrentSelectRole(cinemaLens, role3D, findAddedAnimByIndex)
                        } else if (context is TwoDimenShowActivity) {
                            val role3D = cinemaLens.findRoleByName(roleName)
                            if (role3D == null) {
                                val prop3D = cinemaLens.findPropByName(roleName)
                                if (prop3D == null) {
                                    ToastHelper.showShortToast(context, "选中的动作没有对应物体")
                                    return
                                }
                                // Only in the 2D host, and only when bindSubtitle is set and the
                                // prop's propType is 1, is the prop bound to a subtitle before it
                                // is selected.
                                if (bindSubtitle && prop3D.propType == 1) {
                                    context.bindStickToSubtitle(prop3D.roleName)
                                }
                                val anim = cinemaLens.findAddedAnimByIndex(prop3D, currentSelect!!.bindTwoId)
                                context.edit2d.setCurrentSelectProp(cinemaLens, prop3D, status, anim)
                                return
                            }
                            val findAddedAnimByIndex = cinemaLens.findAddedAnimByIndex(role3D, currentSelect!!.bindTwoId)
                            context.edit2d.setCurrentSelectRole(cinemaLens, role3D, findAddedAnimByIndex)
                        }
                        return
                    }

                    LevelOne.SUBTITLE_BLOCK -> {
                        if (recordIndex != null) {
                            if (context is ThreeDimenShowActivity) {
                                context.selectSubtitles(recordIndex)
                            } else if (context is TwoDimenShowActivity) {
                                context.selectSubtitles(recordIndex)
                            }
                        }
                        return
                    }

                    // A non-empty subtitle list highlights the first subtitle's id and selects
                    // index 0 in the host. An empty list passes -999 instead of an id. A null list
                    // does nothing.
                    LevelOne.SUBTITLE -> {
                        val subTitlesList = cinemaLens.subTitlesList
                        if (subTitlesList != null) {
                            if (subTitlesList.size > 0) {
                                pageTwoVideoEv.updateAllSubtitleRecordView(cinemaLens, (CollectionsUtils.first(subTitlesList) as SubTitles).id)
                                if (context is ThreeDimenShowActivity) {
                                    context.selectSubtitles(0)
                                } else if (context is TwoDimenShowActivity) {
                                    context.selectSubtitles(0)
                                }
                            } else {
                                pageTwoVideoEv.updateAllSubtitleRecordView(cinemaLens, -999)
                            }
                        }
                        return
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Releases the progress view's resources when the owning screen is destroyed.
     */
    fun onDestroy() {
        pageTwoVideoEv.cleanUp()
    }

    /**
     * The refresh is queued on the editor, so it runs whenever the editor drains its queue, not
     * before this method returns.
     */
    fun refreshAllCinemaLens() {
        if (context is ThreeDimenShowActivity) {
            val edit = context.edit3d
            edit.enqueue(Runnable { edit.draft3D.refreshAllCinemaLensEvent() })
        } else if (context is TwoDimenShowActivity) {
            val edit = context.edit2d
            edit.enqueue(Runnable { edit.draft3D.refreshAllCinemaLensEvent() })
        }
    }

    /**
     * Hands the listener to the progress view, which calls it when a move on the timeline
     * finishes.
     */
    fun setActionMovingUpListener(actionMovingUpListener: ActionEarsWrapper.ActionMovingUpListener) {
        pageTwoVideoEv.setVideoEditProgressViewMoveFinishListener(actionMovingUpListener)
    }

    fun setBlockToTimeStart() {
        logger.info(" setBlockToTimeStart:")
        pageTwoVideoEv.resetPlayhead()
    }

    /**
     * Puts the given lens in place as both the selection and the list entry at its own index. The
     * index must be inside the list or set throws. Nothing is redrawn and the adapter is not
     * notified here.
     */
    fun setRevokedCinemaLens(cinemaLens: CinemaLens) {
        this.cinemaLens = cinemaLens
        cinemaLensList[cinemaLens.index] = cinemaLens
    }


    /**
     * Has the progress view rebuild its current display from the selected lens.
     */
    fun updateAllCurrentRecordView() {
        pageTwoVideoEv.resetToCurrent(cinemaLens)
    }

    /**
     * Redraws the effect blocks from the lens's effectListNew list.
     */
    fun updateAllEffectRecordView() {
        pageTwoVideoEv.updateAllEffectRecord(cinemaLens, cinemaLens.effectListNew)
    }

    fun updateAllPropRecordView(selectIndex: Int) {
        pageTwoVideoEv.updateAllPropRecordView(cinemaLens, selectIndex)
    }

    fun updateAllPropStickerRecordView(displaySubtitle: Boolean) {
        pageTwoVideoEv.updateAllPropStickerRecordView(cinemaLens, displaySubtitle)
    }

    fun updateAllSceneRecordView() {
        pageTwoVideoEv.updateSceneRecordView(cinemaLens.scene3D)
    }


    /**
     * selectId is an id, which matches the first-subtitle id used by the SUBTITLE branch above.
     */
    fun updateAllSubTitlesRecordView(selectId: Int) {
        pageTwoVideoEv.updateAllSubtitleRecordView(cinemaLens, selectId)
    }

    fun updateCurrentSelectBlock(keyPoint: KeyPoint) {
        pageTwoVideoEv.updateCurrentSelectBlock(keyPoint)
    }

    fun updateMusicBlockData(audioElement: AudioElement?) {
        pageTwoVideoEv.updateMusicRecordView(audioElement)
    }

    /**
     * Subtracts the lens start and then clamps the result between 0 and the lens length. A
     * negative total is treated as 0, so that case always yields 0.
     */
    private fun toSceneLocalSeconds(globalSeconds: Float): Float {
        val localSec = globalSeconds - cinemaLens.startTime
        val total = cinemaLens.totalTime
        return MathUtils.clamp(localSec, 0f, if (total < 0f) 0f else total)
    }

}
