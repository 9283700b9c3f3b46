/*
 * Keeps the current paragraph's timing in step with its elements. syncTimeFromElementToParagraph
 * queues work on the root element's action thread, takes the longest element time, and hands it to
 * setParagraphTime. That method aligns the value to whole seconds, stores seconds on both the
 * PlayParagraph and StageParagraph and milliseconds on the root and background end times, then
 * recomputes the group effect and background movement parameters. adjustChangedElementTime aligns
 * one edited element to whole seconds and copies its times onto narration audio sharing its role
 * id. All paragraph state is read from the StageParagraphManager passed in.
 */
package com.alnedex.android.page.stage.paragraph.time

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.helper.GroupEffectElementParamUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute.MovementElementComputeUtil
import com.alnedex.android.page.stage.ui.util.stage.ElementTimeUtil
import com.alnedex.android.page.stage.ui.util.stage.ParagraphTimeUtil
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectAction
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectItemActionUtil
import com.alnedex.android.play.stage.core.element.groun.effect.GroupEffectElement
import com.callevex.android.inner.EffectType as GroupScaleEffectType
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.util.HuoChaiRenTimeUtil
import org.slf4j.LoggerFactory

/**
 * 舞台段落时间
 *
 * @property stageParagraphManager
 *
 */
class StageParagraphTimeManager(
    private val stageParagraphManager: StageParagraphManager
) {

    companion object {
        private val logger = LoggerFactory.getLogger(StageParagraphTimeManager::class.java)
    }

    /**
     * 设置舞台的时长
     * 从元素、元素组动作中读取，更新当前选中段落
     *
     */
    fun syncTimeFromElementToParagraph() {
        // With no current paragraph nothing is queued and no time changes.
        val stageParagraph = stageParagraphManager.getCurrentParagraph()
        stageParagraph?.let {
            it.rootElement.postAction(Runnable {
                //在元素操作线程中更新段落
                val takeMaxTime = ParagraphTimeUtil.takeMaxTime(it.rootElement)
                // setParagraphTime looks up the current paragraph again when the runnable runs
                // instead of using the paragraph captured here.
                setParagraphTime(takeMaxTime)
            })
        }
    }

    /**
     * Mutates changedElement in place, so callers see the aligned times afterwards; only audio in
     * currentParagraph is updated, not other elements.
     */
    fun adjustChangedElementTime(changedElement: StageElement, currentParagraph: StageParagraph) {



        if (changedElement is HuoChaiRenElement) {
            // Runs before alignment so the whole-second rounding below applies to the fixed
            // duration.
            HuoChaiRenTimeUtil.fixDurationTime(changedElement)
        }

        //将修改过的元素的时间，调整为 “整秒”时间
        fixElementTimeToFullSecond(changedElement)

        logger.info("adjustChangedElementTime start:${changedElement.startTime} end:${changedElement.endTime}")

        //音频元素跟随旁白时间
        currentParagraph.audioElementGroup?.let {
            //旁白音频
            val audioElementList = it.audioElementList
            audioElementList.forEach {
                // Every narration clip with a matching role id gets the same start and end, so
                // several clips of one role end up overlapping exactly.
                if (it.roleId == changedElement.roleId) {//通过角色id找到对应角色的旁白音频
                    it.startTime = changedElement.startTime
                    it.endTime = changedElement.endTime
                }
            }

            //音效 audio
            val soundEffectElementList = it.soundEffectElementList
            soundEffectElementList.forEach {
                if (it.roleId == changedElement.roleId) {
                }
            }
        }
    }

    /**
     * 修复元素时间到完整的秒
     * @param changedElement
     */
    private fun fixElementTimeToFullSecond(changedElement: StageElement) {
        // Times already on a 1000 ms boundary, such as 3000, are left untouched; only values like
        // 3250 go through alignTime.
        if (changedElement.startTime % 1000 != 0) {
            changedElement.startTime = ElementTimeUtil.alignTime(changedElement.startTime)
        }

        if (changedElement.endTime % 1000 != 0) {
            changedElement.endTime = ElementTimeUtil.alignTime(changedElement.endTime)
        }
    }

    /**
     * 设置段落时间
     *
     * @param duration
     */
    private fun setParagraphTime(duration: Long) {
        logger.info("setParagraphTime duration:$duration ")
        val selectedPlayParagraph: PlayParagraph? = stageParagraphManager.getCurrentPlayParagraph()
        val selectedStageParagraph: StageParagraph? = stageParagraphManager.getCurrentParagraph()

        // The Long duration is narrowed to Int before alignment, and the result stays in
        // milliseconds until divided below.
        val alignTime = ElementTimeUtil.alignTime(duration.toInt())//调整为整秒的时长
        // If either paragraph object is missing, no duration, end time or effect is changed.
        if (selectedPlayParagraph != null && selectedStageParagraph != null) {
            // Integer division: an aligned 5000 ms is saved as 5, so the stored duration is whole
            // seconds only.
            selectedPlayParagraph.duration = alignTime / 1000//持久存储为秒

            selectedStageParagraph.duration = alignTime / 1000//持久存储为秒
            // The root end time stays in milliseconds, unlike the duration fields above.
            selectedStageParagraph.rootElement.endTime = alignTime

            //背景元素的结束时间跟随段落时长
            val backgroundElement = selectedStageParagraph.rootElement.queryBackgroundElement()
            backgroundElement?.let {
                it.endTime = alignTime
            }

            //动画跟随段落时长一起变化
            computeDurationRelatedElement(selectedStageParagraph.rootElement)

        }
    }

    /**
     * 计算与段落时长关联的元素
     *
     * @param rootElement
     */
    private fun computeDurationRelatedElement(rootElement: StageElementGroup) {
        //更新元素组特效
        val queryEffectElement = rootElement.queryEffectElement()
        (queryEffectElement as? GroupEffectElement)?.let {
            // Effect types other than ZOOM_UP and ZOOM_DOWN fall back to the NONE action, so
            // unknown types are treated as no scaling.
            val sceneEffectAction: String = when (it.queryEffectType()) {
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
            // The effect parameters are recomputed against the root group's duration after the end
            // time was updated.
            GroupEffectElementParamUtil.computeParam(it, sceneEffectAction, rootElement.duration().toFloat())
        }

        val queryBackgroundElement = rootElement.queryBackgroundElement()
        (queryBackgroundElement as? ImageElement)?.let {
            // Only an ImageElement background gets its movement recomputed, using the board size
            // from the manager's data initializer.
            MovementElementComputeUtil.computeParamToUpdate(
                it,
                stageParagraphManager.dataInitializer.intentBoardSize
            )
        }
    }
}
