/*
 * Generic RecyclerView adapter over a list: the factory builds every holder whatever the view
 * type, and each bind draws the item at that position and reports row clicks for that item.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

open class BasicsRecyclerAdapter<B, VH : BasicsTypedViewHolder<B>>(protected val dataList: List<B>, protected val vhFactory: ViewHolderFactory<B, VH>, protected val beanClickListener: BeanClickListener<B>) : RecyclerView.Adapter<VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return vhFactory.create(parent)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        val item = dataList[position]

        holder.drawData(item)
        // Set on every bind, so a recycled holder's old listener is replaced and clicks report the
        // current item.
        holder.itemView.setOnClickListener {
            beanClickListener.onBeanClick(item)
        }
    }

}
