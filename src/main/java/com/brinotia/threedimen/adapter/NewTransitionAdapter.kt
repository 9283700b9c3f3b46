/*
 * Binds the transition selector's list to rows and highlights the row at select. A tap informs the
 * listener and records the new selection. It then asks the activity to add that transition for the
 * selector's category and lens index, and redraws every row.
 */
package com.brinotia.threedimen.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brinotia.threedimen.fragment.transition.TransitionItemData
import com.brinotia.threedimen.fragment.transition.TransitionTypeFragment
import com.brinotia.threedimen.holder.TransitionHolder
import com.brinotia.threedimen.interface_.IMaterialChange

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class NewTransitionAdapter(
    private val propActionSelector: TransitionTypeFragment.TransitionSelector,
    private val activity: Activity,
    private val onClickListener: ClickTransitionListener,
) : RecyclerView.Adapter<TransitionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionHolder =
        TransitionHolder.create(activity)

    override fun onBindViewHolder(holder: TransitionHolder, position: Int) {
        // Entries must be TransitionItemData, or the cast throws during binding.
        val item = propActionSelector.transitionList[position].run { this as TransitionItemData }
        holder.bind(item, propActionSelector.select == position)

        holder.itemView.setOnClickListener {
            onClickListener.clickTransition(item)
            propActionSelector.select = position
            (activity as IMaterialChange).addTransition(
                propActionSelector.catId,
                position,
                propActionSelector.cinemaLensIndex
            )
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return propActionSelector.transitionList.size
    }

    companion object {
        var logger: Logger = LoggerFactory.getLogger(NewTransitionAdapter::class.java)
    }
}
