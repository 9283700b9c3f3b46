/*
 * Feeds the fragment's part-element list into a RecyclerView and keeps a single selection across
 * its rows. Rows are bound straight from fragment.mDataPartElement, and the chosen row's index is
 * kept in fragment.partElementSelected. The fragment's list and index are the state this adapter
 * shares with the fragment and with the download listener.
 */
package com.brinotia.threedimen.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.onClick

class PartElementAdapter(private val fragment: TwoDimenSceneTypeFragment) :
    RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {

    /**
     * Every view type gets the same holder kind. The fragment is handed over as the holder's
     * activity provider, and its get() returns requireActivity().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return BackgroundPartElementHolder(inflater).apply {
            setMActivityProvider(fragment)
        }

    }

    override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
        // Routes to the payload overload with an empty payload list, so both bind paths run the
        // same code.
        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        val ele =fragment.mDataPartElement[position]
        // A row that binds with isSelect true re-records its index, so partElementSelected follows
        // the last selected row bound.
        if (ele.isSelect) {
            fragment.partElementSelected = position
        }
        (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
        holder.itemView.onClick {

            // The bounds check skips the reset when nothing is selected (-1) or when the index is
            // past the current list. Otherwise the old row is unselected and redrawn with payload
            // 1.
            if (fragment.partElementSelected > -1 && fragment.partElementSelected < fragment.mDataPartElement.size) {
                fragment.mDataPartElement[fragment.partElementSelected].isSelect = false
                notifyItemChanged(fragment.partElementSelected, 1)
            }
            fragment.partElementSelected = position
            ele.isSelect = true
            // Selection is updated before this call, so a later download callback for this
            // position sees itself as the current row.
            fragment.clickPartTextureOperation(position, ele)
            notifyItemChanged(fragment.partElementSelected, 1)

        }

    }

    override fun getItemCount(): Int {
        return fragment.mDataPartElement.size
    }

}
