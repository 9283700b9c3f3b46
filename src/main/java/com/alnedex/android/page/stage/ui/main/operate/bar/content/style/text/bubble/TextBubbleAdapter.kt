/*
 * Shows a selectable list of text bubble styles, using the same item layout and stroke
 * highlighting as the text art list. It starts with no row highlighted and finds a style by its
 * url. Each bound row hides the status text, makes the image visible and loads either the icon or
 * a fixed no-style image. Stroke values come from a TextUiStateProxy given the context at
 * construction. A tap reports the row to onItemClickListener, then moves the highlight and redraws
 * all rows.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.bubble

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.BaseRecyclerAdapter
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.TextUiStateProxy

import org.slf4j.LoggerFactory

class TextBubbleAdapter(val context: Context, val onItemClickListener: BaseRecyclerAdapter.OnItemClickListener<TextBubbleStyle?>) : BaseRecyclerAdapter<TextBubbleStyle>() {
    companion object {
        private val logger = LoggerFactory.getLogger(TextBubbleAdapter::class.java)
    }

    private val textUiStateProxy: TextUiStateProxy = TextUiStateProxy()
    /**
     * -1 means no row is outlined, because onBind requires selectPosition != -1.
     * rollBackSelectPosition sets 0 instead, which outlines the first row.
     */
    var selectPosition = -1

    init {
        textUiStateProxy.onCreate(context)
    }
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_art_element, parent, false)
        return Holder(inflate)
    }

    fun rollBackSelectPosition() {
        selectPosition = 0
    }
    /**
     * Compares path with each style's url and stores getRealPosition of the first match. An empty
     * path, or one with no match, leaves the highlight on position 0. For example, a path equal to
     * mDatas[2].url gives getRealPosition(2).
     */
    fun findBubblePosition(path: String) {
        rollBackSelectPosition()
        if (!TextUtils.isEmpty(path)) {
            for (i in 0 until mDatas.size) {
                if (path == mDatas[i].url) {
                    selectPosition = getRealPosition(i)
                    break
                }
            }
        }else{
            selectPosition = 0
        }

        notifyDataSetChanged()
    }
    override fun onBind(viewHolder: RecyclerView.ViewHolder, realPosition: Int, style: TextBubbleStyle?) {
        if(viewHolder is Holder) {
            if(style != null) {
                // These views are set on every bind because RecyclerView reuses holders that may
                // still carry an earlier row's state.
                viewHolder.itemView.findViewById<TextView>(R.id.art_status_tv).visibility = View.GONE


                viewHolder.itemView.findViewById<ImageView>(R.id.art_element_iv).also {
                    it.visibility = View.VISIBLE
                }

                viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_view).also {


                    val padding = DensityUtil.sp2px(context, 10F)
                    it.setPadding(padding, padding, padding, padding)
                }
                // The no-style entry shows a bundled mipmap image instead of its icon string.
                if(style.id == TextBubbleFragment.NO_STYLE_ID) {
                    ImageLoader.loadImage(viewHolder.itemView.findViewById<ImageView>(R.id.art_element_iv), R.mipmap.no_style)
                }
                else{
                    ImageLoader.loadImage(viewHolder.itemView.findViewById<ImageView>(R.id.art_element_iv), style.icon)
                }


            }
            logger.info("onBind realPosition:${realPosition} selectPosition:${selectPosition}")
            // Only the selected position gets the select stroke; while selectPosition is -1, every
            // row gets the normal stroke.
            if(realPosition == selectPosition && selectPosition != -1) {
                viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_view).also {
                    it.setStrokeWidth(textUiStateProxy.selectWidth.toInt())
                    it.setStrokeColor(textUiStateProxy.selectColor)
                }
            }
            else {
                viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_view).also {
                    it.setStrokeWidth(textUiStateProxy.normalWidth.toInt())
                    it.setStrokeColor(textUiStateProxy.normalColor)
                }
            }
            // The listener is called first, so it sees the old selectPosition. The full rebind
            // then puts the normal stroke back on the previously selected row.
            viewHolder.itemView.setOnClickListener {
                onItemClickListener.onItemClick(realPosition, style)
                selectPosition = realPosition
                notifyDataSetChanged()
            }
        }
    }
    class Holder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView)
}
