/*
 * Shows a selectable list of text art styles. Each row is inflated from one item layout and shows
 * either the style's icon or a fixed no-style image. A row gets the selected stroke when its
 * position equals selectPosition. Stroke widths and colors come from a TextUiStateProxy that
 * receives the context at construction. The selection moves through findTypefacePosition, which
 * looks up a style id in mDatas, or through a tap, which reports the row and then moves the
 * highlight; both redraw every row.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.art

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.BaseRecyclerAdapter
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.TextUiStateProxy

import org.slf4j.LoggerFactory

class TextArtAdapter(val context: Context, val onItemClickListener: BaseRecyclerAdapter.OnItemClickListener<TextArtStyle?>) : BaseRecyclerAdapter<TextArtStyle>() {
    companion object {
        private val logger = LoggerFactory.getLogger(TextArtAdapter::class.java)
    }
    /**
     * Adapter position of the highlighted row, compared with realPosition in onBind. It starts at
     * 0, so the first row is outlined before any lookup or tap; -1 would outline no row.
     */
    var selectPosition = 0
    private val textUiStateProxy: TextUiStateProxy = TextUiStateProxy()

    /**
     * The proxy gets the context here, before RecyclerView can call onBind, which reads its select
     * and normal stroke values.
     */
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
     * Resets the highlight to 0, then stores getRealPosition of the first data index whose style
     * id equals textArtId. For example, a match at data index 3 stores getRealPosition(3); with no
     * match the highlight stays at 0.
     */
    fun findTypefacePosition(textArtId: Int) {
        rollBackSelectPosition()
        if (textArtId != TextArtFragment.NO_STYLE_ID) {
            for (i in 0 until mDatas.size) {
                if (textArtId == mDatas[i].id) {
                    selectPosition = getRealPosition(i)
                    break
                }
            }
        }else{
            selectPosition = 0
        }
        for (i in 0 until mDatas.size) {
            if (textArtId == mDatas[i].id) {
                selectPosition = getRealPosition(i)
                break
            }
        }
        // Every row is rebound because both the old and the new highlighted rows must change their
        // stroke.
        notifyDataSetChanged()
    }
    override fun onBind(viewHolder: RecyclerView.ViewHolder, realPosition: Int, style: TextArtStyle?) {
        if(viewHolder is Holder) {
            // A null style leaves the image and padding as they were, but the row still gets a
            // stroke and a click listener that reports null.
            if(style != null) {
                viewHolder.itemView.findViewById<TextView>(R.id.art_status_tv).visibility = View.GONE
                viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_view).also {

                    val padding = DensityUtil.sp2px(context, 10F)
                    it.setPadding(padding, padding, padding, padding)
                }
                if (style.id == TextArtFragment.NO_STYLE_ID) {
                    ImageLoader.loadImage(viewHolder.itemView.findViewById<ImageView>(R.id.art_element_iv), R.mipmap.no_style)
                }
                else{
                    ImageLoader.loadImage(viewHolder.itemView.findViewById<ImageView>(R.id.art_element_iv), style.icon)
                }

            }
            logger.info("onBind realPosition:${realPosition} selectPosition:${selectPosition}")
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
            // The listener runs before selectPosition changes, so it still sees the previous
            // selection. The full rebind then redraws the strokes of both affected rows.
            viewHolder.itemView.setOnClickListener {
                onItemClickListener.onItemClick(realPosition, style)
                selectPosition = realPosition
                notifyDataSetChanged()
            }
        }
    }
    class Holder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView)
}
