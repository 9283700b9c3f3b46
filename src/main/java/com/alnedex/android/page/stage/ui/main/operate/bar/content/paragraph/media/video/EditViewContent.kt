/*
 * Binds two BubbleSeekBars in the root view, one for size entries and one for rational entries,
 * and turns each list of named entries into discrete snapping steps labelled with those names.
 * Each setter replaces its backing list, rebuilds its bar's config and sets a progress listener
 * that reports user drags to the SeekBarValueChangeListener as kind, step index and this instance.
 * The reported index matches positions in sizeList or rationalList, so a setter must run before
 * its bar is dragged.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.media.video

import android.view.View
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoRationalInfo
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoSizeInfo
import com.xw.repo.BubbleSeekBar
import org.slf4j.LoggerFactory

class EditViewContent(rootView: View, private val valueChangeListener: SeekBarValueChangeListener) {
    companion object {
        private val logger = LoggerFactory.getLogger(EditViewContent::class.java)
    }

    var sizeSeekBar: BubbleSeekBar = rootView.findViewById(R.id.size_seek_bar)
    var rationalSeekBar: BubbleSeekBar = rootView.findViewById(R.id.rational_seek_bar)

    /**
     * Kept so a listener given only an index can look up the chosen entry; each setter clears and
     * refills its list.
     */
    var sizeList = mutableListOf<StageVideoSizeInfo>()
    var rationalList = mutableListOf<StageVideoRationalInfo>()

    fun setSizeValues(valueList: List<StageVideoSizeInfo>, selectValue: String) {
        sizeList.clear()
        sizeList.addAll(valueList)
        // Labels stay in list order, so step i is both the bar position and the index into
        // sizeList.
        val list = sizeList.map {
            it.name
        }.toMutableList()
        // A range of 0 to size-1 with size-1 sections gives one step per entry; three entries give
        // max 2 and marks at 0, 1 and 2. If selectValue matches no name, indexOf passes -1 as
        // progress.
        sizeSeekBar.configBuilder.sectionCount(list.size - 1)
            .max((list.size - 1).toFloat())
            .min(0f)
            .progress(list.indexOf(selectValue))
            .seekStepSection()
            .showSectionText()
            .sectionTextPosition(BubbleSeekBar.TextPosition.BELOW_SECTION_MARK)
            .hideBubble()
            .build()

        // Replaces the bar's numeric section labels with the entry names, keyed by step index.
        sizeSeekBar.setCustomSectionTextArray { _, array ->
            array.clear()
            list.forEachIndexed { index, s ->
                array.put(index, s)
            }
            return@setCustomSectionTextArray array
        }

        sizeSeekBar.onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Only drags by the user are reported; progress changes made in code are not.
                if (fromUser) {
                    valueChangeListener.onValueChange(SeekBarWhat.SIZE, progress, this@EditViewContent)
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
            }

            // Only logs the final value; the change was already reported in onProgressChanged.
            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                logger.info("getProgressOnFinally progress:"+progress+", progressFloat:"+progressFloat)
            }
        }
    }

    fun setRationalValues(valueList: List<StageVideoRationalInfo>, selectValue: String) {
        rationalList.clear()
        rationalList.addAll(valueList)
        // Same mapping as the size bar: step i is the index into rationalList.
        val list = rationalList.map {
            it.name
        }.toMutableList()
        // Same step layout as the size bar, one step per rational entry.
        rationalSeekBar.configBuilder.sectionCount(list.size - 1)
            .max((list.size - 1).toFloat())
            .min(0f)
            .progress(list.indexOf(selectValue))
            .seekStepSection()
            .showSectionText()
            .sectionTextPosition(BubbleSeekBar.TextPosition.BELOW_SECTION_MARK)
            .hideBubble()
            .build()

        rationalSeekBar.setCustomSectionTextArray { _, array ->
            array.clear()
            list.forEachIndexed { index, s ->
                array.put(index, s)
            }
            return@setCustomSectionTextArray array
        }

        rationalSeekBar.onProgressChangedListener = object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Logs every change, including ones made in code, before the user check.
                logger.info("getProgressOnFinally progress:"+progress+", progressFloat:"+progressFloat)
                if (fromUser) {
                    // Reports the step index, which the receiver resolves through rationalList.
                    valueChangeListener.onValueChange(SeekBarWhat.RATIONAL, progress, this@EditViewContent)
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        }
    }
}
