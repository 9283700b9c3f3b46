/*
 * Keeps the element list behind the timing RecyclerView and handles each row's actions as the
 * StageElementSetter. When the view becomes visible, it queries the board's children, keeps the
 * matching ones, marks the board's selected element and sorts by board index, highest first. Row
 * callbacks write back to the board (child exchange, selection by index), to the element's times
 * and to matching audio elements. Each change then rebinds every row.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.proxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.bean.StageElementWrapper
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RecyclerViewProxy(private val recyclerView: RecyclerView) :
    StageElementSetter {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RecyclerViewProxy::class.java)
    }

    private var mBoardSurfaceView: BoardSurfaceView? = null

    private var mStageParagraphManager: StageParagraphManager? = null

    /**
     * Row order is the display order. Each wrapper's index is its element's child index on the
     * board, not its position in this list.
     */
    private val mElementList: MutableList<StageElementWrapper> = mutableListOf()

    private val mViewAdapter = object : RecyclerView.Adapter<StageElementViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageElementViewHolder {
            return StageElementViewHolder(LayoutInflater.from(parent.context), this@RecyclerViewProxy)
        }

        override fun getItemCount(): Int {
            return mElementList.size
        }

        override fun onBindViewHolder(holder: StageElementViewHolder, position: Int) {
            holder.drawData(mElementList[position], position)
        }
    }

    init {
        recyclerView.adapter = mViewAdapter
    }

    fun attach(stageParagraphManager: StageParagraphManager, boardSurfaceView: BoardSurfaceView) {
        this.mStageParagraphManager = stageParagraphManager
        this.mBoardSurfaceView = boardSurfaceView
    }

    /**
     * Only VISIBLE triggers a rebuild. If no board view is attached, the list is cleared and stays
     * empty.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            mElementList.clear()
            mBoardSurfaceView?.apply {
                // Only visible gif, image and stick-figure elements are listed
                this.controller().queryChildWithIndex {
                    logger.info("===onVisibilityChanged it.layerLevel :${it.layerLevel} it.name:${it.name}")
                    it.layerLevel >= 0 && (it.name == GifElement.ELEMENT_NAME || it.name == ImageElement.ELEMENT_NAME || it.name == "huo_chai_ren")
                }.forEach {
                    mElementList.add(StageElementWrapper(it.index, it.element, false))
                }
                // The selected element is compared with == against each row. If nothing matches,
                // no row is marked.
                this.actionController().getSelectElement().let { selectE ->
                    mElementList.forEach {
                        if (it.element == selectE) {
                            it.selected = true
                        }
                    }
                }
                if (mElementList.size > 1) {
                    // Highest board index first. For example, board indices 2, 5 and 3 give rows
                    // 5, 3, 2.
                    mElementList.sortByDescending { e -> e.index }
                }
            }
            mViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Position 0 is ignored. The board children are exchanged first, then the two wrappers trade
     * index values so each still names its element's new board slot. Finally the rows swap.
     * Example: rows [A:5, B:3] with moveUp(1) become [B:5, A:3], so the list stays in descending
     * order.
     */
    override fun moveUp(index: Int) {
        if (index >= 1) {
            val wrapper = mElementList[index]
            val wrapperBefore = mElementList[index - 1]
            mBoardSurfaceView?.controller()?.exchangeChild(wrapper.index, wrapperBefore.index)
            val wrapperIndex = wrapper.index
            wrapper.index = wrapperBefore.index
            wrapperBefore.index = wrapperIndex
            mElementList[index] = wrapperBefore
            mElementList[index - 1] = wrapper
            mViewAdapter.notifyDataSetChanged()
            mBoardSurfaceView?.controller()?.refreshDraw()
        }
    }

    override fun getMaxTime(): Int {
        // The paragraph duration times 1000, or 0 when there is no current paragraph. The row
        // holder divides by 1000 again to set the seek bar range.
        return (mStageParagraphManager?.getCurrentParagraph()?.duration?:0) * 1000
    }

    override fun onTimeRangeChanged(element: StageElement, startTime: Int, endTime: Int) {
        element.startTime = startTime
        element.endTime = endTime
        // Audio elements in the current paragraph that share the element's roleId get the same
        // range. If there is no paragraph or audio group, only the element is updated.
        val audioElements = mStageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList
        audioElements?.forEach {
            if (it.roleId == element.roleId) {
                it.startTime = startTime
                it.endTime = endTime
            }
        }
    }

    override fun onChangeSelect(wrapper: StageElementWrapper) {
        mBoardSurfaceView?.actionController()?.changeSelectByIndex(wrapper.index)
        // Every flag is cleared first, so at most one row is selected after this call.
        mElementList.forEach { it.selected = false }
        wrapper.selected = true
        mViewAdapter.notifyDataSetChanged()
    }

}
