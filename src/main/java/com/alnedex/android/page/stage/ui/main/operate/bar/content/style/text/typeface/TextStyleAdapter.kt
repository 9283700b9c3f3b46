/*
 * Recycler adapter that shows each typeface as a text card, drawing its label in that font, and
 * tracks one selected position in selectPosition. findTypefacePosition sets the selection by
 * matching a font path, and a card click sets it to the clicked position; both then rebind every
 * item. onBind outlines the selected card and colors its text with the select values from
 * TextUiStateProxy, and gives all other cards the normal values.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.typeface

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.BaseRecyclerAdapter
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.TextUiStateProxy
import org.slf4j.LoggerFactory

class TextStyleAdapter : BaseRecyclerAdapter<TextStyle> {
    val context: Context
    val onItemClickListener: OnItemClickListener<TextStyle>

    class Holder : BaseRecyclerAdapter.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    constructor(
        context: Context,
        onItemClickListener: OnItemClickListener<TextStyle>
    ) {
        this.context = context
        this.onItemClickListener = onItemClickListener
        // Property initializers run before this constructor body, so the proxy already exists here
        // and is given the context before any bind reads its widths and colors.
        textUiStateProxy.onCreate(context)
        // -1 means nothing is highlighted, because onBind only draws the selected look when
        // selectPosition is not -1.
        selectPosition = -1
    }

    private val textUiStateProxy: TextUiStateProxy = TextUiStateProxy()
    var selectPosition = -1

    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_element, parent, false)
        return Holder(view)
    }

    fun rollBackSelectPosition() {
        selectPosition = 0 //默认选中第一项
    }

    /**
     * Selects the first item whose path equals typefacePath, falling back to position 0 when
     * nothing matches or the path is empty. Example: with item paths a, b, c and typefacePath b,
     * the loop stops at index 1 and stores getRealPosition(1).
     */
    fun findTypefacePosition(typefacePath: String) {
        rollBackSelectPosition()
        if (!TextUtils.isEmpty(typefacePath)) {
            val datas: List<TextStyle> = mDatas
            for (i in datas.indices) {
                if (typefacePath == datas[i].path) {
                    selectPosition = getRealPosition(i)
                    break
                }
            }
        } else {
            selectPosition = 0
        }
        notifyDataSetChanged()
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, position: Int, data: TextStyle?) {
        if (viewHolder is Holder) {
            // The click listener below captures this value, so a click reports the position this
            // holder was last bound at.
            val realPosition = position
            val itemView = viewHolder.itemView
            // With null data, the text, font and padding keep whatever the recycled view last
            // showed; only the stroke and the click are set.
            if (data != null) {
                if (data.id == TextStyleFragment.NO_STYLE_ID) {
                    itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.GONE // 隐藏图片
                    itemView.findViewById<TextView>(R.id.element_tv).visibility = View.VISIBLE //显示文本
                    itemView.findViewById<TextView>(R.id.element_tv).text = data.name
                    itemView.findViewById<TextView>(R.id.element_tv).textSize = DensityUtil.sp2px(context, 5.5f).toFloat()
                    itemView.findViewById<MaterialCardView>(R.id.card_view).setPadding(
                        DensityUtil.sp2px(context, 10f), DensityUtil.sp2px(context, 10f),
                        DensityUtil.sp2px(context, 10f), DensityUtil.sp2px(context, 10f)
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.GONE // 隐藏图片
                    itemView.findViewById<TextView>(R.id.element_tv).visibility = View.VISIBLE //显示文本
                    itemView.findViewById<TextView>(R.id.element_tv).text = data.name
                    itemView.findViewById<TextView>(R.id.element_tv).textSize = DensityUtil.sp2px(context, 5.5f).toFloat()
                    itemView.findViewById<MaterialCardView>(R.id.card_view).setPadding(
                        DensityUtil.sp2px(context, 10f), DensityUtil.sp2px(context, 10f),
                        DensityUtil.sp2px(context, 10f), DensityUtil.sp2px(context, 10f)
                    )
                }
                // Each bind with a non-empty path loads the font file again; items without a path
                // show the default typeface.
                if (data.path.length > 0) {
                    itemView.findViewById<TextView>(R.id.element_tv).typeface = Typeface.createFromFile(data.path)
                } else {
                    itemView.findViewById<TextView>(R.id.element_tv).typeface = Typeface.DEFAULT
                }
            }
            logger.info("onBind realPosition:" + realPosition + " selectPosition:" + selectPosition)
            // Example: with selectPosition 2, only the card bound at position 2 gets the select
            // width and color; at -1 every card uses the normal style.
            if (realPosition == selectPosition && selectPosition != -1) {
                itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                    textUiStateProxy.selectWidth.toInt()
                itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(
                    textUiStateProxy.selectColor
                )
                itemView.findViewById<TextView>(R.id.element_tv).setTextColor(textUiStateProxy.selectColor)
            } else {
                itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                    textUiStateProxy.normalWidth.toInt()
                itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(
                    textUiStateProxy.normalColor
                )
                itemView.findViewById<TextView>(R.id.element_tv).setTextColor(textUiStateProxy.normalColor)
            }
            // Every bind replaces the old listener with a new one, so it carries this bind's
            // position and data.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The callback runs before selectPosition changes; then the whole list is
                    // rebound so the highlight moves and the old one is cleared.
                    onItemClickListener.onItemClick(realPosition, data)
                    selectPosition = realPosition
                    notifyDataSetChanged()
                }
            })
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(TextStyleAdapter::class.java)
    }
}
