/*
 * Binds one ImageProcessItem into an item_image_filter row. drawData sets the circular icon and
 * the label. drawSelectState marks both views selected when the row's index equals the adapter's
 * selected index. onItemClick reports whether a click is handled.
 */
package com.syneren.media.process.image.ui.view

import android.view.LayoutInflater
import android.widget.TextView
import com.syneren.media.process.image.R
import de.hdodenhof.circleimageview.CircleImageView

class ImageProcessViewHolder(layoutInflater: LayoutInflater) :
    SelectViewHolder<ImageProcessItem>(
        layoutInflater, R.layout.item_image_filter
    ) {

    override fun drawData(t: ImageProcessItem) {
        itemView.findViewById<CircleImageView>(R.id.style_item_iv).setImageResource(t.iconDrawable)
        itemView.findViewById<TextView>(R.id.style_item_tv).text = t.name
    }

    /**
     * Both views take the same flag, so the icon and label highlight together. An adapter index of
     * -1 matches no row.
     */
    override fun drawSelectState(index: Int, selectIndex: Int) {
        itemView.findViewById<CircleImageView>(R.id.style_item_iv).isSelected = index == selectIndex
        itemView.findViewById<TextView>(R.id.style_item_tv).isSelected = index == selectIndex
    }

    /**
     * Returns true for every action, including the NONE_PROCESS action.
     */
    override fun onItemClick(t: ImageProcessItem): Boolean {
        return when (t.action) {
            NONE_PROCESS.action -> {
                true
            }
            else -> {
                true
            }
        }
    }

}
