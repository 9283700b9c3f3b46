/*
 * Shows the stage's paragraphs as a four-column grid of tiles and keeps a local display list and
 * selected index in step with StageParagraphManager. reloadParagraphList rebuilds the list from
 * the manager's paragraphs and can append a trailing ADD tile, which showAddItem and hideAddItem
 * also toggle. Tapping a tile selects, removes or adds a paragraph. A long-press drag reorders
 * tiles on screen and hands the net move to the manager when the gesture ends. changePlayProgress
 * throttles per-tile progress redraws. init must run before the grid shows anything, and the
 * adapter reads mParagraphShowList and mSelectIndex, which every one of these paths changes.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph

import android.app.Activity
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.RecycleItemTouchHelperCallback
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemNoTopNoRightDecoration
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.PreStageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.operate.ParagraphOperateUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.view.ParagraphViewHolder
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * mOnUserSelectListener is called on every tap of a PARAGRAPH tile. A false result on the tile
 * that is already selected opens the removal flow instead of selecting it again.
 */
class ParagraphListViewProxy(
    private val stageActivity: Activity,
    private val paragraphManager: StageParagraphManager,
    private val boardSurfaceView: BoardSurfaceView,
    private val workBench: StageWorkBench,
    private val mRootView: WeakReference<View>,
    private val mOnUserSelectListener: () -> Boolean,
) {
    companion object {
        private val logger = LoggerFactory.getLogger(ParagraphListViewProxy::class.java)
    }

    /**
     * Set by init and cleared by onDestroy. While it is null, the safe calls in init do nothing.
     */
    private var paragraphRecyclerView: RecyclerView? = null
    /**
     * Mirrors the manager's paragraphs in order and may end with a synthetic ADD entry that the
     * manager does not hold.
     */
    private val mParagraphShowList = mutableListOf<PreStageParagraph>()

    /**
     * Holds -1 when nothing is selected. Taps, drag ends and reloadParagraphList rewrite it.
     */
    private var mSelectIndex = -1

    private val mParagraphAdapter = object : RecyclerView.Adapter<ParagraphViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParagraphViewHolder {
            return ParagraphViewHolder(LayoutInflater.from(parent.context))
        }

        override fun getItemCount() = mParagraphShowList.size

        // Partial updates, such as the progress refresh that passes payload 1, only redraw the
        // tile. The click listener set by the full bind stays in place.
        override fun onBindViewHolder(
            holder: ParagraphViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                logger.info("onBindViewHolder position:${position} payloads is not empty!")
                val paragraph = mParagraphShowList[position] ?: return
                holder.drawDataWithIndex(paragraph, position, mSelectIndex)
            }
        }

        // The click listener captures this paragraph and position at bind time. After a reorder,
        // the full data-set refresh rebinds every tile so these captured values match the list
        // again.
        override fun onBindViewHolder(holder: ParagraphViewHolder, position: Int) {
            val paragraph = mParagraphShowList[position]
            holder.drawDataWithIndex(paragraph, position, mSelectIndex)

            logger.info("onBindViewHolder mSelectIndex:${mSelectIndex} position:${position}")
            holder.itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    if (paragraph.stageParagraph.type == StageParagraphType.PARAGRAPH) {
                        val onUserSelect = mOnUserSelectListener()
                        // Either the callback returned true or a different tile was tapped, so the
                        // code falls through to plain selection.
                        if (!onUserSelect && mSelectIndex == position) {
                            ParagraphOperateUtil.removeParagraphLongClick(
                                boardSurfaceView.context,
                                position,
                                mSelectIndex,
                                paragraphManager
                            )
                            return
                        }
                        logger.info("onBindViewHolder OnClickListener mSelectIndex:${mSelectIndex} position:${position}")

                        // The selection is stored both here and in the manager. The full refresh
                        // lets the previously highlighted tile redraw unselected.
                        mSelectIndex = position
                        paragraphManager.select(position)
                        notifyDataSetChanged()
                    } else if (paragraph.stageParagraph.type == StageParagraphType.ADD) {
                        // The ADD tile only acts when the activity implements
                        // IStageComponentOwner. Otherwise the tap is ignored.
                        val componentProvider = requireStageComponentProviderOrNull()
                        if (componentProvider != null) {
                            val paragraphManager = componentProvider.provideParagraphManager()
                            val initializer = componentProvider.provideDataWorker()
                            ParagraphOperateUtil.addParagraphClick(boardSurfaceView.context,
                                paragraphManager,
                                initializer.intentBoardSize,
                                {
                                    // Runs after a paragraph is added. Every paragraph must have
                                    // rootElement and audioElementGroup set, because the !!
                                    // operator throws NullPointerException on null.
                                    val stageList =
                                        paragraphManager.getParaList().map { para -> para.rootElement!! }
                                    val audioList =
                                        paragraphManager.getParaList()
                                            .map { para -> para.audioElementGroup!! }
                                    // History is saved off the main thread in GlobalScope. Any
                                    // failure is printed and otherwise swallowed.
                                    GlobalScope.launch {
                                        runCatching {
                                            initializer.historyWorker.saveHistoryIfNeed(
                                                stageList,
                                                audioList
                                            )
                                        }.onFailure { e -> e.printStackTrace() }
                                    }
                                })
                        }
                    }
                }
            })
        }

    }

    fun init() {
        paragraphRecyclerView = mRootView.get()?.findViewById(R.id.paragraph_recycler_view)

        paragraphRecyclerView?.layoutManager = GridLayoutManager(mRootView.get()?.context, 4) // 设置网格布局
        paragraphRecyclerView?.adapter = mParagraphAdapter

        paragraphRecyclerView?.addItemDecoration(SimpleItemNoTopNoRightDecoration(16, 16))

        // 创建 RecycleItemTouchHelperCallback 对象，并设置拖放和滑动回调
        val callback = RecycleItemTouchHelperCallback(object :
            RecycleItemTouchHelperCallback.OnItemTouchCallbackListener {
            // Drag state for one gesture: fp is the first fromPosition seen and tp the latest
            // target. ItemTouchHelper reports a drag as a series of steps, so only the start and
            // the end matter.
            var catchedFirstFrom = false
            var fp = 0 // from position
            var tp = 0 // target position

            override fun onSwiped(position: Int) {
            }

            // Only the views move here, and the data list stays untouched until clearView.
            // Dragging a tile from 1 to 3 fires onMove(1,2) and then onMove(2,3), which leaves
            // fp=1 and tp=3.
            override fun onMove(fromPosition: Int, targetPosition: Int): Boolean {
                if (!catchedFirstFrom) {
                    fp = fromPosition
                    catchedFirstFrom = true
                }
                tp = targetPosition

                mParagraphAdapter.notifyItemMoved(fromPosition, targetPosition)

                logger.info("onMove before mSelectIndex:$mSelectIndex fromPosition:$fromPosition targetPosition:$targetPosition")

                return true
            }

            // Out-of-range positions, the ADD tile and END_MASK tiles cannot start a drag.
            override fun currentPositionLongPressEnabled(position: Int): Boolean {
                return position >= 0 && position < mParagraphShowList.size && mParagraphShowList[position].stageParagraph.type != StageParagraphType.ADD && mParagraphShowList[position].stageParagraph.type != StageParagraphType.END_MASK
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            // Called when the gesture ends, even if nothing moved. In that case catchedFirstFrom
            // is still false and nothing happens. Otherwise the net move is replayed as adjacent
            // swaps: for fp=1 and tp=3, swap(1,2) and then swap(2,3) carry the item to 3 while
            // items 2 and 3 shift left by one.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                logger.info("clearView viewHolder:$viewHolder fromPosition:${fp}" + " targetPosition：${tp}")
                if (catchedFirstFrom) {

                    if (fp < tp) {
                        for (index in fp until tp) {
                            Collections.swap(mParagraphShowList, index, index + 1)
                        }
                    } else {
                        for (i in fp downTo tp + 1) {
                            Collections.swap(mParagraphShowList, i, i - 1)
                        }
                    }

                    mParagraphAdapter.notifyDataSetChanged()

                    // If the dragged item was selected, the selection follows it to tp. If a
                    // selected item lay between fp and tp, the selection shifts by one with it.
                    if (fp == mSelectIndex) {
                        // With fp=1 and tp=3, a selection at 2 becomes 1, and a selection at 0 or
                        // 4 stays unchanged.
                        mSelectIndex = tp
                    } else if (fp < tp && mSelectIndex > fp && mSelectIndex <= tp) {
                        mSelectIndex -= 1
                    } else if (fp > tp && mSelectIndex >= tp && mSelectIndex < fp) {
                        mSelectIndex += 1
                    }
                    logger.info("onMove after mSelectIndex:$mSelectIndex")

                    // Resetting the flag lets the next gesture record its own starting position.
                    catchedFirstFrom = false

                    // 在这里更新数据
                    paragraphManager.swapStageParagraph(fp, tp, mSelectIndex)


                }


            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ): Boolean {
                return false
            }

            override fun onMoved(
                recyclerView: RecyclerView?,
                viewHolder: RecyclerView.ViewHolder?,
                fromPos: Int,
                target: RecyclerView.ViewHolder?,
                targetPos: Int,
                x: Int,
                y: Int
            ) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

        })

        // 创建 ItemTouchHelper 对象，并设置 RecyclerView
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(paragraphRecyclerView)
    }

    /**
     * Each paragraph gets its preview bitmap from the board surface before it is wrapped. The
     * selection is found by comparing toString output, and it stays -1 when nothing matches.
     */
    fun reloadParagraphList(showList: List<StageParagraph>, currentParagraph: StageParagraph?) {
        mParagraphShowList.clear()

        var selectIndex = -1;
        for (i in showList.indices) {
            val item = showList[i]

            item.installPreviewBitmap(boardSurfaceView)
            val preStageParagraph = PreStageParagraph(item)

            mParagraphShowList.add(preStageParagraph)

            logger.info("reloadParagraphList i:${i} currentParagraph index:${currentParagraph?.index} item index:${item.index} item:$item currentParagraph:${currentParagraph}")
            // A null currentParagraph compares as the string "null". If several items print alike,
            // the last match wins.
            if (item.toString() == currentParagraph.toString()) {

                logger.info("reloadParagraphList i:${i} item:${item.toString()} currentParagraph:${currentParagraph.toString()} item hash:${item.hashCode()} currentParagraph hashcode:${currentParagraph?.hashCode() ?: 0}")
                selectIndex = i
            }
        }

        mSelectIndex = selectIndex
        logger.info("reloadParagraphList mSelectIndex:$mSelectIndex")

        // showList must not be empty, because reading index size - 1 of an empty list throws
        // IndexOutOfBoundsException.
        if (mParagraphShowList.get(mParagraphShowList.size - 1).stageParagraph.type != StageParagraphType.ADD) {
            mParagraphShowList.add(PreStageParagraph(StageParagraph(StageParagraphType.ADD)))
        }
        mParagraphAdapter.notifyDataSetChanged()
    }

    /**
     * With one entry or none, nothing is removed and no refresh happens, so a lone tile is never
     * hidden.
     */
    fun hideAddItem() {
        if (mParagraphShowList.size > 1) {
            if (mParagraphShowList.get(mParagraphShowList.size - 1).stageParagraph.type == StageParagraphType.ADD) {
                mParagraphShowList.removeAt(mParagraphShowList.size - 1)
            }
            mParagraphAdapter.notifyDataSetChanged()
        }
    }

    fun showAddItem() {
        // As in reloadParagraphList, the list must already hold at least one entry here.
        if (mParagraphShowList.get(mParagraphShowList.size - 1).stageParagraph.type != StageParagraphType.ADD) {
            mParagraphShowList.add(PreStageParagraph(StageParagraph(StageParagraphType.ADD)))
        }
        mParagraphAdapter.notifyDataSetChanged()
    }

    /**
     * Returns null when the activity does not implement IStageComponentOwner, which turns off the
     * ADD tile's action.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return stageActivity as? IStageComponentOwner
    }

    fun getSelectIndex(): Int {
        return mSelectIndex
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    /**
     * Returns the time stamp the caller should pass back as caculTimeParam next time. The tile's
     * percent is rewritten only once current is at least 1000 past that stamp. For example,
     * current=5200 with caculTimeParam=4100 updates the tile and returns 5200, while current=4600
     * changes nothing and returns 4100.
     */
    fun changePlayProgress(
        current: Int,
        all: Int,
        currentIdx: Int,
        currentIndexS: Int,
        indexDuration: Int,
        caculTimeParam: Int
    ): Int {
        logger.info("changePlayProgress mParagraphShowList.size:${mParagraphShowList.size}")
        // An empty list or a currentIdx past the end skips the update and keeps the old stamp.
        if (mParagraphShowList.size == 0 || currentIdx + 1 > mParagraphShowList.size) {
            return caculTimeParam
        }

        var caculTime = current

        // Gives the percentage of the current paragraph already played. For example, 30 of 120
        // gives 25.0. An indexDuration of 0 yields NaN or Infinity, which toInt turns into 0 or
        // Int.MAX_VALUE.
        var pc = currentIndexS * 1.0f / indexDuration.toFloat() * 1.0f * 100

        logger.info("changePlayProgress pc:${pc} current:${current} currentIndexS:${currentIndexS} indexDuration:${indexDuration} caculTimeParam:${caculTimeParam}")

        if (current - caculTimeParam >= 1000) {
            mParagraphShowList[currentIdx].percent = (pc).toInt()
            // The redraw is posted to the main dispatcher with payload 1, so only the payload bind
            // path runs.
            GlobalScope.launch(Dispatchers.Main) {
                mParagraphAdapter.notifyItemChanged(currentIdx, 1)

            }
        } else {
            caculTime = caculTimeParam
        }
        return caculTime
    }

    /**
     * Only the view reference is dropped. The adapter, the display list and the ItemTouchHelper
     * attachment made in init are left as they are.
     */
    fun onDestroy() {
        paragraphRecyclerView = null
    }

}
