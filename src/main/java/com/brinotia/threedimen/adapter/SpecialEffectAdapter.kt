/*
 * Shows the selector's transitionList in a RecyclerView and draws the row at selector.select as
 * selected. A tap reports the item to the listener, moves the selection to that row and redraws
 * every row. The selector is shared state: the adapter both reads and writes its select index.
 */
package com.brinotia.threedimen.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectItemData
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTypeFragment
import com.brinotia.threedimen.holder.SpecialEffectHolder
import org.slf4j.LoggerFactory

class SpecialEffectAdapter(
    private val selector: SpecialEffectTypeFragment.Selector,
    private val activity: Activity,
    private val onClickListener: ClickSpecialEffectListener
) :
    RecyclerView.Adapter<SpecialEffectHolder>() {
    companion object {
        var logger = LoggerFactory.getLogger(SpecialEffectAdapter::class.java)
    }


    override fun onBindViewHolder(holder: SpecialEffectHolder, position: Int) {
        val model = selector.transitionList[position]
        // Every entry in transitionList must be a SpecialEffectItemData, because this cast throws
        // for any other type.
        holder.bind(model as SpecialEffectItemData, selector.select == position)
        holder.itemView.setOnClickListener {
            // The listener is called before select changes, so it still sees the previous
            // selection.
            onClickListener.click(model)
            selector.select = position
            // A full refresh rebinds both the old and new selected rows, so only the tapped row
            // stays highlighted.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialEffectHolder {
        // Each holder is built from the activity alone, so the parent and view type play no part.
        return SpecialEffectHolder.create(activity)
    }

    override fun getItemCount(): Int {
        return selector.transitionList.size
    }
}
