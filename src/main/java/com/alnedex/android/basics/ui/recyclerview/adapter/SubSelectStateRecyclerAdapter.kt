/*
 * Adds per-sub-view clicks to the select-state adapter: after the parent draws the row, applies
 * select state and wires the row click, each sub view listed by a SubViewHolder reports its id
 * together with the row's item.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil

class SubSelectStateRecyclerAdapter<B, VH : BasicsTypedViewHolder<B>>(
    dataList: List<B>,
    vhFactory: ViewHolderFactory<B, VH>,
    beanClickListener: BeanClickListener<B>,
    selectTester: SelectTester<B>,
    selectStateDisplayParam: StringMapUtil,
    private val subViewClickListener: SubViewClickListener<B>
) : BasicsSelectStateRecyclerAdapter<B, VH>(dataList, vhFactory, beanClickListener, selectTester, selectStateDisplayParam) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = dataList[position]
        // Parent binding runs first; the sub-view listeners set below are replaced on every
        // rebind, so they always carry the current item.
        super.onBindViewHolder(holder, position)

        if (holder is SubViewHolder) {
            for (subItem in holder.querySubViews()) {
                subItem.view.setOnClickListener {
                    subViewClickListener.onSubViewClick(subItem.viewId, item)
                }
            }
        }
    }


}
