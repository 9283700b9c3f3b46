/*
 * Mirrors the gif, image, "huo_chai_ren" and text elements of a BoardSurfaceView as rows of a
 * RecyclerView, and writes row edits back to the board. Callers pass the paragraph manager, event
 * handler and board through attach, then call onVisibilityChanged(VISIBLE). That call rebuilds the
 * row list, fixes each element's times, marks the board's selected element and orders rows by
 * descending board index. Row holders call back through the StageElementSetter methods to reorder
 * layers, change selection and edit times. onTimeRangeChanging checks each edit against a
 * one-second minimum, animation length and role audio span, and caps it at getMaxTime.
 * selectElementFromBoard and deleteElementFromBoard copy board-side changes into the rows.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time.proxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.bean.StageElementWrapper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.paragraph.ParagraphTimeSetter
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.alnedex.android.play.stage.core.util.HuoChaiRenTimeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class RecyclerViewProxy(private val recyclerView: RecyclerView, private val paragraphTimeSetter: ParagraphTimeSetter) :
    StageElementSetter {

    /**
     * Stays null until attach, so a rebuild before attach leaves the list empty and board calls do
     * nothing.
     */
    private var mBoardSurfaceView: BoardSurfaceView? = null
    private var mStageEventHandler: StageEventHandler? = null
    private var mStageParagraphManager: StageParagraphManager? = null

    /**
     * Backing list of the adapter; each wrapper's index holds its element's child index on the
     * board, and moveUp keeps the two in step.
     */
    private val mElementList = mutableListOf<StageElementWrapper>()
    private val mViewAdapter by lazy {
        object : RecyclerView.Adapter<StageElementSetTimeViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageElementSetTimeViewHolder {
                // The holder gets this proxy as its StageElementSetter, so row edits come back
                // into the methods below.
                return StageElementSetTimeViewHolder(LayoutInflater.from(parent.context), this@RecyclerViewProxy)
            }

            override fun getItemCount(): Int {
                return mElementList.size
            }

            override fun onBindViewHolder(holderSetTime: StageElementSetTimeViewHolder, position: Int) {
                // The position is passed so the holder can report its row, for example to
                // moveUp(index).
                holderSetTime.drawData(mElementList[position], position)
            }

        }
    }

    init {
        recyclerView.adapter = mViewAdapter
    }

    fun attach(
        stageParagraphManager: StageParagraphManager,
        stageEventHandler: StageEventHandler, boardSurfaceView: BoardSurfaceView
    ) {
        this.mStageParagraphManager = stageParagraphManager
        this.mStageEventHandler = stageEventHandler
        this.mBoardSurfaceView = boardSurfaceView
    }

    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Clearing first keeps repeated showings from duplicating rows; if the board is not
            // attached yet, the notify below shows an empty list.
            mElementList.clear()
            mBoardSurfaceView?.apply {
                val queryChildWithIndex = controller().queryChildWithIndex {
                    logger.info("===onVisibilityChanged it.layerLevel :${it.layerLevel} it.name:${it.name}")
                    // Only elements with layerLevel zero or above and one of these four names get
                    // a row.
                    it.layerLevel >= 0 && (it.name == GifElement.ELEMENT_NAME
                            || it.name == ImageElement.ELEMENT_NAME
                            || it.name == "huo_chai_ren"
                            || it.name == TextElement.ELEMENT_NAME)
                }
                queryChildWithIndex.forEach {
                    val elementWrapper = StageElementWrapper(it.index, it.element, false)
                    // Times are fixed before the wrapper is added, so rows never show negative
                    // times.
                    fixElementTime(elementWrapper)
                    mElementList.add(elementWrapper)
                }
                val selectElement = actionController().getSelectElement()
                // Every wrapper whose element equals the board's selected element is marked; the
                // rest keep the false set on creation.
                mElementList.forEach { elementWrapper ->
                    if (elementWrapper.element == selectElement) {
                        elementWrapper.selected = true
                    }
                }
                if (mElementList.size > 1) {
                    // Descending by board index: indices 0, 2, 1 become rows 2, 1, 0, so row 0
                    // holds the highest index.
                    mElementList.sortWith { first, second ->
                        second.index.compareTo(first.index)
                    }
                }
            }
            mViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Negative times become 0, and a "huo_chai_ren" element is synced through the handler before
     * the duration test. If duration() then reports zero or less, the end time becomes start plus
     * 1000, so start 2000 and end 0 gives 2000..3000.
     */
    private fun fixElementTime(elementWrapper: StageElementWrapper) {
        if (elementWrapper.element.startTime < 0) elementWrapper.element.startTime = 0
        if (elementWrapper.element.endTime < 0) elementWrapper.element.endTime = 0
        if (elementWrapper.element is HuoChaiRenElement) {
            mStageEventHandler?.syncParagraphTimeOnChangedElement(elementWrapper.element as HuoChaiRenElement)
        }
        if (elementWrapper.element.duration() <= 0) {
            elementWrapper.element.endTime = elementWrapper.element.startTime + 1000
        }
    }

    /**
     * Row 0 has no row above it, so it is ignored. With rows [A idx3, B idx5], moveUp(1) exchanges
     * board children 3 and 5. A takes index 5 and B takes index 3, and the rows become [A, B],
     * which keeps the descending order.
     */
    override fun moveUp(index: Int) {
        if (index >= 1) {
            val elementWrapper = mElementList[index]
            val elementWrapperUp = mElementList[index - 1]
            mBoardSurfaceView?.controller()?.exchangeChild(elementWrapper.index, elementWrapperUp.index)
            val oldElementIndex = elementWrapper.index
            elementWrapper.index = elementWrapperUp.index
            elementWrapperUp.index = oldElementIndex
            mElementList[index] = elementWrapperUp
            mElementList[index - 1] = elementWrapper
            mViewAdapter.notifyDataSetChanged()
            mBoardSurfaceView?.controller()?.refreshDraw()
        }
    }

    /**
     * Calls are serialized on this proxy; the element is only changed when every check passes.
     */
    @Synchronized
    override fun onTimeRangeChanging(element: StageElement, startTime: Int, endTime: Int) {
        var needRefreshSeekBar = false
        // A span under 1000 ms is refused, e.g. 2000..2900, and the rows are rebound so the
        // holders show the element's unchanged times.
        if (endTime - startTime < 1000) {
            ToastActor.tipDefault(recyclerView.context, recyclerView.context.resources.getString(R.string.time_set_one_second_limit))
            GlobalScope.launch(Dispatchers.Main) {
                mViewAdapter.notifyDataSetChanged()
            }
            return
        }
        if (element is HuoChaiRenElement) {
            // "huo_chai_ren" elements use the action-time check from HuoChaiRenTimeUtil in place
            // of checkAnimationTime, and both checks must pass.
            val checkActionTime = HuoChaiRenTimeUtil.testFixDurationTime(startTime.toFloat(), endTime.toFloat(), element)
            val checkAudioTime = checkAudioElementTime(element, startTime, endTime)
            logger.info("checkAudioElementTime checkActionTime:$checkActionTime checkAudioTime:$checkAudioTime")
            if (checkActionTime && checkAudioTime) {
                element.startTime = startTime
                element.endTime = endTime
                // The cap applies after the one-second check, so 59500..61000 passes and is stored
                // as 59500..60000.
                if (element.startTime >= getMaxTime()) {
                    element.startTime = getMaxTime()
                }
                if (element.endTime >= getMaxTime()) {
                    element.endTime = getMaxTime()
                }
            } else {
                // The action check passed, so the audio check refused the edit.
                if (checkActionTime) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastActor.tipDefault(recyclerView.context, recyclerView.context.resources.getString(R.string.audio_element_time_can_not_decrease_tip))
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastActor.tipDefault(recyclerView.context, recyclerView.context.resources.getString(R.string.bone_element_time_can_not_decrease_tip))
                    }
                }
                // Rebinding after a refusal redraws the rows from the element's kept times.
                needRefreshSeekBar = true
            }
        } else {
            // The animation check runs first, so a range that fails both shows only the
            // bone-element tip.
            if (checkAnimationTime(element, startTime, endTime)) {
                if (checkAudioElementTime(element, startTime, endTime)) {
                    element.startTime = startTime
                    element.endTime = endTime
                    if (element.startTime >= getMaxTime()) {
                        element.startTime = getMaxTime()
                    }
                    if (element.endTime >= getMaxTime()) {
                        element.endTime = getMaxTime()
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastActor.tipDefault(recyclerView.context, recyclerView.context.resources.getString(R.string.audio_element_time_can_not_decrease_tip))
                    }
                    needRefreshSeekBar = true
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipDefault(recyclerView.context, recyclerView.context.resources.getString(R.string.bone_element_time_can_not_decrease_tip))
                }
                needRefreshSeekBar = true
            }
        }
        if (needRefreshSeekBar) {
            GlobalScope.launch(Dispatchers.Main) {
                mViewAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun checkAudioElementTime(element: StageElement, startTime: Int, endTime: Int): Boolean {
        logger.info("checkAudioElementTime startTime:$startTime endTime:$endTime")
        // The element must keep covering the whole time range of its role's audio
        mStageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.findRoleAudioTimeLimit(element.roleId)?.let {
            logger.info("checkAudioElementTime it:$it it.maxEndTime:${it.maxEndTime} it.minStartTime:${it.minStartTime}")
            // A limit only applies when maxEndTime is above 0. With audio at 2000..5000,
            // 1500..5200 passes, while 2500..5200 and 1500..4800 fail. Any null in the lookup
            // chain passes.
            if (it.maxEndTime > 0 && (startTime > it.minStartTime || endTime < it.maxEndTime)) {
                return false
            }
        }
        return true
    }

    private fun checkAnimationTime(element: StageElement, startTime: Int, endTime: Int): Boolean {
        if (element is IAnimationElement) {
            // Only animations with a time limit count. With a 3000 ms animation, 1000..3500 (2500
            // ms) is refused.
            element.requestAnimationHelper()?.takeIf {
                it.hasTimeLimit() && (endTime - startTime < it.computeAnimationDuration())
            }?.let {
                return false
            }
        }
        return true
    }

    override fun onTimeRangeChanged(element: StageElement) {
        // Errors from syncing are logged and swallowed; with no handler attached neither step
        // runs.
        try {
            mStageEventHandler?.apply {
                syncParagraphTimeOnChangedElement(element)
                // The current paragraph time is set from the end of the element just edited.
                paragraphTimeSetter.setCurrentParagraphTime(element.endTime.toLong())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.info("error maxBy {}", e.message)
        }
    }

    override fun getMaxTime(): Int {
        // Fixed cap of 60000 ms, one minute, used as the upper clamp in onTimeRangeChanging.
        return 60 * 1000
    }

    /**
     * A null element leaves the rows untouched. Otherwise only equal elements stay selected and
     * the list scrolls to the matching row.
     */
    fun selectElementFromBoard(element: StageElement?) {
        logger.info("selectElementFromBoard element:$element")
        element?.apply {
            mElementList.forEach {
                it.selected = it.element == element
                if (it.selected) {
                    recyclerView.smoothScrollToPosition(mElementList.indexOf(it))
                }
            }
            mViewAdapter.notifyDataSetChanged()
        }
    }

    override fun onChangeSelect(wrapper: StageElementWrapper) {
        // Only the board's selection changes here, by board index; the rows are marked later
        // through selectElementFromBoard.
        mBoardSurfaceView?.actionController()?.changeSelectByIndex(wrapper.index)
        logger.info("element rect: [${wrapper.element.left},${wrapper.element.top}],[${wrapper.element.displayWidth},${wrapper.element.displayHeight}]")
    }

    /**
     * Only the first matching row is removed. The return right after removeAt stops the iteration,
     * because continuing over the changed list would throw ConcurrentModificationException.
     */
    fun deleteElementFromBoard(element: StageElement?) {
        element?.apply {
            mElementList.forEachIndexed { index, elementWrapper ->
                if (elementWrapper.element == element) {
                    mElementList.removeAt(index)
                    mViewAdapter.notifyItemRemoved(index)
                    return
                }
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(RecyclerViewProxy::class.java)
    }
}
