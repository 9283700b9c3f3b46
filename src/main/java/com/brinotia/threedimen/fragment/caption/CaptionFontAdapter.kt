/*
 * Binds the fragment's font list to rows and makes a row click a single selection. The previous
 * row is cleared and redrawn, and the clicked row is marked and handed to the fragment's
 * clickMaterialOperation. The selected index is stored on the fragment, not in this adapter.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.holder.ThreeDimenFontHolder
import com.callevex.android.inner.ActivityProvider

class CaptionFontAdapter(
    private val fragment: CaptionFontFragment,
) : RecyclerView.Adapter<ThreeDimenFontHolder>() {

    override fun onBindViewHolder(holder: ThreeDimenFontHolder, position: Int) {

        val ele = fragment.fontList[position].also {
            // Binding a row already flagged as selected records its index, so select follows the
            // data after a reload.
            if (it.isSelect) fragment.select = position
        }

        holder.drawData(ele)

        holder.bindItemClick {

            // A value of -1 means nothing is selected yet, so there is no old row to clear.
            if (fragment.select > -1) {
                fragment.fontList[fragment.select].isSelect = false
                notifyItemChanged(fragment.select)
            }

            fragment.select = position
            ele.isSelect = true
            fragment.clickMaterialOperation(position, ele)

            notifyItemChanged(fragment.select)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeDimenFontHolder {
        return ThreeDimenFontHolder.create(parent.context, fragment.context as ActivityProvider)
    }

    override fun getItemCount(): Int {
        return fragment.fontList.size
    }

}
