/*
 * Shows the scene effects in a RecyclerView, highlights the one in effect, and applies a tapped
 * effect to the board's root element as a preview playback. onViewCreate must run first to fill
 * the list and attach the adapter. After that, beginHandle and endHandle come in pairs as the page
 * is shown and hidden. mCurrentEffect is shared by the adapter, clicks and beginHandle, and
 * decides which row is highlighted. boardSurfaceView is set only between beginHandle and
 * endHandle, so outside that window taps change the highlight but leave the board untouched.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.bean.SceneEffectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.data.SceneEffectListProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.view.SceneEffectViewHolder
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectAction
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectItemActionUtil
import com.alnedex.android.play.stage.core.element.groun.effect.GroupEffectElement
import com.callevex.android.inner.EffectType as GroupScaleEffectType

import org.slf4j.LoggerFactory

class SceneEffectProxy : StageElementPlayListener {

    companion object {
        private val logger = LoggerFactory.getLogger(SceneEffectProxy::class.java)
    }

    private var boardSurfaceView: BoardSurfaceView? = null

    /**
     * Filled by onViewCreate with addAll, which appends, and read directly by the adapter.
     */
    internal val sceneEffectList = mutableListOf<SceneEffectItem>()

    /**
     * Each bound row compares this with its item's action using == to choose its highlight. It
     * starts as NONE.
     */
    internal var mCurrentEffect = SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE)

    /**
     * Pixel widths that stay 1 until onViewCreate converts 1dp.
     */
    internal var selectItemStokeWidth = 1
    internal var unSelectItemStokeWidth = 1

    private val mAdapter = object : RecyclerView.Adapter<SceneEffectViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneEffectViewHolder {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return SceneEffectViewHolder(inflater)
        }

        override fun getItemCount(): Int {
            return sceneEffectList.size
        }

        override fun onBindViewHolder(holder: SceneEffectViewHolder, position: Int) {
            val data = sceneEffectList[position]
            holder.drawData(data)

            holder.showSelect(
                data.action == mCurrentEffect,
                selectItemStokeWidth,
                unSelectItemStokeWidth
            )

            // Applies the effect, records it as current, then rebinds every row so the old
            // highlight is cleared.
            holder.itemView.setHumanClickListener {
                viewEffect(data)
                mCurrentEffect = data.action
                notifyDataSetChanged()
            }
        }
    }


    fun onViewCreate(rootView: View) {

        // toInt truncates the converted value, so a result of 2.625 becomes 2.
        selectItemStokeWidth = DisplaySizeUtil.dp2px(rootView.context, 1f).toInt()

        unSelectItemStokeWidth = DisplaySizeUtil.dp2px(rootView.context, 1f).toInt()

        sceneEffectList.addAll(SceneEffectListProvider.querySceneEffectList())

        rootView.findViewById<RecyclerView>(R.id.effect_recycler_view).adapter = mAdapter

        rootView.findViewById<RecyclerView>(R.id.effect_recycler_view).addItemDecoration(
            SimpleItemDecoration(16, 16, 16)
        )

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Syncs the highlight with the effect already on the board's root element.
     */
    fun beginHandle(boardSurfaceView: BoardSurfaceView) {

        this.boardSurfaceView = boardSurfaceView

        val rootElement = boardSurfaceView.controller().getRootElement()

        // If there is no group effect element, NONE is highlighted and the method returns early.
        // The board reference is already stored, so taps still apply.
        val groupEffectElement = rootElement.getEffectElement() as? GroupEffectElement ?: run {
            mCurrentEffect = SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE)
            mAdapter.notifyDataSetChanged()
            return
        }

        val effectType = groupEffectElement.queryEffectType()

        // Only ZOOM_UP and ZOOM_DOWN map to their own actions, and every other type, including
        // unknown ones, highlights NONE.
        val action = when (effectType) {
            GroupScaleEffectType.NONE -> {
                SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE)
            }
            GroupScaleEffectType.ZOOM_UP -> {
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_UP)
            }
            GroupScaleEffectType.ZOOM_DOWN -> {
                SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_DOWN)
            }
            else -> {
                SceneEffectItemActionUtil.getAction(SceneEffectAction.NONE)
            }
        }

        mCurrentEffect = action
        mAdapter.notifyDataSetChanged()

    }

    /**
     * Stops playback and redraws at real time, then drops the board, so later taps and play-end
     * callbacks leave it alone. Calling this without a board only clears the field.
     */
    fun endHandle() {
        boardSurfaceView?.let {
            it.controller().stop()
            it.controller().prepareDrawRealTime()
            it.controller().refreshDraw()
        }
        boardSurfaceView = null
    }

    /**
     * NONE removes the effect and stops playback. Any other action builds a group effect spanning
     * the root's full duration, attaches it to the root and plays from time 0. This proxy is
     * passed to play as the listener, so onStageElementPlayEnd fires for the preview. If creation
     * does not succeed, the board is left as it was.
     */
    internal fun viewEffect(sceneEffectItem: SceneEffectItem) {
        boardSurfaceView?.let { boardSurface ->
            val rootElement = boardSurface.controller().getRootElement()

            if (SceneEffectItemActionUtil.isEqual(
                    sceneEffectItem.action, SceneEffectAction.NONE
                )
            ) {
                rootElement.removeEffect()
                boardSurface.controller().stop()
            } else {
                StageElementCreateHelper.createGroupEffectElement(
                    sceneEffectItem.action, rootElement.duration().toFloat()
                ).onSuccess {
                    it.parent = rootElement
                    rootElement.addOrReplaceEffect(it)
                    boardSurface.controller().prepareDrawAtTime(0)
                    boardSurface.controller().play(this)
                }.execute()
            }
        }
    }

    /**
     * When the preview ends, the board goes back to real-time drawing, like endHandle but without
     * stop and while keeping the board reference.
     */
    override fun onStageElementPlayEnd() {
        boardSurfaceView?.let {
            it.controller().prepareDrawRealTime()
            it.controller().refreshDraw()
        }
    }

    override fun onStageElementPlayStart() {

    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {

    }

}
