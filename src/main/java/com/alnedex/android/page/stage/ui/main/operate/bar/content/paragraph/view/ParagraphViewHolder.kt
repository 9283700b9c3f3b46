/*
 * Binds a stage paragraph into a list row that holds a square progress bar and an add card.
 * drawData only copies the paragraph's preview bitmap into element_iv. It logs an error when the
 * bitmap is null and skips it when it is recycled. drawDataWithIndex picks what to show from the
 * paragraph type. ADD rows show only the add card. PARAGRAPH and every other type show the
 * progress bar with its selection state and percent, but only PARAGRAPH rows get a 1-based index
 * label. The preview bitmap is fitted to an imageViewWidth square before it is set.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.view

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.BitmapUtils
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.PreStageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import com.alnedex.android.page.stage.ui.main.zone.paragraph.progress.SquareProgressBar

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphViewHolder(
    layoutInflater: LayoutInflater
) : BasicsTypedViewHolder<StageParagraph>(
    layoutInflater, R.layout.item_paragraph_z_progress
) {

    /**
     * Holds 74dp in pixels for the item's context. It is used as both sides of the square that the
     * preview bitmap is fitted to.
     */
    val imageViewWidth = DensityUtil.dp2px(itemView.context, 74f)

    override fun drawData(t: StageParagraph) {
        if (t.stagePreviewBitmap == null) {
            logger.error("drawData @StageParagraph found null stagePreviewBitmap")
        } else if (!t.stagePreviewBitmap!!.isRecycled) {
            itemView.findViewById<ImageView>(R.id.element_iv).setImageBitmap(t.stagePreviewBitmap)
        }
    }

    /**
     * index is this row's position and selectIndex the chosen one. The row is marked selected only
     * when they are equal, so a selectIndex of -1 selects no row.
     */
    fun drawDataWithIndex(t : PreStageParagraph,index: Int, selectIndex: Int){
        if (t.stageParagraph.type==StageParagraphType.PARAGRAPH){
            itemView.findViewById<CardView>(R.id.para_add_iv).visibility=View.GONE
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).isSelected = index == selectIndex
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).visibility=View.VISIBLE
            // The label is one past the position, so position 0 shows 1.
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).updateIndex(index+1)
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).setProgress(t.percent)
            // A null or recycled preview skips fixSize and setImageBitmap, so the progress bar's
            // image view keeps its previous bitmap.
            t.stageParagraph.stagePreviewBitmap?.takeIf { !it.isRecycled }?.let {
                BitmapUtils.fixSize(
                    it,
                    Size(imageViewWidth, imageViewWidth)
                )
            }?.let { itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).imageView.setImageBitmap(it) }
        }else if (t.stageParagraph.type==StageParagraphType.ADD){
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).visibility=View.GONE
            itemView.findViewById<CardView>(R.id.para_add_iv).visibility=View.VISIBLE
        }else{
            // This branch is the PARAGRAPH branch minus updateIndex, so the index label is left as
            // it was.
            itemView.findViewById<CardView>(R.id.para_add_iv).visibility=View.GONE
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).isSelected = index == selectIndex
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).visibility=View.VISIBLE
            itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).setProgress(t.percent)
            t.stageParagraph.stagePreviewBitmap?.takeIf { !it.isRecycled }?.let {
                BitmapUtils.fixSize(
                    it,
                    Size(imageViewWidth, imageViewWidth)
                )
            }?.let { itemView.findViewById<SquareProgressBar>(R.id.para_sq_pb).imageView.setImageBitmap(it) }
        }

    }


    companion object {
        /**
         * One logger is shared by all holders.
         */
        val logger: Logger = LoggerFactory.getLogger(ParagraphViewHolder::class.java)
    }
}
