/*
 * Adapts an EasySubRecyclerViewHelper's data to RecyclerView. The helper gives each item's view
 * type and the creator registered for it, and gets a hook after each bind. The adapter keeps no
 * data of its own and reads the helper's list on every call.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

/**
 * The adapter behind an EasySubRecyclerViewHelper: the helper's list, its registered view types
 * and creators, and its bean click listener.
 */
internal class SubAdapter<B>(val helper: EasySubRecyclerViewHelper<B>) : RecyclerView.Adapter<BasicsTypedViewHolder<B>>() {

    override fun getItemViewType(position: Int): Int = helper.getBeanViewType(helper.mDataList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<B> {
        // A view type with no registered creator throws instead of yielding an empty holder.
        val creator = helper.viewHolderMap[viewType] ?: throw IllegalStateException("no view holder for view type $viewType")
        return creator.createViewHolder(LayoutInflater.from(parent.context)).bindActivityProvider(helper)
    }

    override fun getItemCount(): Int = helper.mDataList.size

    override fun onBindViewHolder(holder: BasicsTypedViewHolder<B>, position: Int) {
        val bean = helper.mDataList[position]
        holder.drawDataWithIndex(bean, position)
        // The click listener is built per bind with the bound position, and only when the helper
        // has a bean click listener.
        helper.beanClickListener?.let {
            holder.itemView.setOnClickListener(ItemClickListener(it, this, holder, position))
        }
        helper.doAfterViewHolderDraw(holder, bean, position)
    }
}
