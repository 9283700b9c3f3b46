/*
 * Shows the action rows for the currently chosen image or GIF stage element and passes animation
 * requests to an ElementAnimationUiProxy. The host calls onViewCreate to wire the RecyclerView and
 * preview button, onEnvironmentReady to hand over the component provider, onChangeGoodElement
 * whenever the element changes, and onLeave when the edit page closes. Row holders call back
 * through GoodActionWorker to read and change the selection kept in selectIndex, and each change
 * redraws the whole adapter.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.animation.ElementAnimationUiProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.bean.ImageItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.data.GoodActionDataProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.view.GoodActionViewHolder
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.view.GoodActionWorker
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement

class GoodActionListProxy : GoodActionWorker {
    private val dataList = mutableListOf<ImageItem>()
    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted, since isSelect
     * compares it directly with positions.
     */
    private var selectIndex = -1
    private val elementAnimationUiProxy = ElementAnimationUiProxy()

    /**
     * The adapter reads dataList directly, so every change to that list must be followed by a
     * notify call.
     */
    private val mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<ImageItem>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BasicsTypedViewHolder<ImageItem> {
            val layoutInflater = LayoutInflater.from(parent.context)
            return GoodActionViewHolder(layoutInflater, this@GoodActionListProxy)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<ImageItem>, position: Int) {
            // Passes the position because the holder picks the highlight from it; the plain
            // drawData path throws.
            holder.drawDataWithIndex(dataList[position], position)
        }
    }

    fun onViewCreate(rootView: View) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.action_recycler_view)
        recyclerView.adapter = mAdapter

        rootView.findViewById<RecyclerView>(R.id.action_recycler_view).addItemDecoration(
            SimpleItemDecoration(16, 16, 16)
        )

        rootView.findViewById<LinearLayout>(R.id.preview_all_btn).setOnClickListener {
            elementAnimationUiProxy.previewElementAnimation()
        }
    }

    fun onEnvironmentReady(cmptProvider: IStageComponentProvider) {
        elementAnimationUiProxy.setEnvironment(cmptProvider)
    }

    /**
     * Rebuilds the list from scratch: an ImageElement or GifElement yields one ImageItem, and any
     * other element type leaves the list empty.
     */
    fun onChangeGoodElement(stageElement: StageElement) {
        dataList.clear()
        if (stageElement is ImageElement){
            dataList.add(
                GoodActionDataProvider.createGoodMoveRemoteMaterialElement(stageElement)
            )
        } else if (stageElement is GifElement){
            dataList.add(
                GoodActionDataProvider.createGoodMoveRemoteMaterialElement(stageElement)
            )
        }
        // With a single row the first one becomes highlighted, for example selectIndex is 0 right
        // after a GIF is chosen.
        if (dataList.size > 0) {
            selectIndex = 0
        }
        mAdapter.notifyDataSetChanged()
        // The animation proxy is told about the element even when no row was produced for it.
        elementAnimationUiProxy.onChangeElement(stageElement)
    }

    /**
     * Starts animation setup on the current element; the row index passed by the holder does not
     * change what is set up.
     */
    override fun setItemPath(index: Int) {
        elementAnimationUiProxy.startSetAnimation()
    }

    override fun isSelect(index: Int): Boolean {
        return index == selectIndex
    }

    /**
     * Rebinds every row so the previous highlight is cleared and the new one drawn.
     */
    override fun changeSelect(index: Int) {
        selectIndex = index
        mAdapter.notifyDataSetChanged()
    }

    override fun canSettingPath(t: ImageItem): Boolean {
        return true
    }

    fun onLeave() {
        elementAnimationUiProxy.onLeaveEditPage()
    }
}
