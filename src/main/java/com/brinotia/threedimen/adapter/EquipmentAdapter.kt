/*
 * Binds the selector's list to equipment rows and highlights the row whose position equals
 * selector.select. A tap reports the item to the listener, stores its position as the new
 * selection and redraws all rows, which clears the previous highlight.
 */
package com.brinotia.threedimen.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brinotia.threedimen.fragment.equipment.EquipmentItemData
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment
import com.brinotia.threedimen.holder.EquipmentHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class EquipmentAdapter(
    private val selector: EquipmentTypeFragment.Selector,
    private val activity: Activity,
    private val onClickListener: ClickEquipmentListener,
) : RecyclerView.Adapter<EquipmentHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentHolder =
        EquipmentHolder.create(activity)

    override fun onBindViewHolder(holder: EquipmentHolder, position: Int) {
        // Every list entry must be an EquipmentItemData, or the cast throws when the row binds.
        val item = selector.transitionList[position].run { this as EquipmentItemData }
        holder.bind(item, selector.select == position)

        holder.itemView.setOnClickListener {
            // The listener runs before select changes, so it still sees the old selection.
            onClickListener.click(item)
            selector.select = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return selector.transitionList.size
    }

    companion object {
        var logger: Logger = LoggerFactory.getLogger(EquipmentAdapter::class.java)
    }
}
