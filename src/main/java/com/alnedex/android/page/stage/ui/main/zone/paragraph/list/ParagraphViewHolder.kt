/*
 * Binds a StageParagraph to a row of item_v_paragraph. PARAGRAPH rows show the paragraph's preview
 * bitmap and its index, while ADD rows show a fixed drawable and a fixed label.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.list

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<StageParagraph>(layoutInflater, R.layout.item_v_paragraph) {


    companion object {
        val logger: Logger = LoggerFactory.getLogger(ParagraphViewHolder::class.java)
    }

    /**
     * A null bitmap is logged and a recycled one is skipped, since drawing a recycled bitmap
     * fails. In both cases the reused view keeps whatever image it showed before.
     */
    override fun drawData(t: StageParagraph) {
        with(t) {
            if (stagePreviewBitmap == null) {
                logger.error("drawData @StageParagraph found null stagePreviewBitmap")
            } else if (!stagePreviewBitmap!!.isRecycled) {
                itemView.findViewById<ImageView>(R.id.element_iv).setImageBitmap(stagePreviewBitmap)
            }
        }
    }


    /**
     * The index is the adapter position, so with the reversed list 0 labels the bottom row. Types
     * other than these two leave the row unchanged.
     */
    override fun drawDataWithIndex(t: StageParagraph, index: Int) {
        if (t.type == StageParagraphType.PARAGRAPH) {
            drawData(t)
            itemView.findViewById<TextView>(R.id.element_index_tv).text = "$index"
        } else if (t.type == StageParagraphType.ADD) {
            itemView.findViewById<ImageView>(R.id.element_iv).setImageResource(
                R.drawable.bg_toast
            )
            itemView.findViewById<TextView>(R.id.element_index_tv).text = "增加"
        }
    }

}
