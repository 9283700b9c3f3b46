/*
 * Routes face landmark frames to the workbench's current element, using a mode set by
 * beginPreview, beginCapture and endCapture. Each begin call records a start time. Every incoming
 * frame is wrapped with its points, width and height, stamped with the milliseconds elapsed since
 * that start, and passed to the element as preview data or capture data.
 */
package com.alnedex.android.page.stage.ui.main.workbench.action

import android.graphics.PointF

import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.util.PointArrayUtil
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.DynamicCaptureDataFrame
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame
import com.alnedex.android.play.stage.core.element.dynamic.capture.DynamicCaptureStageElement

import org.slf4j.LoggerFactory

class StageWorkBenchActionProxy(private val bench: StageWorkBench) {

    companion object {
        private val logger = LoggerFactory.getLogger(StageWorkBenchActionProxy::class.java)
    }

    private var mStartTime: Long = 0L
    /**
     * Holds one of the WorkBenchAction codes; frames that arrive while it is NO_WORK match no
     * branch of the when and are dropped.
     */
    private var mAction: Int = WorkBenchAction.NO_WORK

    fun beginPreview() {
        mStartTime = System.currentTimeMillis()
        mAction = WorkBenchAction.PREVIEWING
    }

    fun beginCapture() {
        mStartTime = System.currentTimeMillis()
        mAction = WorkBenchAction.CAPTURING
    }

    fun onFaceFrameDataReady(
            pointList: Array<PointF>,
            width: Int,
            height: Int
    ) {
        when {
            mAction == WorkBenchAction.PREVIEWING -> {
                logger.info("onFaceFrameDataReady to preview")
                onPreviewCaptureDataFrame(
                        DynamicCaptureDataFrame(PointArrayUtil.copy(pointList), width, height)
                )
            }
            mAction == WorkBenchAction.CAPTURING -> {
                logger.info("onFaceFrameDataReady to capture")
                onReceiveDynamicCaptureDataFrame(
                        DynamicCaptureDataFrame(PointArrayUtil.copy(pointList), width, height)
                )
            }
        }
    }

    private fun onPreviewCaptureDataFrame(
            dataFrame: DynamicCaptureDataFrame
    ) {
        (bench.getCurrentElement() as? DynamicCaptureStageElement)?.let {
            // Wall-clock milliseconds since the last begin call, e.g. a start of 1000 and a
            // current time of 1250 give 250; toInt keeps only the low 32 bits, so values above
            // Int.MAX_VALUE wrap.
            val offset = (System.currentTimeMillis() - mStartTime)
            val timedDataFrame = TimedDataFrame(offset.toInt(), dataFrame)
            it.onPreviewCaptureData(timedDataFrame)
        }
    }

    private fun onReceiveDynamicCaptureDataFrame(
            dataFrame: DynamicCaptureDataFrame
    ) {
        // Unlike the preview path, the timestamp is computed before the element check; if the
        // current element is not a DynamicCaptureStageElement, the frame is discarded.
        val frame = TimedDataFrame((System.currentTimeMillis() - mStartTime).toInt(), dataFrame)
        (bench.getCurrentElement() as? DynamicCaptureStageElement)?.let {
            it.onNewCaptureData(frame)
        }
    }

    fun endCapture() {
        mStartTime = 0L
        mAction = WorkBenchAction.NO_WORK
    }
}
