/*
 * Implements ItemViewFactory for the day-sign grid: create inflates item_day_sign without
 * attaching it to the parent, and bind fills that cell from a UserSignDay each time the grid shows
 * a day.
 */
package com.callevex.android.inner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay
import com.brinotia.pieces.R

/**
 * The cells of the day-sign grid; [kind] 0 a plain day, 1 a gift day (shows the gift's name).
 * A signed day shows its done mark, an open day its icon.
 */
class DaySignViewFactory(val kind: Int) : ItemViewFactory {

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_day_sign, parent, false)
        ) {}

    override fun bind(holder: RecyclerView.ViewHolder, item: Any?) {
        val day = item as UserSignDay
        val view = holder.itemView
        // INVISIBLE rather than GONE keeps the hidden content's space, so a cell keeps its size
        // when a day turns signed.
        view.findViewById<View>(R.id.sign_normal_content).visibility = if (day.done) View.INVISIBLE else View.VISIBLE
        view.findViewById<View>(R.id.sign_done_content).visibility = if (day.done) View.VISIBLE else View.INVISIBLE
        // No icon is loaded for a signed day, whose icon view is hidden, or for an empty URL.
        if (!day.done && day.hostIconUrl.isNotEmpty()) {
            ImageLoader.loadImage(view.findViewById<ImageView>(R.id.sign_normal_icon_iv), day.hostIconUrl)
        }
        val text = String.format(ResourcesUtil.getString(R.string.the_day_index_tip), day.dayIndex)
        view.findViewById<TextView>(R.id.day_sign_text).text = if (kind == 1) text + "\n" + day.giftName else text
        // Cells take no taps; signing goes through the panel's sign-today button
        // (DaySignProxy.updateSignSummary).
        view.isEnabled = false
    }
}
