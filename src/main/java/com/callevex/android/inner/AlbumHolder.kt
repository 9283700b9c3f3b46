package com.callevex.android.inner

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** One album chip of the role search popup; the selected album's name is bold. */
class AlbumHolder(context: Context) : ActivityBoundViewHolder<RoleItem>(TextView(context)) {
    init {
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        itemView.setPadding(pad, pad, pad, pad)
    }

    fun bind(item: RoleItem) = drawData(item)

    override fun drawData(data: RoleItem) {
        val chip = itemView as TextView
        chip.text = data.name
        chip.typeface = if (data.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
