/*
 * Holds the paragraph currently on stage and forwards show, hide and empty requests to an
 * ExpandImageViewProxy built from three views of the StageActivity layout. Taps on the expand
 * proxy's toggle icon call back into doShowParagraph and hide, and the expanded or collapsed state
 * lives in that proxy. A tap re-expands nothing until showParagraph has stored a paragraph.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.sentence

import android.graphics.Rect
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.zone.paragraph.sentence.view.ExpandImageViewProxy

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphSentenceZoneProxy(private val stageActivity: StageActivity) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ParagraphSentenceZoneProxy::class.java)
    }

    /**
     * Built during construction, so the activity's content view must already be set when this
     * class is created; it passes itself so icon clicks can come back here.
     */
    private val expandImageViewProxy: ExpandImageViewProxy = ExpandImageViewProxy(
            stageActivity.findViewById<TextView>(R.id.paragraph_item_tv),
            stageActivity.findViewById<AppCompatImageView>(R.id.show_paragraph_item_btn),
            stageActivity.findViewById<CardView>(R.id.content_sentence_view),
            this)

    fun adjustTextViewRect(it: Rect) {

    }

    private var mCurrentPlayParagraph: PlayParagraph? = null

    fun showParagraph(paragraph: PlayParagraph) {
        mCurrentPlayParagraph = paragraph
        doShowParagraph(false)

    }

    fun hide() {
        expandImageViewProxy.showExpandMore()
    }

    fun isShowing(): Boolean {
        return expandImageViewProxy.isShowing()
    }

    fun doShowParagraph(showAnimation: Boolean) {
        // 显示段落的内容
        mCurrentPlayParagraph?.let {
            val contentText = it.contentText
            expandImageViewProxy.showExpandLess(showAnimation, contentText)
        }
    }

    fun showEmptyParagraph() {
        mCurrentPlayParagraph = null
        expandImageViewProxy.showExpandLess(false, "")

    }
}
