/*
 * Shows the side-board options from the shared proxy's list and highlights the row whose position
 * equals proxy.colorIndex. A tap on another row stores its position in that index, redraws the
 * list and puts the tapped option's image in the preview view. The proxy owns both the list and
 * the selected index, and every bind reads both.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R

internal class BroadAsideAdapter(private val proxy: PhoneShellBuyProxy) :
    RecyclerView.Adapter<BasicsTypedViewHolderParent<PhoneBoardAsideInfo>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneAsideSelectViewHolder {
        return PhoneAsideSelectViewHolder
            .create(parent.context, parent)
    }

    override fun getItemCount(): Int {
        return proxy.phoneBoardAsideInfoList.size
    }

    override fun onBindViewHolder(
        holder: BasicsTypedViewHolderParent<PhoneBoardAsideInfo>,
        position: Int
    ) {
        val info = proxy.phoneBoardAsideInfoList[position]
        // The selection is kept only as a position, so the highlight follows colorIndex and not
        // the item.
        holder.itemView.isSelected = position == proxy.colorIndex
        holder.drawData(info)
        holder.itemView.setHumanClickListener {
            // Tapping the row that is already selected does nothing; with colorIndex 2, a tap on
            // row 2 skips both the refresh and the image change.
            if (position != proxy.colorIndex) {
                proxy.colorIndex = position
                // The whole list is refreshed because both the old and the new selected rows
                // change their selected state.
                notifyDataSetChanged()
                proxy.activity!!.findViewById<ImageView>(R.id.phone_preview_broadside_iv).setImageResource(info.imageId)
            }
        }
    }
}
