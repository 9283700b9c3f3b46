/*
 * Keeps the bone animation's frames in boneFrameList, shows them in a horizontal RecyclerView and
 * highlights the one whose index equals currentFrameIndex. A frame is selected by tapping it or by
 * getAndSelectBoneFrame; either way the adapter rebinds and boneFrameListener.onChooseFrame
 * receives the frame. The add button, initData and reloadData grow or replace the list,
 * onFrameSave marks a frame as holding data, and the play button is enabled only after canPlay()
 * finds no EMPTY frame. attachTo and detach are passed straight to BoneBendController.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.item.decoration.HorizontalItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.viewholder.BoneFrameSelectDetector
import com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.viewholder.BoneFrameViewHolder
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

/**
 * @Description: 骨骼动画帧列表
 */
class BoneFrameProxy(val rootView: View, val boneFrameListener: BoneFrameListener) :
    BoneFrameSelectDetector {

    /**
     * Frames made by ensureBoneFrame get an index equal to their list position; frames passed to
     * reloadData keep whatever index the caller gave them.
     */
    internal val boneFrameList: MutableList<BoneFrame> = mutableListOf()

    private val frameRecyclerView: RecyclerView = rootView.findViewById(R.id.frame_list_recycler_view)

    private val boneBendController = BoneBendController(rootView, boneFrameListener)

    /**
     * -1 means nothing is selected, because ensureBoneFrame never creates a negative index.
     */
    @JvmField
    internal var currentFrameIndex: Int = -1

    private val adapter: RecyclerView.Adapter<BoneFrameViewHolder> =
        object : RecyclerView.Adapter<BoneFrameViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoneFrameViewHolder {
                return BoneFrameViewHolder(LayoutInflater.from(parent.context), this@BoneFrameProxy)
            }

            override fun getItemCount(): Int {
                return boneFrameList.size
            }

            override fun onBindViewHolder(holder: BoneFrameViewHolder, position: Int) {
                val boneFrame = boneFrameList[position]
                holder.drawData(boneFrame)

                // The whole list is rebound so both the old and the new highlight redraw; unlike
                // execSelectFrame, a tap does not scroll.
                holder.itemView.setOnClickListener {
                    currentFrameIndex = boneFrame.index
                    notifyDataSetChanged()
                    boneFrameListener.onChooseFrame(boneFrame)
                }
            }
        }

    //region 初始化
    init {
        val playBtn = rootView.findViewById<Button>(R.id.play_btn)
        playBtn.isEnabled = false
        frameRecyclerView.adapter = adapter
        frameRecyclerView.addItemDecoration(HorizontalItemDecoration(0, 12))
        // The default layout params are overridden so every frame item fills the list's height.
        frameRecyclerView.layoutManager = object : LinearLayoutManager(frameRecyclerView.context, HORIZONTAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                val attr = super.generateDefaultLayoutParams()
                attr.height = RecyclerView.LayoutParams.MATCH_PARENT
                return attr
            }
        }

        val addFrameBtn = rootView.findViewById<ImageButton>(R.id.add_frame_btn)
        addFrameBtn.setOnClickListener {
            // The listener decides the frame limit; if it refuses, a toast is shown and nothing
            // changes.
            if (!boneFrameListener.canAddFrame()) {
                ToastActor.tipDefault(it.context, "动画帧数已达镜头上限")
                return@setOnClickListener
            }
            // Passing the current size appends exactly one EMPTY frame, e.g. size 2 gives a new
            // frame with index 2, so canPlay() is then false and play is disabled.
            val boneFrame = ensureBoneFrame(boneFrameList.size)
            rootView.findViewById<Button>(R.id.play_btn).isEnabled = canPlay()
            boneFrameListener.onAddFrame(boneFrame)
            // Runs after onAddFrame, so the listener learns about the new frame before it is
            // chosen.
            getAndSelectBoneFrame(boneFrame.index)
        }
    }
    //endregion

    @Synchronized
    fun reloadData(boneFrameList: List<BoneFrame>) {
        this.boneFrameList.clear()
        this.boneFrameList.addAll(boneFrameList)
        adapter.notifyDataSetChanged()

        // This only ever enables the button; when canPlay() is false the button keeps its previous
        // state.
        if (canPlay()) {
            rootView.findViewById<Button>(R.id.play_btn).isEnabled = true
        }
    }

    @Synchronized
    fun initData() {
        boneFrameList.clear()
        // ensureBoneFrame already appends the missing frames to the list
        ensureBoneFrame(0)
        // Leaves two EMPTY frames, 0 and 1, with frame 0 selected.
        ensureBoneFrame(1)
        adapter.notifyDataSetChanged()
        getAndSelectBoneFrame(0)
        val playBtn = rootView.findViewById<Button>(R.id.play_btn)
        playBtn.isEnabled = false
    }

    @Synchronized
    private fun ensureBoneFrame(index: Int): BoneFrame {
        // This fills any gap, e.g. size 1 and index 3 appends frames 1, 2 and 3, all EMPTY. A
        // negative index skips the loop and makes the get below throw.
        if (index >= boneFrameList.size) {
            for (idx in boneFrameList.size..index) {
                boneFrameList.add(BoneFrame(idx, BoneFrameState.EMPTY.ordinal))
            }
        }
        return boneFrameList[index]
    }

    fun onFrameSave(boneFrame: BoneFrame) {
        // The state is stored as the enum's ordinal, not as the enum itself.
        boneFrame.state = BoneFrameState.HAVE_DATA.ordinal
        adapter.notifyDataSetChanged()

        if (canPlay()) {
            rootView.findViewById<Button>(R.id.play_btn).isEnabled = true
        }
    }

    @Synchronized
    fun canPlay(): Boolean {
        // An empty list also counts as playable.
        val emptyFrames = boneFrameList.filter { it.state == BoneFrameState.EMPTY.ordinal }.toList()
        return emptyFrames.isEmpty()
    }


    fun getAndSelectBoneFrame(index: Int): BoneFrame {
        val boneFrame = ensureBoneFrame(index)
        execSelectFrame(boneFrame)
        return boneFrame
    }

    fun getFrameSize(): Int {
        return boneFrameList.size
    }

    private fun execSelectFrame(boneFrame: BoneFrame) {
        currentFrameIndex = boneFrame.index
        adapter.notifyDataSetChanged()
        frameRecyclerView.postDelayed(
            {
                // currentFrameIndex is read when the 120 ms delay ends, so a later selection made
                // within that time wins.
                frameRecyclerView.scrollToPosition(currentFrameIndex)
            }, 120
        )
        boneFrameListener.onChooseFrame(boneFrame)
    }

    @Synchronized
    fun clear() {
        boneFrameList.clear()
        adapter.notifyDataSetChanged()
        // currentFrameIndex is not reset here.
        rootView.findViewById<Button>(R.id.play_btn).isEnabled = false
    }

    override fun isSelected(boneFrame: BoneFrame): Boolean {
        return boneFrame.index == currentFrameIndex
    }

    fun attachTo(huochairen: HuoChaiRenElement) {
        boneBendController.attachTo(huochairen)
    }

    fun detach() {
        boneBendController.detach()
    }

}
