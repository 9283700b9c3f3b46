/*
 * Keeps the frame list behind a horizontal RecyclerView and mediates between its cells and the
 * host. Real frames live in boneFrameList and caller-supplied extra items in extraFrameList, and
 * the adapter reads both through virtualMergeList. Cells call back into boneFrameVHWorker, which
 * routes to adding or selecting. Selection goes through execSelectFrame, which redraws and then
 * tells BoneFrameListener.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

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
import com.alnedex.android.page.stage.util.VirtualMergeList

class BoneFrameProxy(
    val context: Context,
    val frameRecyclerView: RecyclerView,
    val boneFrameListener: BoneFrameListener
) {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        var VIEW_TYPE_BONE_ACTION_FRAME = 1
            private set
        var VIEW_TYPE_BONE_ACTION_FRAME_ADD = 2
            private set
    }

    private val boneFrameList = mutableListOf<BoneFrame>()
    private val extraFrameList = mutableListOf<BoneFrame>()
    /**
     * The code calls notifyDataChanged on this after each structural change to either backing
     * list, before the adapter is notified.
     */
    private val virtualMergeList: VirtualMergeList<BoneFrame> =
        VirtualMergeList(listOf(boneFrameList, extraFrameList))
    /**
     * Holds a BoneFrame.index value, not an adapter position; -1 means no selection.
     */
    var currentFrameIndex = -1

    private val boneFrameVHWorker = object : BoneFrameVHWorker {

        override fun isSelect(boneFrame: BoneFrame): Boolean {
            return currentFrameIndex == boneFrame.index
        }

        override fun changeSelect(boneFrame: BoneFrame) {
            execSelectFrame(boneFrame)
        }

        override fun createNew() {
            addOneFrame()
        }
    }

    /**
     * addIndex equals the current size, so ensureBoneFrame appends exactly one frame. The order is
     * append, report it to the host, then select it, which fires onSelectFrame with the new frame.
     */
    private fun addOneFrame() {
        if (boneFrameListener.canAddFrame()) {
            val addIndex = boneFrameList.size
            val boneFrame = ensureBoneFrame(addIndex)
            boneFrameListener.onAddFrame(boneFrame)
            getAndSelectBoneFrame(boneFrame.index)
            // Posted so the scroll runs after the pending adapter update, targeting the last row
            // of the merged list.
            frameRecyclerView.post {
                frameRecyclerView.scrollToPosition(virtualMergeList.mergeList.size - 1)
            }
        } else {
            ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.frame_limit))
        }
    }

    private val adapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<BoneFrame>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BasicsTypedViewHolder<BoneFrame> {
            return if (viewType == VIEW_TYPE_BONE_ACTION_FRAME_ADD) {
                BoneActionFillViewHolder(
                    LayoutInflater.from(parent.context),
                    boneFrameVHWorker,
                )
            } else {
                BoneActionViewHolder(
                    LayoutInflater.from(parent.context),
                    boneFrameVHWorker,
                )
            }
        }

        override fun getItemCount(): Int {
            return virtualMergeList.mergeList.size
        }

        override fun getItemViewType(position: Int): Int {
            val data = virtualMergeList.mergeList[position]
            // Type comes from the state ordinal; any value other than ADD draws a normal frame
            // cell. The !! throws if the merged list yields null here.
            return if (data!!.state == BoneFrameState.ADD.ordinal) {
                VIEW_TYPE_BONE_ACTION_FRAME_ADD
            } else {
                VIEW_TYPE_BONE_ACTION_FRAME
            }
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<BoneFrame>, position: Int) {
            holder.drawData(virtualMergeList.mergeList[position]!!)
        }
    }

    init {
        frameRecyclerView.adapter = adapter
        frameRecyclerView.addItemDecoration(HorizontalItemDecoration(0, 12))
        frameRecyclerView.layoutManager =
            object : LinearLayoutManager(frameRecyclerView.context, HORIZONTAL, false) {
                // Default item params get MATCH_PARENT height so each cell fills the strip's
                // height.
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    val lp = super.generateDefaultLayoutParams()
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    return lp
                }
            }
    }

    fun getCurrentFrameOrNull(): BoneFrame? {
        // Range-checked so -1 or a stale index past the list end gives null instead of throwing.
        if (currentFrameIndex >= 0 && currentFrameIndex < boneFrameList.size) {
            return boneFrameList[currentFrameIndex]
        }
        return null
    }

    fun getDataFrameSize(): Int {
        return boneFrameList.size
    }

    /**
     * Replaces both lists, then selects selectIndex. That index must be non-negative, and one past
     * the data pads the list with new frames.
     */
    fun reloadData(boneFrameList: List<BoneFrame>, extraList: List<BoneFrame>, selectIndex: Int) {
        if (virtualMergeList.mergeList.isNotEmpty()) {
            frameRecyclerView.scrollToPosition(0)
        }
        this.boneFrameList.clear()
        this.boneFrameList.addAll(boneFrameList)
        extraFrameList.clear()
        extraFrameList.addAll(extraList)
        virtualMergeList.notifyDataChanged()
        adapter.notifyDataSetChanged()

        getAndSelectBoneFrame(selectIndex)
    }

    /**
     * Pads boneFrameList up to index with HAVE_DATA frames. Example: size 3 and index 5 add frames
     * 3, 4 and 5 and return frame 5. A negative index skips padding and throws on the lookup.
     */
    private fun ensureBoneFrame(index: Int): BoneFrame {
        if (index >= boneFrameList.size) {
            // 填充
            val curSize = boneFrameList.size
            for (i in curSize..index) {
                val newData = BoneFrame(i, BoneFrameState.HAVE_DATA.ordinal)
                boneFrameList.add(newData)
            }
            virtualMergeList.notifyDataChanged()
        }
        return boneFrameList[index]
    }

    /**
     * Only the state changes, so no merged-list refresh is needed, just a redraw.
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

    private fun execSelectFrame(boneFrame: BoneFrame) {
        // The previous index is read before overwriting it so the listener receives both frames.
        // With -1, getOrNull gives null.
        val fromIndex = currentFrameIndex
        currentFrameIndex = boneFrame.index
        adapter.notifyDataSetChanged()

        boneFrameListener.onSelectFrame(
            virtualMergeList.mergeList.getOrNull(fromIndex), boneFrame
        )
    }

    /**
     * Only the data frames are emptied; extraFrameList is left as it is.
     */
    fun clear() {
        currentFrameIndex = -1
        boneFrameList.clear()
        virtualMergeList.notifyDataChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * Uses the frame's index field as the adapter position.
     */
    fun moveViewToBoneFrame(it: BoneFrame) {
        frameRecyclerView.scrollToPosition(it.index)
    }
}
