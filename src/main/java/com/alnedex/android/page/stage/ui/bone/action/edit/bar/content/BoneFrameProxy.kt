/*
 * Drives a horizontal RecyclerView strip of bone animation frames and keeps the selected frame in
 * sync with a BoneFrameListener. Frames live in two lists, a data list and an extra list.
 * VirtualMergeList joins them into the mergeList that the adapter reads by position, so after
 * either list changes, notifyDataChanged must run before the adapter is notified. View holders
 * call back through BoneFrameVHWorker to query or change the selection and to add a frame. Every
 * selection change goes through execSelectFrame, which redraws the strip and then tells the
 * listener.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.item.decoration.HorizontalItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameState
import com.alnedex.android.page.stage.util.VirtualMergeList

class BoneFrameProxy(
    val context: Context,
    val frameRecyclerView: RecyclerView,
    val boneFrameListener: BoneFrameListener
) {

    // 数据源
    private val boneFrameList = mutableListOf<BoneFrame>()

    //临时的frame列表 未置空
    private val extraFrameList = mutableListOf<BoneFrame>()

    // 虚拟生成数组
    private val virtualMergeList = VirtualMergeList(listOf(boneFrameList, extraFrameList))

    /**
     * Holds the index field of the selected frame, or -1 when nothing is selected; isSelect
     * compares it against BoneFrame.index, not against the adapter position.
     */
    var currentFrameIndex = -1

    /**
     * Handed to each view holder so that item clicks reach selection and frame creation.
     */
    private val boneFrameVHWorker = object : BoneFrameVHWorker {
        override fun isSelect(boneFrame: BoneFrame) = currentFrameIndex == boneFrame.index
        override fun changeSelect(boneFrame: BoneFrame) {
            execSelectFrame(boneFrame)
        }

        override fun createNew() {
            addOneFrame()
        }
    }

    // 适配器
    private val adapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<BoneFrame>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BasicsTypedViewHolder<BoneFrame> {
            return if (viewType == VIEW_TYPE_BONE_ACTION_FRAME_ADD)
                BoneActionFillViewHolder(
                    LayoutInflater.from(parent.context),
                    boneFrameVHWorker
                )
            else
                BoneActionViewHolder(
                    LayoutInflater.from(parent.context),
                    boneFrameVHWorker
                )
        }

        override fun getItemCount(): Int {
            return virtualMergeList.mergeList.size
        }

        override fun getItemViewType(position: Int): Int {
            // A frame whose state equals the ordinal of ADD gets the add-button holder; any other
            // state gets the ordinary frame holder.
            return if ((virtualMergeList.mergeList[position] as BoneFrame).state == BoneFrameState.ADD.ordinal)
                VIEW_TYPE_BONE_ACTION_FRAME_ADD
            else
                VIEW_TYPE_BONE_ACTION_FRAME

        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<BoneFrame>, position: Int) {
            holder.drawData(virtualMergeList.mergeList[position] as BoneFrame)
        }
    }

    init {
        frameRecyclerView.adapter = adapter
        frameRecyclerView.addItemDecoration(HorizontalItemDecoration(0, 12))
        frameRecyclerView.layoutManager = object : LinearLayoutManager(
            frameRecyclerView.context,
            HORIZONTAL,
            false
        ) {
            // Sets each item's default height to MATCH_PARENT so the frames fill the height of the
            // strip.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                val params = super.generateDefaultLayoutParams()
                params.height = RecyclerView.LayoutParams.MATCH_PARENT
                return params
            }
        }
    }

    /**
     * Asks the listener first; if it refuses, only a limit toast is shown. Otherwise
     * ensureBoneFrame(size) appends exactly one HAVE_DATA frame whose index is the old size (3
     * frames give a new frame with index 3), and that frame is then selected. The scroll is posted
     * so it runs after the new item is laid out.
     */
    private fun addOneFrame() {
        if (boneFrameListener.canAddFrame()) {
            val boneFrame = ensureBoneFrame(boneFrameList.size)
            boneFrameListener.onAddFrame(boneFrame)
            // 默认选中刚添加的frame
            getAndSelectBoneFrame(boneFrame.index)
            // 需要在视图生成后
            frameRecyclerView.post {
                // 滚动到末尾
                frameRecyclerView.scrollToPosition(virtualMergeList.mergeList.size - 1)
            }
        } else
            ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.frame_limit))
    }

    fun getCurrentFrameOrNull(): BoneFrame? {
        // Only the data list is checked, so -1, a stale index or a frame from the extra list all
        // give null.
        return if (currentFrameIndex in boneFrameList.indices) {
            boneFrameList[currentFrameIndex]
        } else {
            null
        }
    }

    fun getDataFrameSize() = boneFrameList.size

    fun isAllFrameReady(): Boolean {
        return true
    }

    /**
     * Replaces both lists and refreshes the merged view and the adapter, then selects last so the
     * listener sees the new data. A selectIndex past the end appends HAVE_DATA frames to reach it.
     */
    fun reloadData(boneFrameList: List<BoneFrame>, extraList: List<BoneFrame>, selectIndex: Int) {
        this.boneFrameList.clear()
        this.boneFrameList.addAll(boneFrameList)
        extraFrameList.clear()
        extraFrameList.addAll(extraList)
        virtualMergeList.notifyDataChanged()
        adapter.notifyDataSetChanged()
        getAndSelectBoneFrame(selectIndex)
    }

    /**
     * Grows the data list with HAVE_DATA frames numbered from the current size up to index
     * inclusive, so size 3 and index 5 add frames 3, 4 and 5. An index already in range adds
     * nothing. The index must not be negative, because that skips the growth and the final lookup
     * throws.
     */
    private fun ensureBoneFrame(index: Int): BoneFrame {
        var i = boneFrameList.size
        if (index >= i) {
            if (i <= index) {
                do {
                    boneFrameList.add(BoneFrame(i, BoneFrameState.HAVE_DATA.ordinal))
                } while (i++ != index)
            }
            virtualMergeList.notifyDataChanged()
        }
        return boneFrameList[index]
    }

    /**
     * Marks the frame as holding data and redraws every item, since the state change can switch
     * the item's view type.
     */
    fun onFrameSave(boneFrame: BoneFrame) {
        boneFrame.state = BoneFrameState.HAVE_DATA.ordinal
        adapter.notifyDataSetChanged()
    }

    fun getAndSelectBoneFrame(index: Int): BoneFrame {
        val boneFrame = ensureBoneFrame(index)
        execSelectFrame(boneFrame)
        return boneFrame
    }

    /**
     * Looks up the previous frame in mergeList, using the old index as a position. getOrNull gives
     * null for -1 or for an index now out of range, so the first selection reports no previous
     * frame.
     */
    private fun execSelectFrame(boneFrame: BoneFrame) {
        val last = currentFrameIndex
        currentFrameIndex = boneFrame.index
        adapter.notifyDataSetChanged()
        boneFrameListener.onSelectFrame(virtualMergeList.mergeList.getOrNull(last), boneFrame)
    }

    /**
     * Resets the selection to -1 and empties the data list without calling the listener.
     */
    fun clear() {
        currentFrameIndex = -1
        boneFrameList.clear()
        virtualMergeList.notifyDataChanged()
        adapter.notifyDataSetChanged()
    }

    fun moveViewToBoneFrame(it: BoneFrame) {
        // Scrolls to the adapter position that equals the frame's index field.
        frameRecyclerView.scrollToPosition(it.index)
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        val VIEW_TYPE_BONE_ACTION_FRAME = 1
        val VIEW_TYPE_BONE_ACTION_FRAME_ADD = 2
    }
}
