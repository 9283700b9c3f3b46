/*
 * Draws the subtitle sentences of one stage element on a Canvas. A prepare step fills a shared
 * list of showing sentences, and the canvas helper draws from that list. The Gdx overrides draw
 * nothing.
 */
package com.alnedex.android.play.stage.core.draw.subtitle

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleContent
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleContentUtil
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleDrawProxy
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.draw.subtitle.SubtitleCanvasDrawHelper
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class SubtitleDrawHelper(
    private val attachElement: StageElement,
    private val content: SubtitleContent,
    val subtitleDrawProxy: SubtitleDrawProxy
) : AbstractElementDrawHelper() {


    private val canvasDrawHelper = SubtitleCanvasDrawHelper(attachElement,subtitleDrawProxy)
    /**
     * Reused across frames: each prepare step and the at-time draw refill this same list instead
     * of replacing it.
     */
    private var mShowingSubtitleSentenceList : MutableList<SubtitleSentence> = mutableListOf()

    /**
     * In real-time mode only the first sentence is shown. Empty content leaves the list empty.
     */
    fun prepareDrawRealTime() {
        mShowingSubtitleSentenceList.clear()
        content.sentenceList.firstOrNull()?.run {
            mShowingSubtitleSentenceList.add(this)
        }
    }

    fun prepareDrawAtTime(relativeTime:Int){
        // SubtitleContentUtil writes the sentences for this time into the shared list that is
        // passed in.
        SubtitleContentUtil.findCurrentSentenceList(content,relativeTime.toLong(),mShowingSubtitleSentenceList)
    }

    override fun drawAtTimeByCanvas(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int
    ) {
        // Looks up the sentences again on each frame, so drawing at a time does not depend on an
        // earlier prepareDrawAtTime call.
        SubtitleContentUtil.findCurrentSentenceList(content,relativeTime.toLong(),mShowingSubtitleSentenceList)
        canvasDrawHelper.drawSubtitleAtTime(canvas,paint,relativeTime,mShowingSubtitleSentenceList,subtitleDrawProxy.queryTextSize())
    }

    override fun drawRealTimeByCanvas(
        canvas: Canvas,
        paint: Paint
    ) {
        // Uses whatever the last prepare step left in the list, so one of them must run first.
        canvasDrawHelper.drawSubtitleRealtime(canvas, paint, mShowingSubtitleSentenceList,subtitleDrawProxy .queryTextSize())
    }

    /**
     * Returns the live list itself, so later prepare or draw calls change what the caller sees.
     */
    fun getShowingSentenceList(): List<SubtitleSentence> {
        return mShowingSubtitleSentenceList
    }

    /**
     * Gdx subtitle drawing is a no-op.
     */
    override fun drawAtTimeByGdx(
        canvas: GdxCanvas,
        paint: GdxPaint,
        relativeTime: Int
    ) {
    }

    override fun drawRealTimeByGdx(
        canvas: GdxCanvas,
        paint: GdxPaint
    ) {
    }



}
